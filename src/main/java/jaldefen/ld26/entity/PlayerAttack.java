/*
 * Short-lived hit box that damages any ZombieEntity it collides with, using a 6x6 box around its
 * point, and removes itself from the map once tickCount reaches 2, which is its second tick.
 */
package jaldefen.ld26.entity;

import java.awt.Rectangle;

import jaldefen.ld26.Game;
import jaldefen.ld26.gfx.Screen;

public class PlayerAttack extends Entity
{

	private int damage;

	public PlayerAttack(int x, int y, int damage)
	{
		super(x, y);
		this.damage = damage;
	}

	public void tick()
	{
		super.tick();

		if (tickCount >= 2) Game.map.removeEntity(this);
	}

	public void collideWith(Entity e)
	{
		if (e instanceof ZombieEntity)
		{
			((ZombieEntity) e).attack(damage);
		}
	}

	public void render(Screen screen, int xp, int yp)
	{
	}

	public Rectangle getBounds()
	{
		return new Rectangle(x - 3, y - 3, 6, 6);
	}
	
}
