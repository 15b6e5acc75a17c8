/*
 * Non-solid pit tile drawn as one 16x16 sprite; whenever it is ticked it reverts to plain ground.
 */
package jaldefen.ld26.map;

import jaldefen.ld26.Game;
import jaldefen.ld26.gfx.Screen;

public class PitTile extends Tile
{
	@Override
	public void render(Screen screen, int x, int y)
	{
		screen.render(x, y, 32, 16, 16, 16);
	}
	
	@Override
	public void tick(int xt, int yt)
	{
		Game.map.setTileAt(xt, yt, Tile.ground);
	}
	
	@Override
	public boolean isSolid()
	{
		return false;
	}
}
