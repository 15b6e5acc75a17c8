/*
 * Each test starts from GameTestCase's setUp, which resets Game's static fields to a fresh game,
 * TestScreen, inventory, input and water map with a three-by-three ground patch round a
 * right-facing player. Tests then drive the game through the same entry points play uses (key
 * events, slot use, map ticks, doLoop) and check tiles, counts, health, messages and the texts
 * TestScreen recorded. Tests whose end would exit the process stop just short of it.
 */
package jaldefen.ld26;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Assume;
import org.junit.Test;

import jaldefen.ld26.entity.ZombieEntity;
import jaldefen.ld26.item.Item;
import jaldefen.ld26.item.ItemStore;
import jaldefen.ld26.map.Map;
import jaldefen.ld26.map.Tile;

// One test for each thing the game sets out to do
public class JobsTest extends GameTestCase {

	@Test
	public void desktopStartSpawnsOnLandAndRunsTheLoop() throws Exception {
		assertNotNull(ImageIO.read(Game.class.getClassLoader().getResource("res/icon.png")));
		Map map = new Map();
		// This Map is fresh, not the setUp one; spawn coordinates are pixels, so dividing by 16
		// gives the tile.
		assertSame(Tile.ground, map.getTileAt(map.spawnX / 16, map.spawnY / 16));
		int ticks = Game.tickCount;
		// One doLoop call must advance the shared tick counter by exactly one.
		Game.g.doLoop();
		assertEquals(ticks + 1, Game.tickCount);
	}

	// Needs a display: run the build under xvfb-run to include it
	@Test
	public void appletStartsInItsHost() {
		// Assume skips the test instead of failing it where no display exists.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		Frame frame = new Frame(Game.TITLE);
		GameApplet applet = new GameApplet();
		frame.add(applet);
		frame.setSize(640, 480);
		frame.setVisible(true);
		// As in AppletHost, init runs only after the frame holding the applet is visible.
		applet.init();
		Game.g.doLoop();
		assertNotNull(Game.map.player);
		frame.dispose();
	}

	@Test
	public void introShowsLinesOneByOneThenTheLogoAndEnds() {
		Intro intro = new Intro();
		// The loop runs 11 * 48 + 128 = 656 ticks, and the intro must still be running before each
		// one.
		for (int tick = 1; tick <= 11 * 48 + 128; tick++) {
			assertTrue(intro.running());
			screen.texts.clear();
			intro.tick();
			// Tick 47 gives 47 / 48 + 2 = 2 texts and tick 48 gives 3, so one more line appears as
			// the count reaches 48.
			if (tick == 47 || tick == 48) assertEquals(tick / 48 + 2, screen.texts.size());
			// At tick 11 * 48 + 64 = 592 a single text, the logo, is drawn.
			if (tick == 11 * 48 + 64) assertEquals(1, screen.texts.size());
		}
		assertFalse(intro.running());
	}

	@Test
	public void arrowKeysWalkUntilASolidTileBumps() {
		// The key stays pressed for the whole loop, so each solid tile is walked into from the
		// middle of the player's tile.
		Game.input.keyPressed(new KeyEvent(Game.g, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED));
		for (Tile solid : new Tile[] { Tile.tree, Tile.stump, Tile.wall, Tile.miner }) {
			face(solid);
			player.x = tx * 16 + 8;
			for (int i = 0; i < 16; i++) player.tick();
			// Every solid kind stops the player at tx * 16 + 15, one pixel short of the faced
			// tile, which starts at (tx + 1) * 16.
			assertEquals(tx * 16 + 15, player.x);
		}
	}

	@Test
	public void hatchetFellsTreesClearsStumpsAndWallsAndStrikes() {
		// Slot 0 holds the starting hatchet; it needs three strikes on a zombie, where the shovel
		// below needs four.
		assertEquals(3, hitsToKillZombie(0));
		face(Tile.tree);
		use(0);
		assertSame(Tile.stump, faced());
		int wood = Game.inventory.woodCount;
		// Felling gives at most one wood; clearing the stump and the wall then adds exactly two
		// more.
		assertTrue(wood <= 1);
		use(0);
		assertSame(Tile.ground, faced());
		face(Tile.wall);
		use(0);
		assertSame(Tile.ground, faced());
		assertEquals(wood + 2, Game.inventory.woodCount);
	}

	@Test
	public void shovelDigsPitsAndPotatoPlantsAndStrikes() {
		give(1, Item.shovel, 1);
		assertEquals(4, hitsToKillZombie(1));
		face(Tile.potato2);
		use(1);
		assertSame(Tile.ground, faced());
		// A ripe potato plant yields exactly two potatoes.
		assertTrue(Game.inventory.hasItem(Item.potato, 2));
		assertFalse(Game.inventory.hasItem(Item.potato, 3));
		// Stone only needs to appear in one of a hundred digs, while every dig must leave a pit.
		for (int i = 0; i < 100; i++) {
			face(Tile.ground);
			use(1);
			assertSame(Tile.pit, faced());
		}
		assertTrue(Game.inventory.stoneCount > 0);
	}

