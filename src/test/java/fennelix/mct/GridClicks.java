package fennelix.mct;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;

/**
 * Where a user clicks a grid's cell, and such a click posted as the toolkit posts it.
 */
public class GridClicks
{
	/** The middle of a shown cell, its row counted within its type (MlGrid.HEADING or CONTENT) */
	public static Point point(MlGrid grid, int rowType, int row, int column)
	{
		int x = grid._shadowThickness, y = grid._shadowThickness, r, c;
		int target = (rowType == MlGrid.HEADING ? 0 : grid._headingRows) + row;
		int first = grid._headingRows + (grid._verticalSizePolicy == MlGrid.SIZE_FIXED ? grid._scrollRow : 0);

		for (r = 0; r < target; r++)
			if (r < grid._headingRows || r >= first)
				y += ((MlGridRow) grid._rowArray.get(r)).heightInPixels();
		for (c = 0; c < column; c++)
			x += ((MlGridColumn) grid._colArray.get(c)).widthInPixels();
		return new Point(x + ((MlGridColumn) grid._colArray.get(column)).widthInPixels() / 2,
						 y + ((MlGridRow) grid._rowArray.get(target)).heightInPixels() / 2);
	}

	/** A press and release on a content cell, with the modifiers held (InputEvent masks) */
	public static void click(MlGrid grid, int rowType, int row, int column, int modifiers)
	{
		Point p = point(grid, rowType, row, column);
		EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
		long now = System.currentTimeMillis();

		queue.postEvent(new MouseEvent(grid, MouseEvent.MOUSE_PRESSED, now, modifiers, p.x, p.y, 1, false));
		queue.postEvent(new MouseEvent(grid, MouseEvent.MOUSE_RELEASED, now, modifiers, p.x, p.y, 1, false));
	}
}
