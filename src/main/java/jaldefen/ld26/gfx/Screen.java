/*
 * Draws sprites, text and black rectangles, scaled by Game.SCALE, onto either an applet's graphics
 * or a BufferStrategy's draw graphics, chosen by which constructor is used. Both constructors load
 * the sprite and font sheets from the class path, and maximalise and minimalise swap the sprite
 * sheet. Callers draw a frame and then call tick, which disposes the current graphics. In buffer
 * mode it shows the buffer; in either mode it takes fresh graphics and clears them to black for
 * the next frame.
 */
package jaldefen.ld26.gfx;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferStrategy;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import jaldefen.ld26.Game;

public class Screen
{

	private BufferedImage sheet;
	private BufferedImage fontsheet;

	private BufferStrategy bstrategy;
	private Graphics2D g;

	public boolean appletMode = false;
	private Applet applet;

	public boolean isMax = false;

	public Screen(Applet applet)
	{
		this.applet = applet;
		appletMode = true;

		g = (Graphics2D) applet.getGraphics();

		this.sheet = loadSheet("res/sheet.png");
		this.fontsheet = loadSheet("res/fontsheet.png");
	}

	public Screen(BufferStrategy bstrategy)
	{
		this.bstrategy = bstrategy;
		g = (Graphics2D) bstrategy.getDrawGraphics();

		this.sheet = loadSheet("res/sheet.png");
		this.fontsheet = loadSheet("res/fontsheet.png");
	}

	public BufferedImage loadSheet(String path)
	{
		try
		{
			URL url = this.getClass().getClassLoader().getResource(path);
			// A missing resource is turned into an IOException, so both failures print a stack
			// trace and return null instead of throwing.
			if (url == null) throw new IOException();
			return ImageIO.read(url);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public void maximalise()
	{
		this.sheet = loadSheet("res/sheet_maximalised.png");
		isMax = true;
	}

	public void minimalise()
	{
		this.sheet = loadSheet("res/sheet.png");
		isMax = false;
	}

	public void tick()
	{
		// The old graphics is released before a new one is taken, so nothing may draw through g
		// between these steps.
		g.dispose();
		if (appletMode)
		{
			applet.setVisible(true);
			g = (Graphics2D) applet.getGraphics();
			g.setColor(Color.black);
			g.fillRect(0, 0, Game.WIDTH * Game.SCALE, Game.HEIGHT * Game.SCALE);
		}
		else
		{
			bstrategy.show();
			g = (Graphics2D) bstrategy.getDrawGraphics();
			g.setColor(Color.black);
			g.fillRect(0, 0, Game.WIDTH * Game.SCALE, Game.HEIGHT * Game.SCALE);
		}
	}

	public void render(int xp, int yp, int xSubS, int ySubS, int wSubS, int hSubS)
	{
		// The source rectangle is in sheet pixels and the destination is scaled, e.g. an 8x8 tile
		// at (10,5) with SCALE 3 is drawn 24x24 at (30,15).
		BufferedImage tile = sheet.getSubimage(xSubS, ySubS, wSubS, hSubS);
		g.drawImage(tile, xp * Game.SCALE, yp * Game.SCALE, wSubS * Game.SCALE, hSubS * Game.SCALE, null);
	}

	public void renderText(int xp, int yp, String text, int scale)
	{
		// Upper-casing lets lower-case letters use the same glyphs; a character in none of the
		// rows draws nothing but still advances the position by 8.
		text = text.toUpperCase();
		// Each string is one 8px row of glyphs in the font sheet
		String firstRow = "ABCDEFGHIJKLMNOP";
		String secondRow = "QRSTUVWXYZ012345";
		String thirdRow = "6789.,$#>!?'\"_: ";
		for (int i = 0; i < text.length(); i++)
		{
			int ax = -1;
			int ay = -1;
			// The rows are searched in turn; no character appears in more than one row, so at most
			// one lookup sets ax and ay.
			int val = firstRow.indexOf(text.charAt(i));
			if (val != -1)
			{
				ay = 0;
				ax = val;
			}
			val = secondRow.indexOf(text.charAt(i));
			if (val != -1)
			{
				ay = 1;
				ax = val;
			}
			val = thirdRow.indexOf(text.charAt(i));
			if (val != -1)
			{
				ay = 2;
				ax = val;
			}
			if (ax > -1 && ay > -1)
			{
				BufferedImage character = fontsheet.getSubimage(ax * 8, ay * 8, 8, 8);
				// Values are multiplied by SCALE and then divided by scale, so scale 2 draws at
				// half size; e.g. an 8-pixel glyph with SCALE 3 and scale 2 becomes 12 pixels,
				// with remainders truncated.
				g.drawImage(character, (xp + i * 8) * Game.SCALE / scale, yp * Game.SCALE / scale, character.getWidth() * Game.SCALE / scale, character.getHeight() * Game.SCALE / scale, null);
			}
		}
	}
	
	public void renderRectangle(int x, int y, int w, int h)
	{
		g.setColor(Color.black);
		// Position and size are scaled like render, and the graphics colour is left set to black
		// afterwards.
		g.fillRect(x * Game.SCALE, y * Game.SCALE, w * Game.SCALE, h * Game.SCALE);
	}

}
