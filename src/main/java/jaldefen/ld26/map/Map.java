/*
 * Holds a 128×96 grid of tiles, a list of live entities, and per-tile entity buckets that decide
 * drawing order. The constructor runs MapGen, which fills the tiles and sets the spawn point, then
 * centres the camera on that spawn and allocates the buckets. Each tick updates every entity and
 * resolves collisions between every ordered pair. It may spawn a zombie out of view, eases the
 * camera one pixel toward the player, and then draws the tiles while giving them random ticks.
 * addEntity and removeEntity keep zombieCount and the player reference in step with the list.
 */
package jaldefen.ld26.map;

import java.util.ArrayList;
import java.util.Random;

import jaldefen.ld26.Game;
import jaldefen.ld26.entity.Entity;
import jaldefen.ld26.entity.PlayerEntity;
import jaldefen.ld26.entity.ZombieEntity;
import jaldefen.ld26.gfx.Screen;

public class Map
{
	private int screenWidth = 10;
	private int screenHeight = 7;
	
	public int width = 128;
	public int height = 96;
	
	public int scrollX = 0;
	public int scrollY = 0;
	
	public PlayerEntity player;
	
	public int zombieCount;

	public int spawnX;
	public int spawnY;
	
	private Random random = new Random();

	/**
	 * Field initializers run in order, so width and height are already set when these arrays are
	 * sized.
	 */
	private Tile[][] tileData = new Tile[width][height];
	private ArrayList<Entity> entities = new ArrayList<Entity>();
	private ArrayList<Entity>[][] entityTiles = new ArrayList[width][height];
	
	public Map()
	{
		// Must come first: MapGen writes the spawnX and spawnY used to place the camera.
		new MapGen(this);
		// Centres the view on the spawn, e.g. a 10-tile-wide view is 160 px, so spawnX 808 gives
		// scrollX 728.
		scrollX = spawnX - (screenWidth * 16) / 2;
		scrollY = spawnY - (screenHeight * 16) / 2;
		for(int xt = 0; xt < width; xt++)
		{
			for(int yt = 0; yt < height; yt++)
			{
				entityTiles[xt][yt] = new ArrayList<Entity>();
			}
		}
	}
	
	public void tick()
	{
		for(int i  = 0; i < entities.size(); i++)
		{
			Entity entity = entities.get(i);
			entity.tick();
			// If the tick removed this entity, the list has shifted, so i steps back and the next
			// entity is not skipped.
			if(i >= entities.size() || entities.get(i) != entity) i--;
		}
		// Every ordered pair is tested, so each pair gets a chance to react in both directions;
		// cost grows with the square of the entity count.
		for(int i = 0; i < entities.size(); i++)
		{
			for(int j = 0; j < entities.size(); j++)
			{
				if(entities.get(j).collidesWith(entities.get(i)))
				{
					entities.get(j).collideWith(entities.get(i));	
				}
			}
		}
		// At most 500 zombies, with roughly one spawn attempt every 32 ticks.
		if(zombieCount < 500 && random.nextInt(32) == 0)
		{
			int xg = random.nextInt(width);
			int yg = random.nextInt(height);
			if(getTileAt(xg, yg) != Tile.water && !getTileAt(xg, yg).isSolid())
			{
				// Only tiles outside a box around the player qualify, so zombies do not appear on
				// screen.
				if(xg * 16 < player.x - (screenWidth * 16) / 2 || xg * 16 > player.x + (screenWidth * 16) || yg * 16 < player.y - (screenHeight * 16) / 2 || yg * 16 > player.y + (screenHeight * 16) / 2)
				{
					addEntity(new ZombieEntity(xg * 16 + 8, yg * 16 + 8));
				}
			}
		}
		if(player != null)
		{
			// The camera moves at most one pixel per axis per tick, so it trails a moving player.
			if(player.x > scrollX + (screenWidth * 16) / 2) scrollX+=1;
			if(player.x < scrollX + (screenWidth * 16) / 2) scrollX-=1;
			if(player.y > scrollY + (screenHeight * 16) / 2) scrollY+=1;
			if(player.y < scrollY + (screenHeight * 16) / 2) scrollY-=1;
		}
		// Drawing happens inside tick, so a separate render pass is not needed.
		renderAllTiles(Game.screen);
	}
	
