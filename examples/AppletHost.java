// Stands in for the browser or applet viewer that hosts GameApplet: it does the host's part and no more.
// Run from the built jar: java -cp target/hatchet.jar examples/AppletHost.java
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import jaldefen.ld26.Game;
import jaldefen.ld26.GameApplet;

public class AppletHost {
	public static void main(String[] args) {
		GameApplet applet = new GameApplet();
		Frame frame = new Frame(Game.TITLE);
		frame.add(applet);
		frame.setSize(Game.WIDTH * Game.SCALE, Game.HEIGHT * Game.SCALE + 30);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				applet.stop();
			}
		});
		frame.setVisible(true);
		applet.init();
		applet.start();
	}
}