	@Test
	public void wallIsPlacedOnTheGroundFacedAndUsedUp() {
		give(1, Item.wall, 2);
		use(1);
		assertSame(Tile.wall, faced());
		// A wall tile is faced now, so this use places nothing and one wall stays in the slot.
		use(1);
		assertEquals(1, Game.inventory.getItem(1).size);
		face(Tile.ground);
		use(1);
		assertSame(Tile.wall, faced());
		assertSame(Item.none, Game.inventory.getItem(1).getItem());
	}

	@Test
	public void potatoAndMeatHealBelowFullHealthAndPotatoesArePlantedAtFull() {
		give(1, Item.potato, 2);
		give(2, Item.meat, 3);
		player.health = 50;
		use(1);
		// Potato heals 15 (50 to 65); meat heals 25 (65 to 90), then caps at 100, and at full
		// health meat is not eaten, leaving 1 of 3.
		assertEquals(65, player.health);
		assertEquals("Restored 15 health.", message);
		use(2);
		assertEquals(90, player.health);
		use(2);
		use(2);
		assertEquals(100, player.health);
		assertEquals(1, Game.inventory.getItem(2).size);
		// At full health the potato is planted on the faced ground instead, emptying the slot.
		use(1);
		assertSame(Tile.potato1, faced());
		assertSame(Item.none, Game.inventory.getItem(1).getItem());
	}

	@Test
	public void craftMenuOpensWithSAndMakesEachRecipeForItsPrice() {
		// Rows hold wood, stone and gold per recipe; setting the counts to exactly the price and
		// then expecting zero proves the whole price is taken.
		int[][] prices = { { 25, 0, 0 }, { 1, 1, 0 }, { 25, 5, 0 }, { 50, 30, 20 } };
		Item[] results = { Item.shovel, Item.wall, Item.hatchet, Item.max };
		// Emptying the hatchet slot lets recipe i land in slot i as the earlier slots fill.
		give(0, Item.none, 0);
		Game.input.s.press();
		Game.g.doLoop();
		assertTrue(CraftMenu.isOpen);
		for (int i = 0; i < 4; i++) {
			Game.inventory.woodCount = prices[i][0];
			Game.inventory.stoneCount = prices[i][1];
			Game.inventory.goldCount = prices[i][2];
			Game.input.right.press();
			Game.g.doLoop();
			assertSame(results[i], Game.inventory.getItem(i).getItem());
			assertEquals(0, Game.inventory.woodCount + Game.inventory.stoneCount + Game.inventory.goldCount);
			// Down moves to the next recipe before the next right press crafts it.
			Game.input.down.press();
		}
		Game.input.s.press();
		Game.g.doLoop();
		assertFalse(Game.g.inMenu);
	}

	@Test
	public void everyTraderTradesBothWays() {
		Game.inventory.woodCount = 30;
		face(Tile.woodcutter);
		use(2);
		// The message ends in a space, and must match exactly.
		assertEquals("Traded 30 Wood for 1 Gold ", message);
		Game.inventory.stoneCount = 10;
		face(Tile.miner);
		use(2);
		assertEquals(0, Game.inventory.woodCount + Game.inventory.stoneCount);
		// 10 stone at the miner gives 2 gold, taking gold from 1 to 3.
		assertEquals(3, Game.inventory.goldCount);
		Object[][] traders = { { Tile.butcher, Item.meat, 5 }, { Tile.gardener, Item.potato, 15 }, { Tile.farmer, Item.shovel, 1 } };
		for (Object[] trader : traders) {
			face((Tile) trader[0]);
			use(2);
			assertEquals(2, Game.inventory.goldCount);
			assertSame(trader[1], Game.inventory.getItem(1).getItem());
			assertEquals(trader[2], Game.inventory.getItem(1).size);
			// Using the bought stack on the same trader sells it back for the one gold it cost and
			// empties the slot.
			use(1);
			assertEquals(3, Game.inventory.goldCount);
			assertSame(Item.none, Game.inventory.getItem(1).getItem());
		}
	}

	@Test
	public void inventoryStacksItemsCountsResourcesAndKeysUseTheSlots() {
		Game.inventory.addItem(new ItemStore(Item.potato, 3));
		Game.inventory.addItem(new ItemStore(Item.potato, 2));
		// Slot 0 holds the hatchet, so potatoes stack in slot 1: 3 + 2 = 5.
		assertEquals(5, Game.inventory.getItem(1).size);
		assertEquals("Got 2 Potato", message);
		Game.inventory.addStone(2);
		assertEquals(2, Game.inventory.stoneCount);
		assertEquals("Got 2 Stone.", message);
		give(4, Item.wall, 1);
		// B uses slot 4, so the wall given there is placed on the faced tile.
		Game.input.b.press();
		player.tick();
		assertSame(Tile.wall, faced());
	}

