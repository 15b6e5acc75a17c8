/*
 * Short-lived sparkle that jitters randomly each tick and removes itself from the map after a
 * random lifetime.
 */
package jaldefen.ld26.entity;

import jaldefen.ld26.Game;
import jaldefen.ld26.gfx.Screen;

public class SparklySparklyParticle extends Entity
{

	public SparklySparklyParticle(int x, int y)
	{
		super(x, y);
	}

	public void tick()
	{
		super.tick();

		this.move(random.nextInt(3) - 1, random.nextInt(3) - 1);
		// The limit is rerolled every tick (32 to 127), so removal grows likelier as tickCount
		// rises.
		if (tickCount >= (random.nextInt(96) + 32)) Game.map.removeEntity(this);
	}

	public void render(Screen screen, int xp, int yp)
	{
		// Subtracting 4 centres the 8x8 sprite on the particle's position.
		screen.render(x - 4 - xp, y - 4 - yp, 64, 8, 8, 8);
	}

}
