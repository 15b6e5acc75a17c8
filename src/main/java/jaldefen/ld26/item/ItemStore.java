/*
 * Holds an item with a remaining count that drops whenever the item reports a successful use.
 */
package jaldefen.ld26.item;

public class ItemStore
{
	private Item item;
	public int size;
	
	public ItemStore(Item item, int size)
	{
		this.item = item;
		this.size = size;
	}
	
	public Item getItem()
	{
		return item;
	}
	
	public void setItem(Item item, int size)
	{
		this.item = item;
		this.size = size;
	}
	
	public boolean use()
	{
		// Returns true once the count is zero or below, even if this use failed.
		if(item.use()) size--;
		if(size <= 0) return true;
		return false;
	}
}
