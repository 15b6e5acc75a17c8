/*
 * A solid stump that the map's random tile tick turns back into a tree, drawn from the 16×16
 * sprite at (80, 0).
 */
package jaldefen.ld26.map;

import jaldefen.ld26.Game;
import jaldefen.ld26.gfx.Screen;

public class StumpTile extends Tile
{
	@Override
	public void tick(int xt, int yt)
	{
		Game.map.setTileAt(xt, yt, Tile.tree);
	}
	
	@Override
	public void render(Screen screen, int x, int y)
	{
		screen.render(x, y, 80, 0, 16, 16);
	}
	
	@Override
	public boolean isSolid()
	{
		return true;
	}
}