	public void renderAllTiles(Screen screen)
	{
		for(int yt = 0; yt < height; yt++)
		{			
			for(int xt = 0; xt < width; xt++)
			{
				// Only tiles within the view, plus one tile of margin on the top and left, are
				// drawn.
				if(xt * 16 > scrollX - 16 && yt * 16 > scrollY - 16 && xt * 16 <= scrollX + screenWidth * 16 && yt * 16 <= scrollY + screenHeight * 16)
				{
					getTileAt(xt, yt).render(screen, xt * 16 - scrollX, yt * 16 - scrollY);
				}
				// Every tile, on screen or not, gets a random tick with chance 1/1600 per frame;
				// StumpTile uses this to regrow.
				if(random.nextInt(1600) == 0)
				{
					getTileAt(xt, yt).tick(xt, yt);
				}
			}
			// Entities in a row are drawn after that row's tiles, so lower rows overlap higher
			// ones.
			for(int xt = 0; xt < width; xt++)
			{
				ArrayList<Entity> es = entityTiles[xt][yt];
				for(int i = 0; i < es.size(); i++)
				{
					es.get(i).render(screen, scrollX, scrollY);
				}
			}
		}
	}
	
	public Tile getTileAt(int xt, int yt)
	{
		// Off-map reads return water, so the edges behave as sea; setTileAt ignores off-map
		// writes.
		if(xt < 0 || yt < 0 || xt >= width || yt >= height) return Tile.water;
		return tileData[xt][yt];
	}
	
	public void setTileAt(int xt, int yt, Tile tile)
	{
		if(xt < 0 || yt < 0 || xt >= width || yt >= height) return;
		tileData[xt][yt] = tile;
	}
	
	/**
	 * Scans all 12288 buckets; -1 means the entity is in none.
	 */
	public int getEntityTileX(Entity e)
	{
		for(int x = 0; x < width; x++)
		{
			for(int y = 0; y < height; y++)
			{
				if(entityTiles[x][y].contains(e))
				{
					return x;
				}
			}
		}
		return -1;
	}
	
	public int getEntityTileY(Entity e)
	{
		for(int x = 0; x < width; x++)
		{
			for(int y = 0; y < height; y++)
			{
				if(entityTiles[x][y].contains(e))
				{
					return y;
				}
			}
		}
		return -1;
	}
	
	/**
	 * The entity is first taken out of whatever bucket holds it, so it stays in at most one; xt
	 * and yt must be inside the map.
	 */
	public void setEntityTile(int xt, int yt, Entity e)
	{
		for(int x = 0; x < width; x++)
		{
			for(int y = 0; y < height; y++)
			{
				if(entityTiles[x][y].contains(e))
				{
					entityTiles[x][y].remove(e);
				}
			}
		}
		entityTiles[xt][yt].add(e);
	}
	
	public void addEntity(Entity entity)
	{
		entities.add(entity);
		// The most recently added PlayerEntity becomes the player.
		if(entity instanceof PlayerEntity)
		{
			player = (PlayerEntity)entity;
		}
		if(entity instanceof ZombieEntity)
		{
			zombieCount++;
		}
	}
	
	public void removeEntity(Entity entity)
	{
		entities.remove(entity);
		for(int x = 0; x < width; x++)
		{
			for(int y = 0; y < height; y++)
			{
				if(entityTiles[x][y].contains(entity))
				{
					entityTiles[x][y].remove(entity);
				}
			}
		}
		if(entity instanceof ZombieEntity)
		{
			zombieCount--;
		}
	}
}
