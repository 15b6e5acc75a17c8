/*
 * Keyboard-driven player character. Each input step moves one pixel per held direction, blocked by
 * solid tiles and map edges, and the z, x, c, v and b keys use inventory slots 0 to 4. Water
 * halves speed and shortens the drawn sprite. Healing is capped at 100 health, and after a hurt,
 * further hurts are ignored for 32 ticks. When health reaches zero, the player is removed and
 * Game.playerDie is called.
 */
package jaldefen.ld26.entity;

import jaldefen.ld26.Game;
import jaldefen.ld26.Sound;
import jaldefen.ld26.gfx.Screen;
import jaldefen.ld26.map.Tile;

public class PlayerEntity extends Entity
{

	private int walkDist;
	public int dir;

	public int interactTimer = 0;
	public int hurtTimer;
	public int health = 80;

	public PlayerEntity(int x, int y)
	{
		super(x, y);
	}

	public void move(int xm, int ym)
	{
		// Tile column 0 and row 0 both count as blocked, and each blocked attempt plays the bump
		// sound.
		if (Game.map.getTileAt((x + xm) / 16, (y + ym) / 16).isSolid() || (x + xm) / 16 <= 0 || (y + ym) / 16 <= 0 || (x + xm) / 16 >= Game.map.width || (y + ym) / 16 >= Game.map.height)
		{
			Sound.bump.play();
			return;
		}

		super.move(xm, ym);
	}

	public void tick()
	{
		super.tick();
		interactTimer--;
		hurtTimer--;

		// On water doInput runs only when tickCount is even, so the player moves at half speed.
		int spd = Game.map.getTileAt(x/16, y/16) == Tile.water ? 2 : 1;
		if (tickCount % spd == 0) doInput();
		// walkDist cycles 0 to 9; render turns it into sprite row walkDist/5*8, so 0 to 4 give row
		// 0 and 5 to 9 give row 8, a two-frame walk.
		if (walkDist >= 10) walkDist = 0;

		if (Game.input.z.isDown())
			Game.inventory.use(0);
		if (Game.input.x.isDown())
			Game.inventory.use(1);
		if (Game.input.c.isDown())
			Game.inventory.use(2);
		if (Game.input.v.isDown())
			Game.inventory.use(3);
		if (Game.input.b.isDown())
			Game.inventory.use(4);
	}

	private void doInput()
	{
		int xPrev = x;
		int yPrev = y;

		if (Game.input.down.isDown())
		{
			move(0, 1);
			dir = 0;
		}

		if (Game.input.up.isDown())
		{
			move(0, -1);
			dir = 1;
		}

		if (Game.input.right.isDown())
		{
			move(1, 0);
			dir = 2;
		}

		if (Game.input.left.isDown())
		{
			move(-1, 0);
			dir = 3;
		}

		// walkDist rises by at most one per step, even when several keys are held and the player
		// moves diagonally.
		walkDist += Math.abs(x - xPrev) + Math.abs(y - yPrev) >= 1 ? 1 : 0;
	}

	public void render(Screen screen, int xp, int yp)
	{
		boolean water = Game.map.getTileAt(x/16, y/16) == Tile.water; 
		// On water the sprite is drawn 4 pixels lower and only 4 pixels tall, so its lower half
		// seems submerged.
		screen.render(x - 4 - xp, y - 8 - yp + (water ? 4 : 0), 0, walkDist / 5 * 8, 8, water ? 4 : 8);
	}

	public void heal(int heal)
	{
		health += heal;
		// The cap applies after adding, e.g. 90 health plus 20 becomes 100, though the notice
		// still reports 20.
		health = health >= 100 ? 100 : health;

		Game.g.notify("Restored " + heal + " health.");
	}

	public void hurt(int hurt)
	{
		if (hurtTimer > 0) return;

		Sound.hurt.play();

		health -= hurt;
		// hurtTimer drops by one each tick, so further hurts are ignored until 32 ticks have
		// passed.
		hurtTimer = 32;

		if (health <= 0) die();
	}

	public void die()
	{
		Game.map.removeEntity(this);
		Game.playerDie();
	}

}
