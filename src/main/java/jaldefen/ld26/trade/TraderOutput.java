/*
 * Describes what the player receives from one trade: either a count of one item or amounts of
 * wood, stone and gold, with isItem choosing which set of fields is used. give adds the reward to
 * the shared Game.inventory, and getTradeString produces text in the same format as TraderInput's.
 */
package jaldefen.ld26.trade;

import jaldefen.ld26.Game;
import jaldefen.ld26.item.Item;
import jaldefen.ld26.item.ItemStore;

public class TraderOutput {
	public boolean isItem;
	
	public Item item;
	public int itemCount;
	
	public int wood;
	public int stone;
	public int gold;
	
	public static TraderOutput gold1 = new TraderOutput(0, 0, 1);
	public static TraderOutput wood30 = new TraderOutput(30, 0, 0);
	public static TraderOutput meat5 = new TraderOutput(Item.meat, 5);
	public static TraderOutput potato15 = new TraderOutput(Item.potato, 15);
	public static TraderOutput shovel1 = new TraderOutput(Item.shovel, 1);
	public static TraderOutput hatchet1 = new TraderOutput(Item.hatchet, 1);
	
	public TraderOutput(Item item, int itemCount) {
		this.isItem = true;
		
		this.item = item;
		this.itemCount = itemCount;
	}
	
	public TraderOutput(int wood, int stone, int gold) {
		this.isItem = false;
		
		this.wood = wood;
		this.stone = stone;
		this.gold = gold;
	}
	
	public void give() {
		if (isItem) {
			// A new ItemStore is built on each call, so repeated gives never share one store
			// object.
			Game.inventory.addItem(new ItemStore(item, itemCount));
		} else {
			Game.inventory.woodCount += wood;
			Game.inventory.stoneCount += stone;
			Game.inventory.goldCount += gold;
		}
	}

	public String getTradeString() {
		if (isItem) {
			return "" + itemCount + " " + item.name + " ";
		} else {
			String result = "";
			
			// Zero amounts are skipped, so gold1 renders as "1 Gold " with a trailing space.
			if (wood != 0) {
				result += wood + " Wood ";
			}
			if (stone != 0) {
				result += stone + " Stone ";
			}
			if (gold != 0) {
				result += gold + " Gold ";
			}
			
			return result;
		}
	}
}
