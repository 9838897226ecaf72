package fennelix.mct;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;

/**
  * Values that determine how a cell is displayed. Cells share these objects, so a cell's values
  * are copied before one of them is changed.
  */
public class MlGridCellValues implements Cloneable
{
	public Color background = Color.lightGray;
	public Color foreground = Color.black;
	public Font font;
	/** Height of a text line and width of an average character of font, in pixels */
	public int fontHeight;
	public int fontWidth;
	public int alignment = MlGrid.ALIGNMENT_LEFT;
	/** 0 text only, 1 image only (IMAGE_CELL), 3 toggle, 4 option */
	public int type = 0;
	public boolean editable = false;
	public int leftMargin = 2;
	public int rightMargin = 2;
	public int topMargin = 1;
	public int bottomMargin = 1;
	/** Border type 0 is none, 1 a line */
	public int leftBorderType = 1;
	public int rightBorderType = 1;
	public int topBorderType = 1;
	public int bottomBorderType = 1;
	public Color leftBorderColor = Color.gray;
	public Color rightBorderColor = Color.gray;
	public Color topBorderColor = Color.gray;
	public Color bottomBorderColor = Color.gray;

	public MlGridCellValues()
	{
		setFont(new Font("SansSerif", Font.PLAIN, 12));
	}

	/**
	 * Sets the font and the line height and character width measured from it.
	 */
	public void setFont(Font f)
	{
		FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(f);

		font = f;
		fontHeight = fm.getHeight();
		fontWidth = fm.charWidth('0');
	}

	public MlGridCellValues copy()
	{
		try {
			return (MlGridCellValues) clone();
		} catch (CloneNotSupportedException e) { throw new InternalError(); }
	}
}
