/*
 * Solid wall drawn 24 pixels tall, starting 8 pixels above its position.
 */
package jaldefen.ld26.map;

import jaldefen.ld26.gfx.Screen;

public class WallTile extends Tile
{
	@Override
	public boolean isSolid()
	{
		return true;
	}
	
	@Override
	public void render(Screen screen, int x, int y)
	{
		screen.render(x, y - 8, 48, 0, 16, 24);
	}
}
