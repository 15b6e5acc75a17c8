package jaldefen.ld26;

import org.junit.Before;

import jaldefen.ld26.entity.PlayerEntity;
import jaldefen.ld26.entity.ZombieEntity;
import jaldefen.ld26.item.Inventory;
import jaldefen.ld26.item.Item;
import jaldefen.ld26.map.Map;
import jaldefen.ld26.map.Tile;

// Joins the game as Game.main does, on a map of water but for the ground around the player, who faces right
public abstract class GameTestCase {
	protected TestScreen screen;
	protected PlayerEntity player;
	protected int tx, ty;
	protected String message;

	@Before
	public void setUp() {
		// Records the last notice in message for the tests to check, then passes it on so the game
		// still shows it.
		Game.g = new Game() {
			public void notify(String msg) {
				message = msg;
				super.notify(msg);
			}
		};
		Game.screen = screen = new TestScreen();
		Game.inventory = new Inventory();
		Game.input = new KeyInputer();
		CraftMenu.isOpen = false;
		Game.map = new Map();
		Game.map.addEntity(player = new PlayerEntity(Game.map.spawnX, Game.map.spawnY));
		tx = player.getTileX();
		ty = player.getTileY();
		// face() and faced() work on the tile at tx + 1, so the player has to face that way.
		player.dir = 2;
		// Water keeps zombies from spawning (see the zombie test), so only the ones a test adds
		// are in play.
		for (int x = 0; x < Game.map.width; x++)
			for (int y = 0; y < Game.map.height; y++)
				Game.map.setTileAt(x, y, Math.abs(x - tx) <= 1 && Math.abs(y - ty) <= 1 ? Tile.ground : Tile.water);
	}

	protected void fill(Tile tile) {
		for (int x = 0; x < Game.map.width; x++)
			for (int y = 0; y < Game.map.height; y++)
				Game.map.setTileAt(x, y, tile);
	}

	protected void face(Tile tile) {
		Game.map.setTileAt(tx + 1, ty, tile);
	}

	protected Tile faced() {
		return Game.map.getTileAt(tx + 1, ty);
	}

	protected void give(int slot, Item item, int size) {
		Game.inventory.getItem(slot).setItem(item, size);
	}

	// Uses a slot as its key does once the last use has settled
	protected void use(int slot) {
		player.interactTimer = 0;
		Game.inventory.use(slot);
	}

	// Each strike lives two ticks, as between two uses in play
	protected int hitsToKillZombie(int slot) {
		face(Tile.ground);
		Game.map.addEntity(new ZombieEntity(player.x + 6, player.y));
		int hits = 0;
		// Stops at 20 uses, so a zombie that never dies returns 20 instead of hanging the test.
		while (Game.map.zombieCount > 0 && hits < 20) {
			use(slot);
			Game.map.tick();
			Game.map.tick();
			hits++;
		}
		return hits;
	}
}
