/*
 * Keeps a five-slot item bar plus separate wood, stone and gold counters. addItem asks hasRoom for
 * a slot, which is a matching stack still below its maximum or else the first empty slot, then
 * merges into it or fills it and posts a notice through Game.g. use hands the selected slot to its
 * ItemStore and empties the slot when that reports the item was used up, but does nothing while
 * the player's interaction timer is still running.
 */
package jaldefen.ld26.item;

import jaldefen.ld26.Game;

public class Inventory
{
	/**
	 * Five fixed slots, indexed 0 to 4 by every loop below; the first starts with a hatchet and
	 * the rest hold the none marker.
	 */
	private ItemStore[] items = { new ItemStore(Item.hatchet, 1), new ItemStore(Item.none, 1), new ItemStore(Item.none, 0), new ItemStore(Item.none, 0), new ItemStore(Item.none, 0) };
	
	public int woodCount = 0;
	public int stoneCount = 0;
	public int goldCount = 1;
	
	public boolean addItem(ItemStore item)
	{
		int i = hasRoom(item);
		if(i >= 0)
		{
			// A matching stack grows by the incoming count; an empty slot instead takes both the
			// item and the count.
			if(items[i].getItem() == item.getItem())
			{
				items[i].size += item.size;
			}
			if(items[i].getItem() == Item.none)
			{
				items[i].setItem(item.getItem(), item.size);
			}
			Game.g.notify("Got "+item.size+" "+item.getItem().name);
			return true;
		}
		return false;
	}
	
	/**
	 * A matching stack counts as having room while its size is below maxSize, whatever the
	 * incoming size; -1 means no slot fits.
	 */
	public int hasRoom(ItemStore item)
	{
		for(int i = 0; i < 5; i++)
		{
			if(items[i].getItem() == item.getItem() && items[i].size < items[i].getItem().maxSize)
			{
				return i;
			}
		}
		for(int i = 0; i < 5; i++)
		{
			if(items[i].getItem() == Item.none)
			{
				return i;
			}
		}
		return -1;
	}
	
	public void removeItem(Item item, int count)
	{
		for(int i = 0; i < 5; i++)
		{
			if(items[i].getItem() == item && items[i].size >= count)
			{
				items[i].size -= count;
				// A slot drained to zero or below is replaced with a fresh empty store.
				if(items[i].size <= 0)
				{
					count = 0 - items[i].size;
					items[i] = new ItemStore(Item.none, 0);
				}
				else
				{
					count = 0;
				}
			}
		}
	}
	
	public boolean hasItem(Item item, int count)
	{
		for(int i = 0; i < 5; i++)
		{
			if(items[i].getItem() == item && items[i].size >= count)
			{
				return true;
			}
		}
		return false;
	}
	
	public ItemStore getItem(int index)
	{
		return items[index];	
	}
	
	public void use(int index)
	{
		// While the cooldown runs, each use call pushes it one tick further, e.g. 5 becomes 6.
		if(Game.map.player.interactTimer > 0)
		{
			Game.map.player.interactTimer += 1;
			return;
		}
		if(items[index].use())
		{
			items[index] = new ItemStore(Item.none, 0);
		}
	}
	
	public void addWood(int amount)
	{
		// Zero or negative amounts are dropped without a notice, e.g. when a tree chop rolls 0
		// wood.
		if(amount <= 0) return;
		woodCount += amount;
		Game.g.notify("Got "+amount+" Wood.");
	}
	
	public void addStone(int amount)
	{
		if(amount <= 0) return;
		stoneCount += amount;
		Game.g.notify("Got "+amount+" Stone.");
	}
	
	public void addGold(int amount)
	{
		if(amount <= 0) return;
		goldCount += amount;
		Game.g.notify("Got "+amount+" Gold.");
	}
}
