/*
 * Base map tile plus the static instances that map positions share, so one object stands for every
 * position of its kind. Plain ground draws as four 8x8 copies of one sprite, is never solid, and
 * occasionally grows into a tree when ticked. Subclasses override render, isSolid or tick as
 * needed.
 */
package jaldefen.ld26.map;

import java.util.Random;

import jaldefen.ld26.Game;
import jaldefen.ld26.gfx.Screen;

public class Tile
{
	public static Tile ground = new Tile();
	public static Tile pit = new PitTile();
	public static Tile wall = new WallTile();
	public static Tile tree = new TreeTile();
	public static Tile stump = new StumpTile();
	public static Tile water = new WaterTile();
	public static Tile potato1 = new PotatoTile(0);
	public static Tile potato2 = new PotatoTile(1);
	
	public static Tile woodcutter = new TraderNPCTile(10, 4, "Logger");
	public static Tile butcher = new TraderNPCTile(8, 4, "Butcher");
	public static Tile gardener = new TraderNPCTile(6, 4, "Gardener");
	public static Tile farmer = new TraderNPCTile(4, 4, "Farmer");
	public static Tile miner = new TraderNPCTile(10, 5, "Miner");
	
	/**
	 * One Random per tile instance, shared by every position holding that instance.
	 */
	protected Random random = new Random();
	
	public void tick(int xt, int yt)
	{
		// About one tick in 600 per position, ground becomes a tree; inherited by subclasses, the
		// identity check leaves them unchanged.
		if(random.nextInt(600) == 0)
		{
			// A solid tree must never appear under the player.
			if(Game.map.player.getTileX() == xt && Game.map.player.getTileY() == yt)
			{
				return;
			}
			if(this == ground)
			{
				Game.map.setTileAt(xt, yt, tree);
				return;
			}
		}
	}
	
	public void render(Screen screen, int x, int y)
	{
		screen.render(x, y, 64, 24, 8, 8);
		screen.render(x + 8, y, 64, 24, 8, 8);
		screen.render(x, y + 8, 64, 24, 8, 8);
		screen.render(x + 8, y + 8, 64, 24, 8, 8);
	}
	
	public boolean isSolid()
	{
		return false;
	}
}
