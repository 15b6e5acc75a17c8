/*
 * Base game object with a pixel position, a tick counter and a random source, which keeps the map
 * told which 16-pixel tile it stands on. The constructor registers the starting tile through
 * Game.map.setEntityTile, and tick registers again only when the tile changes and lies inside the
 * map. Subclasses override move, collideWith, render and getBounds, and call super.tick first so
 * tickCount advances.
 */
package jaldefen.ld26.entity;

import java.awt.Rectangle;
import java.util.Random;

import jaldefen.ld26.Game;
import jaldefen.ld26.gfx.Screen;

public class Entity
{

	public int x;
	public int y;

	/**
	 * Starting at -1 means the first in-bounds tick always differs from the stored tile and
	 * registers it.
	 */
	protected int prevTileX = -1;
	protected int prevTileY = -1;

	protected int tickCount = 0;
	protected Random random = new Random();

	public Entity(int x, int y)
	{
		this.x = x;
		this.y = y;
		Game.map.setEntityTile(this.getTileX(), this.getTileY(), this);
	}

	public void move(int xm, int ym)
	{
		x += xm;
		y += ym;
	}

	public boolean collidesWith(Entity e)
	{
		return getBounds().intersects(e.getBounds());
	}

	public void collideWith(Entity e)
	{
	}

	public void tick()
	{
		tickCount++;

		// Tiles outside the map are never passed to setEntityTile; tickCount has already been
		// incremented by this point.
		if (this.getTileX() < 0 || this.getTileY() < 0 || this.getTileX() >= Game.map.width || this.getTileY() >= Game.map.height) return;

		if (this.getTileX() != prevTileX || this.getTileY() != prevTileY)
		{
			Game.map.setEntityTile(this.getTileX(), this.getTileY(), this);
			prevTileX = this.getTileX();
			prevTileY = this.getTileY();
		}
	}

	public void render(Screen screen, int xp, int yp)
	{
	}

	public int getTileX()
	{
		// Integer division turns pixels into 16-pixel tiles, e.g. x=37 gives tile 2; it truncates
		// toward zero, so x from -15 to 15 all give tile 0.
		return x / 16;
	}

	public int getTileY()
	{
		return y / 16;
	}

	public Rectangle getBounds()
	{
		// A 4x2 box around the position, e.g. (20,10) covers x 18 to 22 and y 9 to 11.
		return new Rectangle(x - 2, y - 1, 4, 2);
	}

}
