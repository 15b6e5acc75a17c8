/*
 * Runs a fixed-rate game loop on an AWT canvas. An intro plays first. After that, each frame
 * either ticks the map or, while the crafting menu is open, redraws the tiles and runs the menu,
 * then draws the HUD and calls screen.tick. The window, screen, map, inventory and input live in
 * static fields that other classes share, so main must create the screen and map before gameLoop
 * starts. doTickFps paces every frame against an absolute deadline.
 */
package jaldefen.ld26;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;

import jaldefen.ld26.entity.PlayerEntity;
import jaldefen.ld26.gfx.Screen;
import jaldefen.ld26.item.Inventory;
import jaldefen.ld26.map.Map;

public class Game extends Canvas {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Logical resolution. main sizes the panel at WIDTH*SCALE and HEIGHT*SCALE minus 10, which
	 * gives 630 by 438.
	 */
	public static final int WIDTH = 160, HEIGHT = 112;
	public static final int SCALE = 4;
	public static final String TITLE = "Ludum Dare 26 : Hatchet";
	
	public static Game g;
	public static Screen screen;
	public static Map map;
	public static Inventory inventory = new Inventory();
	public static KeyInputer input = new KeyInputer();
	public static int tickCount = 0;

	public static final int GOALFPS = 32;
	/**
	 * Milliseconds per frame. Integer division gives 1000/32 = 31, so frames run slightly faster
	 * than GOALFPS.
	 */
	private static final int skipTicks = 1000 / GOALFPS;
	/**
	 * doTickFps sets this to false when a frame overran its deadline, and renderGui then shows
	 * "BEHIND!".
	 */
	public static boolean makingFps = true;
	/**
	 * The deadline advances by skipTicks each frame instead of restarting from the current time,
	 * so after a late frame the following frames skip sleeping until the schedule catches up.
	 */
	private long nextTick = System.currentTimeMillis();
	public boolean running = true;
	public boolean inMenu = false;
	private String notifyMsg = "Hello, minimal world.";
	/**
	 * Frames left before the message clears. notify sets it to 128, which is about four seconds at
	 * 32 fps.
	 */
	private int timeSinceNotify = 64;
	
	public void gameLoop(){
		
		Intro intro = new Intro();
		// The intro uses the same pacing as gameplay, and screen.tick runs after its own tick.
		while (intro.running()){
			System.out.println("Ticking intro");
			intro.tick();
			screen.tick();
			doTickFps();
		}
		while (running){
			doLoop();
		}
	}
	
	public void doLoop(){
		tickCount++;
		// The map is not ticked while the menu is open, so the world stays paused.
		if (!inMenu){
			timeSinceNotify--;
			if (timeSinceNotify <= 0){
				notifyMsg = "";
				timeSinceNotify = 0;
			}
			// isPressed consumes the press, so a single S press opens the menu once.
			if (input.s.isPressed()){
				inMenu = true;
				CraftMenu.prepare();
			}			
			map.tick();
		} else {
			// Tiles are drawn without ticking the map, so the menu is drawn over a still world.
			map.renderAllTiles(screen);
			CraftMenu.tick();
			CraftMenu.render();
			// CraftMenu clears isOpen itself, and the map resumes ticking on the next frame.
			if (!CraftMenu.isOpen) inMenu = false;
		}
	
		// The HUD is drawn after the map or menu so it lies on top, and screen.tick runs once all
		// drawing for the frame is done.
		renderGui();
		screen.tick();
		
		doTickFps();
	}
	
