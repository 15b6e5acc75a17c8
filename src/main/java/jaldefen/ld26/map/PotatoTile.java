/*
 * Potato crop tile drawn over ground, where stage picks one of two 8x8 sprites.
 */
package jaldefen.ld26.map;

import jaldefen.ld26.Game;
import jaldefen.ld26.gfx.Screen;

public class PotatoTile extends Tile
{
	public int stage;
	
	public PotatoTile(int stage)
	{
		this.stage = stage;
	}
	
	@Override
	public void tick(int xt, int yt)
	{
		// Every tick swaps in the shared stage-1 potato, so stage 0 advances immediately.
		Game.map.setTileAt(xt, yt, Tile.potato2);
	}
	
	@Override
	public void render(Screen screen, int x, int y)
	{
		ground.render(screen, x, y);
		screen.render(x + 4, y + 4, 64 + (stage == 1 ? 8 : 0), 0, 8, 8);
	}
}
