/*
 * Describes what the player pays in one trade: either a count of one item or fixed amounts of
 * wood, stone and gold, with isItem choosing which set of fields is used. canPay checks the shared
 * Game.inventory, pay takes the cost out of it, and getTradeString turns the cost into text. pay
 * does no check of its own, so canPay must be called first or the counts can drop below zero.
 */
package jaldefen.ld26.trade;

import jaldefen.ld26.Game;
import jaldefen.ld26.item.Item;

public class TraderInput {
	public boolean isItem;
	
	public Item item;
	public int itemCount;
	
	public int wood;
	public int stone;
	public int gold;
	
	public static TraderInput wood30 = new TraderInput(30, 0 , 0);
	public static TraderInput stone10 = new TraderInput(0, 10 , 0);
	public static TraderInput gold1 = new TraderInput(0, 0 , 1);
	public static TraderInput meat5 = new TraderInput(Item.meat, 5);
	public static TraderInput potato15 = new TraderInput(Item.potato, 15);
	public static TraderInput shovel1 = new TraderInput(Item.shovel, 1);
	public static TraderInput hatchet1 = new TraderInput(Item.hatchet, 1);
	
	public TraderInput(Item item, int itemCount) {
		this.isItem = true;
		
		this.item = item;
		this.itemCount = itemCount;
	}
	
	public TraderInput(int wood, int stone, int gold) {
		this.isItem = false;
		
		this.wood = wood;
		this.stone = stone;
		this.gold = gold;
	}
	
	public boolean canPay() {
		if (isItem) {
			if (Game.inventory.hasItem(item, itemCount)) {
				return true;
			}
		} else {
			// Every one of the three counts must cover its amount, and a zero amount always
			// passes.
			if (Game.inventory.woodCount >= wood && Game.inventory.stoneCount >= stone && Game.inventory.goldCount >= gold) {
				return true;
			}
		}
		
		return false;
	}
	
	public void pay() {
		if (isItem) {
			Game.inventory.removeItem(item, itemCount);
		} else {
			Game.inventory.woodCount -= wood;
			Game.inventory.stoneCount -= stone;
			Game.inventory.goldCount -= gold;
		}
	}
	
	public String getTradeString() {
		if (isItem) {
			// For example, potato15 gives "15 ", then the item's name, then a trailing space.
			return "" + itemCount + " " + item.name + " ";
		} else {
			String result = "";
			
			// Zero amounts are skipped, so wood30 renders as "30 Wood ", and an all-zero cost
			// renders as an empty string.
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
