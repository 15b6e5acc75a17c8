/*
 * Solid trader tile whose trades are index-matched input and output lists, filled by its name in
 * the constructor. tryTrade looks for an input matching the player's selected item and calls
 * doTrade. doTrade pays the input, gives the output and posts a message, only if the payment can
 * be made. The tile is drawn as two sprites with its name as text.
 */
package jaldefen.ld26.map;

import java.util.ArrayList;

import jaldefen.ld26.Game;
import jaldefen.ld26.gfx.Screen;
import jaldefen.ld26.item.Item;
import jaldefen.ld26.trade.TraderInput;
import jaldefen.ld26.trade.TraderOutput;

public class TraderNPCTile extends Tile
{
	/**
	 * inputs.get(i) and outputs.get(i) form one trade, so both lists must stay the same length.
	 */
	public ArrayList<TraderInput> inputs;
	public ArrayList<TraderOutput> outputs;
	
	private int spritex;
	private int spritey;
	private String name;

	public TraderNPCTile(int spritex, int spritey, String name)
	{
		this.spritex = spritex;
		this.spritey = spritey;
		this.name = name;
		this.inputs = new ArrayList<TraderInput>();
		this.outputs = new ArrayList<TraderOutput>();
		
		// These == checks work because Tile passes string literals, which Java interns into the
		// same objects as these.
		if(name == "Logger")
		{
			inputs.add(TraderInput.wood30);
			outputs.add(TraderOutput.gold1);
		}
		if(name == "Butcher")
		{
			inputs.add(TraderInput.gold1);
			outputs.add(TraderOutput.meat5);
			inputs.add(TraderInput.meat5);
			outputs.add(TraderOutput.gold1);
		}
		if(name == "Gardener")
		{
			inputs.add(TraderInput.gold1);
			outputs.add(TraderOutput.potato15);
			inputs.add(TraderInput.potato15);
			outputs.add(TraderOutput.gold1);
		}
		if(name == "Farmer")
		{
			inputs.add(TraderInput.gold1);
			outputs.add(TraderOutput.shovel1);
			inputs.add(TraderInput.shovel1);
			outputs.add(TraderOutput.gold1);
		}
		if(name == "Miner")
		{
			inputs.add(TraderInput.stone10);
			outputs.add(TraderOutput.gold1);
		}
	}
	
	@Override
	public void render(Screen screen, int x, int y)
	{
		screen.render(x, y - 8, 80, 16, 16, 16);
		screen.render(x, y + 8, spritex * 8, spritey * 8, 16, 8);
		screen.renderText(x * 4, y * 4 + 28, name, 4);
	}
	
	@Override
	public boolean isSolid()
	{
		return true;
	}
	
	public void tryTrade(Item selected)
	{
		// Tries matching inputs in order and stops at the first trade that succeeds, so a failed
		// payment falls through to later matches.
		for(int i = 0; i < inputs.size(); i++)
		{
			if(inputs.get(i).isItem && inputs.get(i).item == selected)
			{
				if(doTrade(i)) return;
			}
		}
		// With nothing selected only trade 0 is tried; for the Butcher that is gold1 for meat5.
		if(selected == Item.none)
		{
			doTrade(0);
		}
	}
	
	public boolean doTrade(int index)
	{
		TraderInput in = inputs.get(index);
		TraderOutput out = outputs.get(index);
		// The return value tells tryTrade whether to stop searching.
		if(in.canPay())
		{
			String tradeString = "Traded "+in.getTradeString()+"for "+out.getTradeString();
			in.pay();
			out.give();
			Game.g.notify(tradeString);
			return true;
		}
		return false;
	}
}