	public void doTickFps() {
		nextTick += skipTicks;
		// This is negative when the frame already overran, and then no sleep happens.
		long sleepTime = nextTick - System.currentTimeMillis();
		if (sleepTime >= 0) {
			makingFps = true;
			try {
				Thread.sleep(sleepTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} else {
			makingFps = false;
		}
	}
	
	private void renderGui(){
		screen.renderRectangle(0, 0, WIDTH, 16);
		screen.renderRectangle(0, 104, WIDTH, HEIGHT);
		
		// Title
		screen.renderText(0, 0, "HATCHET: LD26", 2);
		
		// Message
		screen.renderText(0, 32, notifyMsg, 2);
		
		// FPS
		String fpsString = "AIM FPS:"+GOALFPS;
		// Right-aligns the text at 8 units per character against an edge of 320. For example, "AIM
		// FPS:32" has 10 characters and is drawn at x 240.
		screen.renderText(320 - fpsString.length()*8, 0, fpsString, 2);
		
		if (!makingFps){
			screen.renderText(320 - "BEHIND!".length()*8, 8, "BEHIND!", 2);
		}
		
		// Inventory
		screen.renderText(0, 8, "Z", 1);
		screen.renderText(34, 8, "X", 1);
		screen.renderText(68, 8, "C", 1);
		screen.renderText(102, 8, "V", 1);
		screen.renderText(136, 8, "B", 1);
		// Five hotbar slots, labelled Z, X, C, V and B, are spaced 34 apart. A count is shown only
		// for stacks larger than one.
		for (int i = 0; i < 5; i++){
			inventory.getItem(i).getItem().render(screen, 8+34*i, 8);
			if (inventory.getItem(i).size > 1) screen.renderText(16+34*i, 8, ""+inventory.getItem(i).size, 1);
		}
		screen.renderText(72, 0, "S", 1);
		screen.render(80, 0, 8, 32, 8, 8);
		
		// Resources
		screen.render(0, 104, 0, 16, 8, 8);
		screen.renderText(8, 104, ""+inventory.woodCount, 1);
		screen.render(40, 104, 8, 16, 8, 8);
		screen.renderText(48, 104, ""+inventory.stoneCount, 1);
		screen.render(80, 104, 24, 16, 8, 8);
		screen.renderText(88, 104, ""+inventory.goldCount, 1);
		screen.render(120, 104, 0, 40, 8, 8);
		screen.renderText(128, 104, ""+map.player.health, 1);
	}
	
	/**
	 * Replaces any current message and keeps it on screen for 128 frames.
	 */
	public void notify(String msg){
		notifyMsg = msg;
		timeSinceNotify = 128;
	}
	
	public static void main(String[] args) {
		g = new Game();
		
		JFrame frame = new JFrame(TITLE);
		
		JPanel panel = (JPanel)frame.getContentPane();
		panel.setPreferredSize(new Dimension(WIDTH*SCALE-10, HEIGHT*SCALE-10));
		frame.add(g);
		g.setIgnoreRepaint(true);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setResizable(false);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		g.addKeyListener(input);
		
		g.requestFocus();
		// Double buffering. It has to be set up after the canvas is added and the frame is shown,
		// and Screen is built from this strategy.
		g.createBufferStrategy(2);
		screen = new Screen(g.getBufferStrategy());
		
		map = new Map();
		map.addEntity(new PlayerEntity(map.spawnX, map.spawnY));
		
		// pulls icon from jar
		try {
			URL url = g.getClass().getClassLoader().getResource("res/icon.png");
			BufferedImage icon = ImageIO.read(url);
			frame.setIconImage(icon);
		} catch (IOException e) {e.printStackTrace();}
		
		// Runs on the main thread and returns only once running becomes false.
		g.gameLoop();
	}
	
	/**
	 * Draws one final frame with the losing message. The loop below never returns, so Escape,
	 * handled in KeyInputer.keyTyped, is what ends the program.
	 */
	public static void playerDie(){
		map.renderAllTiles(screen);
		g.renderGui();
		// Centres the text. For example, 80 - (14/2)*8 = 24.
		screen.renderText(80 - ("You have lost!".length()/2)*8, 48, "You have lost!", 1);
		screen.renderText(160 - ("Press esc to exit.".length()/2)*8, 116, "Press esc to exit.", 2);
		screen.tick();
		while (true){
			
		}
	}
	
	public static void playerWin(){
		// Keeps the world ticking behind the win message until Z is pressed, then returns to the
		// caller.
		do {
			g.doTickFps();
			map.tick();
			g.renderGui();
			screen.renderText(80 - ("You win C:".length()/2)*8, 48, "You win C:", 1);
			screen.renderText(160 - ("Press esc to exit, or z to keep playing.".length()/2)*8, 116, "Press esc to exit, or z to keep playing.", 2);
			screen.tick();
		} while (!input.z.isPressed());
	}
}
