/*
 * Applet entry point: init builds the game, screen and map with a player at the map's spawn point,
 * start runs the intro loop and then the main game loop, and stop exits the process.
 */
package jaldefen.ld26;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Dimension;

import jaldefen.ld26.entity.PlayerEntity;
import jaldefen.ld26.gfx.Screen;
import jaldefen.ld26.map.Map;

public class GameApplet extends Applet {
	
	public void init(){
		Game.g = new Game();
		setPreferredSize(new Dimension(Game.WIDTH*Game.SCALE-10, Game.HEIGHT*Game.SCALE-10));
		this.setLayout(new BorderLayout());
		this.add(Game.g, BorderLayout.CENTER);
		this.addKeyListener(Game.input);
		requestFocus();
		setVisible(true);
		
		// The listener is added to both the applet and the game component so keys reach input
		// whichever holds focus.
		Game.g.addKeyListener(Game.input);
		
		Game.g.createBufferStrategy(2);
		// The screen draws through the game's buffer strategy, so the strategy is created first.
		Game.screen = new Screen(Game.g.getBufferStrategy());
		
		Game.map = new Map();
		Game.map.addEntity(new PlayerEntity(Game.map.spawnX, Game.map.spawnY));
	}

	public void start(){
		Intro intro = new Intro();
		while (intro.running()){
			System.out.println("Ticking intro");
			intro.tick();
			Game.screen.tick();
			Game.g.doTickFps();
		}
		// Runs after the intro finishes and continues until the game clears running.
		while (Game.g.running){
			Game.g.doLoop();
		}
	}
	
	public void stop(){
		System.exit(0);
	}
}
