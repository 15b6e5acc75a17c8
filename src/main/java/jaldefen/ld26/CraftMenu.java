/*
 * A static crafting menu: each CraftRecipe adds itself to the shared list when constructed,
 * prepare opens the menu, tick handles keys and crafting, and render draws the list, a cursor and
 * the selected recipe's wood, stone and gold costs.
 */
package jaldefen.ld26;

import java.util.ArrayList;

import jaldefen.ld26.item.Item;

public class CraftMenu {
	/**
	 * Declared before the recipe fields because static initializers run in order, and each recipe
	 * constructor adds to this list.
	 */
	private static ArrayList<CraftRecipe> recipes = new ArrayList<CraftRecipe>();
	
	// Each recipe registers itself with the menu when constructed
	private static CraftRecipe 
		shovel = new CraftRecipe(Item.shovel,25,0,0),
		wall = new CraftRecipe(Item.wall,1,1,0),
		hatchet = new CraftRecipe(Item.hatchet,25,5,0),
		max = new CraftRecipe(Item.max,50,30,20);
	/**
	 * Index into recipes of the highlighted row.
	 */
	private static int selected;
	private static int length;
	
	public static boolean isOpen = false;
	
	public static void prepare(){
		selected = 0;
		// Cached so tick can bound the selection; with four recipes, moving down from 3 gives 4,
		// which resets to 0.
		length = recipes.size();
		isOpen = true;
	}
	
	public static void tick(){
		if (Game.input.down.isPressed()) selected++;
		if (Game.input.up.isPressed()) selected--;
		// Out-of-range values snap to 0, so up from the top row stays on row 0 rather than jumping
		// to the last.
		if (selected >= length || selected < 0) selected = 0;
		if (Game.input.s.isPressed()) isOpen = false;
		if (Game.input.right.isPressed() && recipes.get(selected).canMake()) recipes.get(selected).make();
	}
	
	public static void render(){
		for (int i = 0; i < recipes.size(); i++) {
			Game.screen.renderText(104, i*8+16, recipes.get(i).result.name, 1);
			recipes.get(i).result.render(Game.screen, 96, i*8+16);
		}
		// Rows are 8 pixels apart starting at y 16, so the cursor sits at selected*8+16 left of
		// the icons.
		Game.screen.renderText(88, selected*8+16, ">", 1);
		// The cost row at y 96 shows three icons at x 0, 40 and 80, each followed by its number 8
		// pixels to the right.
		Game.screen.render(0, 96, 0, 16, 8, 8);
		Game.screen.renderText(8, 96, ""+recipes.get(selected).requiredWood, 1);
		Game.screen.render(40, 96, 8, 16, 8, 8);
		Game.screen.renderText(48, 96, ""+recipes.get(selected).requiredStone, 1);
		Game.screen.render(80, 96, 24, 16, 8, 8);
		Game.screen.renderText(88, 96, ""+recipes.get(selected).requiredGold, 1);
	}
	
	public static void addRecipe(CraftRecipe recipe){
		recipes.add(recipe);
	}
}
