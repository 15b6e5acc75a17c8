/*
 * Solid tree drawn as a single 16x16 sprite.
 */
package jaldefen.ld26.map;

import jaldefen.ld26.gfx.Screen;

public class TreeTile extends Tile
{
	@Override
	public void render(Screen screen, int x, int y)
	{
		screen.render(x, y, 32, 0, 16, 16);
	}
	
	@Override
	public boolean isSolid()
	{
		return true;
	}
}
