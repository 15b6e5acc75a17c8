/*
 * Defines the shared item kinds as static instances, which the rest of the code compares by
 * reference, together with what using each kind does. use starts a 5-tick interaction cooldown,
 * picks the tile the player faces and hands it to a trader if there is one. Otherwise it acts by
 * kind: the hatchet chops, the wall is placed, the shovel digs or harvests, potato and meat heal,
 * a potato can be planted, and the Maximaliser wins the game. A true result tells Inventory.use to
 * empty the slot, so only items that were used up return true.
 */
package jaldefen.ld26.item;

import java.util.Random;

import jaldefen.ld26.Game;
import jaldefen.ld26.Sound;
import jaldefen.ld26.entity.PlayerAttack;
import jaldefen.ld26.entity.SparklySparklyParticle;
import jaldefen.ld26.gfx.Screen;
import jaldefen.ld26.map.PotatoTile;
import jaldefen.ld26.map.Tile;
import jaldefen.ld26.map.TraderNPCTile;

public class Item
{
	/**
	 * The last two numbers are the sprite's pixel position on the sheet, the second number the
	 * largest stack size.
	 */
	public static Item hatchet = new Item("Hatchet", 99, 0, 32);
	public static Item wall = new Item("Wall", 99, 0, 24);
	public static Item shovel = new Item("Shovel", 99, 8, 24);
	public static Item potato = new Item("Potato", 99, 16, 24);
	public static Item meat = new Item("Meat", 99, 24, 24);
	public static Item max = new Item("Maximaliser", 10, 16, 32);
	
	/**
	 * Marks an empty inventory slot.
	 */
	public static Item none = new Item("EMPTY", 1, 24, 40);
	
	public String name;
	public int maxSize;
	public int spriteX;
	public int spriteY;
	
	private Random random = new Random();
	
	public Item(String name, int maxSize, int spriteX, int spriteY)
	{
		this.name = name;
		this.maxSize = maxSize;
		this.spriteX = spriteX;
		this.spriteY = spriteY;
	}
	
	public void render(Screen screen, int x, int y)
	{
		screen.render(x, y, spriteX, spriteY, 8, 8);
	}
	
	public boolean use()
	{
		Game.map.player.interactTimer = 5;
		int tileX = Game.map.player.getTileX();
		int tileY = Game.map.player.getTileY();
		// dir: 0 = down, 1 = up, 2 = right, 3 = left
		if(Game.map.player.dir == 0 && Game.map.player.y % 16 >= 8)
		{
			// The target only moves to the neighbouring tile once the player's offset within its
			// 16-pixel tile reaches the middle on the facing side; e.g. y = 40 gives 40 % 16 = 8,
			// so facing down targets the tile below.
			tileY+=1;
		}
		if(Game.map.player.dir == 1 && Game.map.player.y % 16 <= 8)
		{
			tileY-=1;
		}
		if(Game.map.player.dir == 2 && Game.map.player.x % 16 >= 8)
		{
			tileX+=1;
		}
		if(Game.map.player.dir == 3 && Game.map.player.x % 16 <= 8)
		{
			tileX-=1;
		}
		Tile tile = Game.map.getTileAt(tileX, tileY);
		
		if(tile instanceof TraderNPCTile)
		{
			((TraderNPCTile)tile).tryTrade(this);
			// Trading never uses up the item here, so the slot is kept.
			return false;
		}
		
		// Point 6 pixels ahead of the player in the facing direction where the swing effect is
		// spawned.
		int ax = Game.map.player.x;
		int ay = Game.map.player.y;
		if(Game.map.player.dir == 0)
		{
			ay += 6;
		}
		if(Game.map.player.dir == 1)
		{
			ay -= 6;
		}
		if(Game.map.player.dir == 2)
		{
			ax += 6;
		}
		if(Game.map.player.dir == 3)
		{
			ax -= 6;
		}
		if(this == hatchet)
		{
			Game.map.addEntity(new PlayerAttack(ax, ay, 4));
			// A stump or wall is cleared to ground for exactly 1 wood; a tree only becomes a stump
			// and yields 0 or 1 wood.
			if(tile == Tile.stump || tile == Tile.wall)
			{
				Sound.rumble.play();
				Game.map.setTileAt(tileX, tileY, Tile.ground);
				Game.inventory.addWood(1);
			}
			if(tile == Tile.tree)
			{
				Sound.hit.play();
				Game.map.setTileAt(tileX, tileY, Tile.stump);
				Game.inventory.addWood(random.nextInt(2));
			}
		}
		// Walls can only go on ground and never on the tile the player stands on.
		if(this == wall && tile == Tile.ground && !(tileX == Game.map.player.getTileX() && tileY == Game.map.player.getTileY()))
		{
			Sound.bump.play();
			Game.map.setTileAt(tileX, tileY, Tile.wall);
			return true;
		}
		if(this == shovel)
		{
			Game.map.addEntity(new PlayerAttack(ax, ay, 3));
			if(tile == Tile.ground)
			{
				Sound.dig.play();
				Game.map.setTileAt(tileX, tileY, Tile.pit);
				// The rolls are chained, so a stone comes at 1/8, a potato at 7/8 × 1/40, and gold
				// only after both fail, at 7/8 × 39/40 × 1/100.
				if(random.nextInt(8) == 0)
				{
					Game.inventory.addStone(1);
				}
				else if(random.nextInt(40) == 0)
				{
					Game.inventory.addItem(new ItemStore(potato, 1));
				}
				else if(random.nextInt(100) == 0)
				{
					Game.inventory.addGold(1);
				}
			}
			if(tile instanceof PotatoTile)
			{
				// A grown potato yields stage + 1 potatoes, e.g. stage 2 gives 3.
				Game.inventory.addItem(new ItemStore(potato, ((PotatoTile)tile).stage + 1));
				Game.map.setTileAt(tileX, tileY, Tile.ground);
			}
		}
		
		if(this == potato)
		{
			// Healing takes priority over planting; at full health off ground the potato is kept.
			if(Game.map.player.health < 100)
			{
				Game.map.player.heal(15);
				return true;
			}
			else if(tile == Tile.ground)
			{
				Game.map.setTileAt(tileX, tileY, Tile.potato1);
				return true;
			}
		}
		if(this == meat && Game.map.player.health < 100)
		{
			Game.map.player.heal(25);
			return true;
		}
		
		
		if(this == max)
		{
			Game.screen.maximalise();
			// Between 512 and 1535 sparkles are scattered over the visible area.
			int sparkles = random.nextInt(1024) + 512;
			for(int i = 0; i < sparkles; i++)
			{
				Game.map.addEntity(new SparklySparklyParticle(Game.map.scrollX + random.nextInt(Game.WIDTH), Game.map.scrollY + random.nextInt(Game.HEIGHT)));
			}
			Sound.max.play();
			// The Maximaliser removes itself and returns false, so Inventory.use does not clear
			// the slot a second time.
			Game.inventory.removeItem(max, 1);
			Game.playerWin();
			return false;
		}
		return false;
	}
}
