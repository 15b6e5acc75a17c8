/*
 * A Screen drawing into an in-memory image the size of the window, so tests run without showing
 * anything. It records every string passed to renderText before drawing it.
 */
package jaldefen.ld26;

import java.awt.BufferCapabilities;
import java.awt.Graphics;
import java.awt.image.BufferStrategy;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import jaldefen.ld26.gfx.Screen;

// A Screen that draws into an image instead of a window, and keeps the texts it was given
public class TestScreen extends Screen {
	/**
	 * Grows until a test clears it.
	 */
	public List<String> texts = new ArrayList<String>();

	public TestScreen() {
		// show does nothing and contents are never lost, so each frame just draws into the image.
		super(new BufferStrategy() {
			private BufferedImage image = new BufferedImage(Game.WIDTH * Game.SCALE, Game.HEIGHT * Game.SCALE, BufferedImage.TYPE_INT_ARGB);

			public BufferCapabilities getCapabilities() { return null; }
			public Graphics getDrawGraphics() { return image.createGraphics(); }
			public boolean contentsLost() { return false; }
			public boolean contentsRestored() { return false; }
			public void show() {}
		});
	}

	@Override
	public void renderText(int xp, int yp, String text, int scale) {
		// Recorded before drawing, so the text is kept even if drawing fails.
		texts.add(text);
		super.renderText(xp, yp, text, scale);
	}
}
