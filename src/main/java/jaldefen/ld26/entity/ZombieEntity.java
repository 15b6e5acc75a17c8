/*
 * Enemy with 10 health that chases the player. Every third tick, while within one screen width and
 * height of the player, it steps one pixel toward the player on each axis, never entering water or
 * solid tiles. Touching the player calls hurt(20). When attack brings its health to zero or below,
 * it is removed, and half the time one meat is added to the inventory.
 */
package jaldefen.ld26.entity;

import jaldefen.ld26.Game;
import jaldefen.ld26.Sound;
import jaldefen.ld26.gfx.Screen;
import jaldefen.ld26.item.Item;
import jaldefen.ld26.item.ItemStore;
import jaldefen.ld26.map.Tile;

public class ZombieEntity extends Entity
{

	private int walkDist = 0;
	private int health = 10;

	public ZombieEntity(int x, int y)
	{
		super(x, y);
		move(0, 0);
	}

	public void move(int xm, int ym)
	{
		if (Game.map.getTileAt((x + xm) / 16, (y + ym) / 16) == Tile.water) return;
		// Unlike the player, tile column 0 is allowed here, but row 0 is still blocked.
		if (Game.map.getTileAt((x + xm) / 16, (y + ym) / 16).isSolid() || (x + xm) / 16 < 0 || (y + ym) / 16 <= 0 || (x + xm) / 16 >= Game.map.width || (y + ym) / 16 >= Game.map.height) return;

		super.move(xm, ym);
	}

	public void collideWith(Entity e)
	{
		if (e instanceof PlayerEntity)
		{
			((PlayerEntity) e).hurt(20);
			Game.g.notify("Took 20 damage!");
		}
	}

	public void tick()
	{
		super.tick();

		if (x > Game.map.player.x - Game.WIDTH && x < Game.map.player.x + Game.WIDTH && y > Game.map.player.y - Game.HEIGHT && y < Game.map.player.y + Game.HEIGHT && tickCount % 3 == 0)
		{
			// Each axis is a separate move, so when one axis is blocked the other can still step,
			// letting the zombie slide along walls.
			if (x > Game.map.player.x) this.move(-1, 0);
			if (x < Game.map.player.x) this.move(1, 0);

			if (y > Game.map.player.y) this.move(0, -1);
			if (y < Game.map.player.y) this.move(0, 1);

			walkDist++;
		}

		if (walkDist >= 10) walkDist = 0;
	}

	public void render(Screen screen, int xp, int yp)
	{
		// Uses the sheet column starting at x 8, with the same two-frame walkDist rows as the
		// player.
		screen.render(x - 4 - xp, y - 8 - yp, 8, walkDist / 5 * 8, 8, 8);
	}

	public void attack(int damage)
	{
		Sound.hit.play();
		health -= damage;
		Game.g.notify("Hit zombie with " + damage + " damage!");

		if (health <= 0)
		{
			Game.map.removeEntity(this);
			// nextInt(2) returns 0 or 1, so meat drops with a chance of one in two.
			if (random.nextInt(2) == 0) Game.inventory.addItem(new ItemStore(Item.meat, 1));
		}
	}

}
