package fennelix.mct;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.MemoryImageSource;
import java.util.Hashtable;
import java.util.Vector;

/**
  * Makes small images from rows of characters, each character a pixel of the colour set for it.
  * A character with no colour, such as a space, is a transparent pixel.
  */
public class MlIconMaker
{
	protected int _width;
	protected int _height;
	protected Hashtable _colors = new Hashtable();
	protected Vector _rows = new Vector();

	public void setDimensions(int width, int height)
	{
		_width = width;
		_height = height;
	}

	/** Sets the ARGB colour of the pixels written with c */
	public void setColor(char c, int argb)
	{
		_colors.put(new Character(c), new Integer(argb));
	}

	/** Adds the next row of pixels */
	public void setPixels(String row)
	{
		_rows.addElement(row);
	}

	/** Empties the pixel rows; the colours stay */
	public void clear()
	{
		_rows.removeAllElements();
	}

	/**
	  * Makes the image of the rows added so far, fully loaded. Rows and pixels beyond the
	  * dimensions are left out, missing ones are transparent.
	  */
	public Image createImage(Component comp)
	{
		int[] pixels = new int[_width * _height];

		for (int y = 0; y < _height && y < _rows.size(); y++)
		{
			String row = (String) _rows.elementAt(y);
			for (int x = 0; x < _width && x < row.length(); x++)
			{
				Integer argb = (Integer) _colors.get(new Character(row.charAt(x)));
				if (argb != null)
					pixels[y * _width + x] = argb.intValue();
			}
		}

		Image image = comp.createImage(new MemoryImageSource(_width, _height, pixels, 0, _width));
		MediaTracker tracker = new MediaTracker(comp);
		tracker.addImage(image, 0);
		try { tracker.waitForID(0); } catch (InterruptedException e) { }
		return image;
	}
}