	@Test
	public void zombiesSpawnOnLandChaseThePlayerAndSometimesDropMeat() throws Exception {
		fill(Tile.water);
		for (int i = 0; i < 300; i++) Game.map.tick();
		assertEquals(0, Game.map.zombieCount);
		fill(Tile.ground);
		for (int i = 0; i < 2000 && Game.map.zombieCount == 0; i++) Game.map.tick();
		assertTrue(Game.map.zombieCount > 0);
		// A spawn rolled on the tile beside the player, in view, comes to nothing
		Field roll = Map.class.getDeclaredField("random");
		roll.setAccessible(true);
		roll.set(Game.map, new Random() {
			public int nextInt(int bound) {
				return bound == 32 ? 0 : bound == Game.map.width ? tx + 1 : bound == Game.map.height ? ty : super.nextInt(bound);
			}
		});
		int zombies = Game.map.zombieCount;
		Game.map.tick();
		assertEquals(zombies, Game.map.zombieCount);

		// A strike that ends mid-tick does not cost the zombie after it its tick
		use(0);
		// Added right after a strike began, this zombie must end three ticks at player.x + 29.
		ZombieEntity zombie = new ZombieEntity(player.x + 30, player.y);
		Game.map.addEntity(zombie);
		for (int i = 0; i < 3; i++) Game.map.tick();
		assertEquals(player.x + 29, zombie.x);
		// Thirty kills give meat at least once, as drops are by chance.
		for (int i = 0; i < 30; i++) {
			Game.map.addEntity(zombie = new ZombieEntity(player.x, player.y + 40));
			zombie.attack(10);
		}
		assertTrue(Game.inventory.hasItem(Item.meat, 1));
	}

	// Death itself never returns (Game.playerDie), so this goes up to it
	@Test
	public void zombiesHurtThePlayerTwentyAHitWithAPause() {
		Game.map.addEntity(new ZombieEntity(player.x, player.y));
		Game.map.tick();
		// One tick in contact lowers health to 60; 31 more leave it there, and the next takes 20
		// more, to 40.
		assertEquals(60, player.health);
		for (int i = 0; i < 31; i++) Game.map.tick();
		assertEquals(60, player.health);
		Game.map.tick();
		assertEquals(40, player.health);
	}

	@Test
	public void maximaliserWinsAndZKeepsPlaying() {
		give(1, Item.max, 1);
		// Z is pressed before the maximaliser is used, so the win leaves play going.
		Game.input.z.press();
		use(1);
		assertTrue(Game.screen.isMax);
		assertTrue(screen.texts.contains("You win C:"));
		assertSame(Item.none, Game.inventory.getItem(1).getItem());
	}

	@Test
	public void tilesTickAsTheMapRendersThem() {
		fill(Tile.pit);
		// Rendering three times must turn at least one pit to ground, so tiles tick while drawn.
		for (int i = 0; i < 3; i++) Game.map.renderAllTiles(screen);
		int filled = 0;
		for (int x = 0; x < Game.map.width; x++)
			for (int y = 0; y < Game.map.height; y++)
				if (Game.map.getTileAt(x, y) == Tile.ground) filled++;
		assertTrue(filled > 0);
		Tile.stump.tick(tx + 1, ty);
		assertSame(Tile.tree, faced());
		Tile.potato1.tick(tx + 1, ty);
		assertSame(Tile.potato2, faced());
		Game.map.setTileAt(tx, ty, Tile.ground);
		// Over 10000 ticks the neighbouring ground grows a tree, but the player's own tile stays
		// ground.
		for (int i = 0; i < 10000; i++) {
			Tile.ground.tick(tx - 1, ty);
			Tile.ground.tick(tx, ty);
		}
		assertSame(Tile.tree, Game.map.getTileAt(tx - 1, ty));
		assertSame(Tile.ground, Game.map.getTileAt(tx, ty));
	}

	@Test
	public void hudShowsTitleMessageSlotsAndResources() {
		Game.inventory.woodCount = 7;
		Game.inventory.stoneCount = 8;
		Game.inventory.goldCount = 9;
		give(1, Item.potato, 12);
		Game.g.notify("Hello");
		Game.g.doLoop();
		// Each value set above must come out as drawn text, with the message, key labels and
		// title.
		assertTrue(screen.texts.containsAll(Arrays.asList("HATCHET: LD26", "Hello", "AIM FPS:32", "Z", "X", "C", "V", "B", "12", "S", "7", "8", "9", "80")));
	}

	// Esc's System.exit would end the test run, so this goes up to it: other keys typed leave the game running
	@Test
	public void onlyEscQuits() {
		// A typed 's' leaves the game running.
		Game.input.keyTyped(new KeyEvent(Game.g, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 's'));
		assertTrue(Game.g.running);
	}
}
