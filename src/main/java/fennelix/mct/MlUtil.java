package fennelix.mct;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

/**
  * Drawing routines used by MlGridCell. Each draws into rect, aligned horizontally by alignment
  * and centred vertically, and paints nothing outside clipRect.
  */
public class MlUtil
{
	/** A copy of g clipped to clipRect; the caller disposes of it */
	private static Graphics clip(Graphics g, Rectangle clipRect)
	{
		Graphics cg = g.create();

		cg.clipRect(clipRect.x, clipRect.y, clipRect.width, clipRect.height);
		return cg;
	}

	private static int alignX(int width, int alignment, Rectangle rect)
	{
		if (alignment == MlGrid.ALIGNMENT_CENTER)
			return rect.x + (rect.width - width) / 2;
		return rect.x;
	}

	public static void drawImage(Graphics g, Image image, ImageObserver observer, int width,
								 int height, int alignment, Rectangle rect, Rectangle clipRect)
	{
		Graphics cg = clip(g, clipRect);

		cg.drawImage(image, alignX(width, alignment, rect),
					 rect.y + (rect.height - height) / 2, observer);
		cg.dispose();
	}

	public static void drawString(Graphics g, String string, Font font, int alignment,
								  Rectangle rect, Rectangle clipRect)
	{
		Graphics cg = clip(g, clipRect);
		cg.setFont(font);
		FontMetrics fm = cg.getFontMetrics();

		cg.drawString(string, alignX(fm.stringWidth(string), alignment, rect),
					  rect.y + (rect.height - fm.getHeight()) / 2 + fm.getAscent());
		cg.dispose();
	}

	/**
	  * A square box of the given size at the left of rect, sunk by shadow lines of the given
	  * thickness, filled with fg when state is on.
	  */
	public static void drawToggle(Graphics g, boolean state, int size, int thickness, Color bg,
								  Color topShadow, Color bottomShadow, Color fg,
								  Rectangle rect, Rectangle clipRect)
	{
		Graphics cg = clip(g, clipRect);
		int x = rect.x, y = rect.y + (rect.height - size) / 2, i;

		cg.setColor(bg);
		cg.fillRect(x, y, size, size);
		for (i = 0; i < thickness; i++)
		{
			cg.setColor(topShadow);
			cg.drawLine(x+i, y+i, x+size-1-i, y+i);
			cg.drawLine(x+i, y+i, x+i, y+size-1-i);
			cg.setColor(bottomShadow);
			cg.drawLine(x+i, y+size-1-i, x+size-1-i, y+size-1-i);
			cg.drawLine(x+size-1-i, y+i, x+size-1-i, y+size-1-i);
		}
		if (state)
		{
			cg.setColor(fg);
			cg.fillRect(x+thickness+1, y+thickness+1, size-2*thickness-2, size-2*thickness-2);
		}
		cg.dispose();
	}

	/**
	  * A diamond of the given size at the left of rect, outlined in the shadow colours, filled
	  * with fg when state is on and with bg when off.
	  */
	public static void drawOption(Graphics g, boolean state, int size, int thickness, Color bg,
								  Color topShadow, Color bottomShadow, Color fg,
								  Rectangle rect, Rectangle clipRect)
	{
		Graphics cg = clip(g, clipRect);
		int half = size / 2, x = rect.x, y = rect.y + (rect.height - size) / 2, i;
		int[] xs = { x+half, x+size-1, x+half, x };
		int[] ys = { y, y+half, y+size-1, y+half };

		cg.setColor(state ? fg : bg);
		cg.fillPolygon(xs, ys, 4);
		for (i = 0; i < thickness; i++)
		{
			cg.setColor(topShadow);
			cg.drawLine(x+i, y+half, x+half, y+i);
			cg.drawLine(x+half, y+i, x+size-1-i, y+half);
			cg.setColor(bottomShadow);
			cg.drawLine(x+i, y+half, x+half, y+size-1-i);
			cg.drawLine(x+half, y+size-1-i, x+size-1-i, y+half);
		}
		cg.dispose();
	}
}
