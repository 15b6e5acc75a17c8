/*
 * These tests check the guards behind GameTestCase's jobs: missing price or room, refused trades,
 * stack limits, slow water, map edge, the player's own tile and held keys. Several call
 * CraftMenu.tick or player.tick directly instead of a full loop.
 */
package jaldefen.ld26;

import static org.junit.Assert.*;

import org.junit.Test;

import jaldefen.ld26.item.Item;
import jaldefen.ld26.item.ItemStore;
import jaldefen.ld26.map.Tile;

// The rules and branches the jobs rest on
public class RulesTest extends GameTestCase {

	@Test
	public void aRecipeWithoutItsPriceOrRoomMakesNothing() {
		Game.inventory.woodCount = 24;
		// prepare then tick runs the menu alone, so the right press crafts the first recipe, the
		// shovel.
		CraftMenu.prepare();
		Game.input.right.press();
		CraftMenu.tick();
		// 24 wood is one short of the shovel's 25, so nothing is taken.
		assertEquals(24, Game.inventory.woodCount);
		assertSame(Item.none, Game.inventory.getItem(1).getItem());
		Game.inventory.woodCount = 25;
		// Slots 1 to 4 filled and the hatchet in slot 0 leave no room, so even the full price buys
		// nothing.
		for (int slot = 1; slot < 5; slot++) give(slot, Item.meat, 1);
		Game.input.right.press();
		CraftMenu.tick();
		assertEquals(25, Game.inventory.woodCount);
		assertFalse(Game.inventory.hasItem(Item.shovel, 1));
	}

	@Test
	public void anUnpaidTradeChangesNothingAndAnEmptySlotMakesTheFirstTrade() {
		Game.inventory.woodCount = 29;
		face(Tile.woodcutter);
		use(2);
		use(0);
		assertEquals(29, Game.inventory.woodCount);
		// 29 wood is one short of the woodcutter's 30, and hatchet use there changes nothing
		// either.
		assertEquals(1, Game.inventory.goldCount);
		give(1, Item.meat, 4);
		face(Tile.butcher);
		// Offering a meat stack to the butcher trades nothing; only the empty slot 2 buys, and its
		// 5 meat join slot 1: 4 + 5 = 9.
		use(1);
		assertEquals(4, Game.inventory.getItem(1).size);
		assertEquals(1, Game.inventory.goldCount);
		use(2);
		assertEquals(9, Game.inventory.getItem(1).size);
		assertEquals(0, Game.inventory.goldCount);
	}

	@Test
	public void fullStacksSpillOverAFullInventoryRefusesAndRemovalEmptiesSlots() {
		Game.inventory.addItem(new ItemStore(Item.max, 10));
		Game.inventory.addItem(new ItemStore(Item.max, 1));
		// A stack holds 10 at most, so the eleventh spills to slot 2.
		assertEquals(10, Game.inventory.getItem(1).size);
		assertEquals(1, Game.inventory.getItem(2).size);
		give(3, Item.meat, 1);
		give(4, Item.meat, 1);
		// With all five slots taken, addItem returns false.
		assertFalse(Game.inventory.addItem(new ItemStore(Item.potato, 1)));
		Game.inventory.removeItem(Item.max, 10);
		assertSame(Item.none, Game.inventory.getItem(1).getItem());
		assertEquals(1, Game.inventory.getItem(2).size);
		assertTrue(Game.inventory.addItem(new ItemStore(Item.potato, 1)));
	}

	@Test
	public void waterHalvesSpeedAndTheMapEdgeBlocks() {
		Game.map.setTileAt(tx, ty, Tile.water);
		Game.input.right.press();
		// Standing in water, six ticks move the player to tx * 16 + 11.
		for (int i = 0; i < 6; i++) player.tick();
		assertEquals(tx * 16 + 11, player.x);
		Game.input.right.release();
		Game.input.left.press();
		Game.map.setTileAt(1, ty, Tile.ground);
		player.x = 18;
		for (int i = 0; i < 6; i++) player.tick();
		// From x = 18 moving left, the player stops at 16, the left edge of column 1.
		assertEquals(16, player.x);
	}

	@Test
	public void aWallIsNotPlacedOnThePlayersOwnTile() {
		give(1, Item.wall, 1);
		player.x = tx * 16 + 4;
		use(1);
		// With the player at this offset, use leaves the player's tile ground and keeps the wall.
		assertSame(Tile.ground, Game.map.getTileAt(tx, ty));
		assertEquals(1, Game.inventory.getItem(1).size);
	}

	@Test
	public void aHeldKeyUsesItsSlotOnce() {
		give(1, Item.potato, 5);
		player.health = 50;
		Game.input.x.press();
		// Ten ticks with X held eat one potato: 50 to 65.
		for (int i = 0; i < 10; i++) player.tick();
		assertEquals(65, player.health);
		Game.input.x.release();
		for (int i = 0; i < 5; i++) player.tick();
		Game.input.x.press();
		player.tick();
		// After release and a fresh press, a second potato takes health to 80 and the stack from 5
		// to 3.
		assertEquals(80, player.health);
		assertEquals(3, Game.inventory.getItem(1).size);
	}
}
