/*
 * A crafting recipe that registers itself with CraftMenu, checks the inventory for enough wood,
 * stone and gold plus room for one result item, and trades those resources for the item.
 */
package jaldefen.ld26;

import jaldefen.ld26.item.Item;
import jaldefen.ld26.item.ItemStore;

public class CraftRecipe {
	public int requiredWood, requiredStone, requiredGold;
	public Item result;
	
	public CraftRecipe(Item result, int wood, int stone, int gold){
		this.result = result;
		this.requiredWood = wood;
		this.requiredStone = stone;
		this.requiredGold = gold;
		CraftMenu.addRecipe(this);
	}
	
	public boolean canMake(){
		if (Game.inventory.woodCount >= requiredWood && Game.inventory.stoneCount >= requiredStone && Game.inventory.goldCount >= requiredGold){
			// A negative result from hasRoom counts as no room.
			if (Game.inventory.hasRoom(new ItemStore(result, 1)) >= 0)
				return true;
			else return false;
		} else return false;
	}
	
	public void make(){
		// Resources are deducted without a check here; CraftMenu.tick calls canMake before this.
		Game.inventory.addItem(new ItemStore(result, 1));
		Game.inventory.woodCount -= requiredWood;
		Game.inventory.stoneCount -= requiredStone;
		Game.inventory.goldCount -= requiredGold;
	}
}
