/*
 * Non-solid animated water, each frame drawing four 8x8 copies of one of two sprites.
 */
package jaldefen.ld26.map;

import jaldefen.ld26.Game;
import jaldefen.ld26.gfx.Screen;

public class WaterTile extends Tile
{
	@Override
	public void render(Screen screen, int x, int y)
	{
		// Sprite flips every 15 ticks: tickCount 0–14 uses x 56, 15–29 uses x 48, repeating every
		// 30.
		if(Game.tickCount % 30 >= 15)
		{
			screen.render(x, y, 48, 24, 8, 8);
			screen.render(x + 8, y, 48, 24, 8, 8);
			screen.render(x, y + 8, 48, 24, 8, 8);
			screen.render(x + 8, y + 8, 48, 24, 8, 8);
		}
		else
		{
			screen.render(x, y, 56, 24, 8, 8);
			screen.render(x + 8, y, 56, 24, 8, 8);
			screen.render(x, y + 8, 56, 24, 8, 8);
			screen.render(x + 8, y + 8, 56, 24, 8, 8);
		}
	}
}
