/*
 * Checks the grid, MlIconMaker and MlArray through their public calls and a few fields. Each test
 * starts from a fresh three-column grid with one heading row, set up through resources. The grid
 * sits in a panel that records each MlGridEvent reaching it, and ids reads that record back and
 * empties it. Mouse input goes straight to the grid at points that GridClicks works out from the
 * grid's own row heights and column widths, so the clicks follow whatever layout the resources
 * produce.
 */
package fennelix.mct;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class MlGridTest
{
	MlGrid grid;
	/**
	 * Grid events in the order the holder got them; ids empties it, so each assertion sees only
	 * the events since the previous call.
	 */
	Vector events = new Vector();

	/** The grid in a panel that records the grid events reaching it, as an applet would */
	@Before
	public void setUp()
	{
		grid = new MlGrid();
		// Returning true marks every event as handled at this panel, and only MlGridEvent
		// instances are kept.
		Panel holder = new Panel() {
			public boolean handleEvent(Event e) {
				if (e instanceof MlGridEvent) events.addElement(e);
				return true;
			}
		};
		holder.add(grid);
		MlResources res = new MlResources();
		res.add("columns", 3);
		res.add("headingRows", 1);
		res.add("simpleHeadings", "|Name|Description");
		// Column 0 is 20 pixels wide, column 1 is 50 pixels and column 2 is 9 characters; the
		// clicks at x 30 and x 100 land in columns 1 and 2, as the events they post show.
		res.add("simpleWidths", "20p 50p 9c");
		// The policy is given by name and is turned into its Integer through the map's enum names.
		res.add("selectionPolicy", "SELECT_MULTIPLE_ROW");
		res.add("allowColumnResize", true);
		grid.setValues(res);
		grid.reshape(0, 0, 300, 400);
	}

	/**
	 * A negative row or column is left out of the list, so the resource reaches the grid itself
	 * or, with only a column, every row of that column.
	 */
	private void set(int row, int column, String name, Object value)
	{
		MlResources res = new MlResources();
		if (row >= 0) res.add("row", row);
		if (column >= 0) res.add("column", column);
		res.add(name, value);
		grid.setValues(res);
	}

	/**
	 * Writes each event as id:rowType,row,column; in the assertions rowType 0 is the heading and 1
	 * is content, and -1 stands for a row or column the event does not name.
	 */
	private String ids()
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < events.size(); i++)
		{
			MlGridEvent e = (MlGridEvent) events.elementAt(i);
			sb.append(e.id + ":" + e.rowType + "," + e.row + "," + e.column + " ");
		}
		events.removeAllElements();
		return sb.toString().trim();
	}

	@Test
	public void resourcesConvertByTheMapAndUnknownOnesWarn()
	{
		MlResources list = new MlResources();
		list.add("blankBackground", "#FF8000");
		list.add("selectionPolicy", "SELECT_NONE");
		list.add("cellType", 0);
		list.add("cellFont", new Font("Serif", Font.BOLD, 14));
		list.add("selectionPolicy", "NO_SUCH_VALUE");
		list.add("noSuchResource", 1);
		// convert changes the list in place, so each entry is checked by its position.
		grid._resourceMap.convert(list);

		assertEquals(new Color(0xFF8000), list.getResource(0).value);
		assertEquals(new Integer(MlGrid.SELECT_NONE), list.getResource(1).value);
		assertEquals(new Integer(0), list.getResource(2).value);
		assertTrue(list.getResource(3).converted);
		// Entry 4's name is known but NO_SUCH_VALUE was never added as an enum, so the lookup
		// gives null; entry 5's name is not in the map at all.
		assertFalse(list.getResource(4).converted);
		assertFalse(list.getResource(5).converted);

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The buffer catches what setValues prints, and finally restores System.out even when an
		// assertion fails.
		System.setOut(new PrintStream(printed));
		try {
			set(-1, -1, "noSuchResource", new Integer(1));
			assertTrue(printed.toString().indexOf("conversion failed for noSuchResource") >= 0);
			printed.reset();
			MlResources all = new MlResources();
			all.add("horizontalSizePolicy", "SIZE_TO_FIT");
			all.add("verticalSizePolicy", "SIZE_TO_FIT");
			all.add("scrollbarSize", 0);
			all.add("shadowThickness", 0);
			all.add("highlightRowMode", false);
			all.add("doubleBuffer", false);
			all.add("scrollRow", 0);
			all.add("blankBackground", "#FFFFFF");
			// column and rowType address the column and cell resources that come after them in the
			// list.
			all.add("column", 0);
			all.add("rowType", "HEADING");
			all.add("columnSizePolicy", "SIZE_FIXED");
			all.add("cellRightBorderType", "BORDER_NONE");
			all.add("cellLeftMargin", 1);
			all.add("cellRightMargin", 1);
			all.add("cellEditable", false);
			grid.setValues(all);
			grid.setBackground(Color.red);
			// Nothing printed means every resource above was recognised and converted.
			assertEquals("", printed.toString());
		} finally {
			System.setOut(out);
		}
	}

	@Test
	public void cellsAreAddressedByDefaultsColumnRowAndRowType()
	{
		MlResources res = new MlResources();
		res.add("cellDefaults", true);
		res.add("cellBackground", "#FFFFFF");
		grid.setValues(res);
		res.clear();
		res.add("cellDefaults", true);
		res.add("column", 0);
		res.add("cellType", "IMAGE_CELL");
		grid.setValues(res);
		grid.addRows(3);

		// defaults reach new cells only, the column's defaults those of its column
		assertEquals(Color.lightGray, grid.getCell(0, 1).getValues().background);
		// The heading row existed before the defaults were set and keeps light grey; the content
		// rows added afterwards get white.
		assertEquals(Color.white, grid.getCell(1, 1).getValues().background);
		assertEquals(MlGrid.IMAGE_CELL, grid.getCell(1, 0).getValues().type);
		assertEquals(0, grid.getCell(1, 1).getValues().type);
		assertEquals("Name", grid.getCell(0, 1).getString());

		// row and column: one content cell; the cells that shared its values keep them
		set(1, 2, "cellBackground", "#FF0000");
		// getCell counts the heading as row 0 while the row resource counts content rows, so
		// content row 1 is getCell row 2; the cells next to it still share a single values object.
		assertEquals(Color.red, grid.getCell(2, 2).getValues().background);
		assertEquals(Color.white, grid.getCell(1, 2).getValues().background);
		assertEquals(Color.white, grid.getCell(3, 2).getValues().background);
		assertSame(grid.getCell(1, 2).getValues(), grid.getCell(3, 2).getValues());

		// a column alone: every row of it, the heading too; with rowType, rows of that type
		set(-1, 1, "cellString", "x");
		// Rows 0 to 3 are the heading and the three content rows.
		for (int r = 0; r < 4; r++)
			assertEquals("x", grid.getCell(r, 1).getString());
		res.clear();
		res.add("column", 2);
		res.add("rowType", "HEADING");
		res.add("cellString", "heading");
		grid.setValues(res);
		assertEquals("heading", grid.getCell(0, 2).getString());
		// Content row 1 of column 2 never got a string.
		assertNull(grid.getCell(1, 2).getString());

		// a row past the content adresses nothing
		set(5, 1, "cellString", "y");
		// The content rows run from 0 to 2, so row 5 matches no cell and column 1 keeps x.
		assertEquals("x", grid.getCell(3, 1).getString());
	}

	/**
	 * The two-index form counts content rows only. With row and column types, each index counts
	 * within its type, and under ALL the heading row comes first. A cell outside a type or past
	 * the rows reads as null.
	 */
	@Test
	public void cellValuesAreReadByRowAndColumnType()
	{
		grid.addRows(2);
		set(1, 1, "cellString", "b");
		// The instance initializer sets a 1 by 1 size; with no rows the image is a single
		// transparent pixel.
		Image image = new MlIconMaker() {{ setDimensions(1, 1); }}.createImage(grid);
		set(0, 0, "cellImage", image);

		assertEquals("b", grid.getCellValue(1, 1, "cellString"));
		assertSame(image, grid.getCellValue(0, 0, "cellImage"));
		assertEquals("b", grid.getCellValue(MlGrid.CONTENT, 1, MlGrid.CONTENT, 1, "cellString"));
		assertEquals("Description", grid.getCellValue(MlGrid.HEADING, 0, MlGrid.ALL, 2, "cellString"));
		assertEquals("Name", grid.getCellValue(MlGrid.ALL, 0, MlGrid.ALL, 1, "cellString"));
		// Under ALL, content row 1 is row 2, after the heading.
		assertEquals("b", grid.getCellValue(MlGrid.ALL, 2, MlGrid.ALL, 1, "cellString"));
		assertNull(grid.getCellValue(2, 1, "cellString"));
		// Only heading rows were set up, so heading row 1 and heading-type columns hold no cells.
		assertNull(grid.getCellValue(MlGrid.HEADING, 1, MlGrid.CONTENT, 1, "cellString"));
		assertNull(grid.getCellValue(MlGrid.CONTENT, 0, MlGrid.HEADING, 1, "cellString"));
	}

	/**
	 * With true, a selection call posts one event for each row or cell whose state it changes;
	 * with false it changes the state and posts nothing. getSelectedRows lists rows in ascending
	 * order, or null when none is selected.
	 */
	@Test
	public void selectionByCallPostsAnEventPerChangeWhenAsked()
	{
		grid.addRows(4);
		assertNull(grid.getSelectedRows());
		assertEquals(-1, grid.getSelectedRow());

		grid.selectRow(3, true);
		grid.selectRow(1, true);
		grid.selectRow(1, true);
		grid.selectRow(0, false);
		// Selecting row 1 a second time, and selecting row 0 with false, post nothing.
		assertEquals("5016:1,3,-1 5016:1,1,-1", ids());
		assertArrayEquals(new int[] { 0, 1, 3 }, grid.getSelectedRows());
		assertEquals(0, grid.getSelectedRow());

		grid.deselectRow(0, false);
		grid.deselectAllRows(true);
		// Row 0 was already cleared silently, so only rows 1 and 3 post, in ascending order.
		assertEquals("5005:1,1,-1 5005:1,3,-1", ids());
		assertNull(grid.getSelectedRows());

		grid.selectCell(2, 1, true);
		grid.selectCell(0, 2, false);
		// Content row 2 is getCell row 3, because getCell counts the heading.
		assertTrue(grid.getCell(3, 1).isSelected());
		grid.deselectAllCells(true);
		// Deselecting posts for both selected cells, including the one selected silently.
		assertEquals("5014:1,2,1 5003:1,0,2 5003:1,2,1", ids());
		assertFalse(grid.getCell(1, 2).isSelected());

		grid.selectRow(2, false);
		// The content rows and their selection go, and the heading row stays.
		grid.deleteAllRows(MlGrid.CONTENT);
		assertNull(grid.getSelectedRows());
		assertEquals("Name", grid.getCell(0, 1).getString());
	}

	/**
	 * Sends the press and release synchronously, at time 0; unlike GridClicks.click, nothing
	 * passes through the system event queue.
	 */
	private void press(int x, int y, int modifiers)
	{
		grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_PRESSED, 0, modifiers, x, y, 1, false));
		grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_RELEASED, 0, modifiers, x, y, 1, false));
	}

	/** y in the middle of content row r, or of the heading for -1 */
	private int rowY(int r)
	{
		// Only y is used; the x of column 0 is dropped.
		return (r < 0 ? GridClicks.point(grid, MlGrid.HEADING, 0, 0) : GridClicks.point(grid, MlGrid.CONTENT, r, 0)).y;
	}

	@Test
	public void clicksSelectRowsByThePolicyAndPostCellEvents()
	{
		grid.addRows(5);
		press(30, rowY(1), 0);
		// Each content click posts the cell event first, then the row event.
		assertEquals("5014:1,1,1 5016:1,1,-1", ids());
		press(30, rowY(3), InputEvent.CTRL_DOWN_MASK);
		assertArrayEquals(new int[] { 1, 3 }, grid.getSelectedRows());
		press(30, rowY(1), InputEvent.CTRL_DOWN_MASK);
		assertArrayEquals(new int[] { 3 }, grid.getSelectedRows());
		// Drops the control-click events, which this test does not check.
		ids();
		// shift-click selects from the last clicked row
		press(30, rowY(4), InputEvent.SHIFT_DOWN_MASK);
		// The last click was the control-click on row 1, so shift on row 4 selects rows 1 to 4
		// even though that click had just deselected row 1.
		assertArrayEquals(new int[] { 1, 2, 3, 4 }, grid.getSelectedRows());
		press(100, rowY(0), 0);
		assertArrayEquals(new int[] { 0 }, grid.getSelectedRows());
		// Only the newly selected rows 1, 2 and 4 post. The plain click at x 100 on row 0 hits
		// column 2, clears rows 1 to 4 one event each, then selects row 0.
		assertEquals("5014:1,4,1 5016:1,1,-1 5016:1,2,-1 5016:1,4,-1 "
					 + "5014:1,0,2 5005:1,1,-1 5005:1,2,-1 5005:1,3,-1 5005:1,4,-1 5016:1,0,-1", ids());

		// a heading click posts SELECT_CELL and selects nothing
		press(30, rowY(-1), 0);
		assertEquals("5014:0,0,1", ids());

		set(-1, -1, "selectionPolicy", "SELECT_BROWSE_ROW");
		// Under SELECT_BROWSE_ROW control has no effect and the click replaces row 0 with row 2.
		press(30, rowY(2), InputEvent.CTRL_DOWN_MASK);
		assertArrayEquals(new int[] { 2 }, grid.getSelectedRows());

		set(-1, -1, "selectionPolicy", "SELECT_NONE");
		press(30, rowY(0), 0);
		// Under SELECT_NONE a click still posts its cell event but leaves the selection as it was.
		assertArrayEquals(new int[] { 2 }, grid.getSelectedRows());
		assertEquals("5014:1,2,1 5005:1,0,-1 5016:1,2,-1 5014:1,0,1", ids());
	}

	@Test
	public void draggingAHeadingEdgeResizesTheColumn()
	{
		// Column 1's right edge: the shadow, then 20 pixels of column 0 and 50 of column 1.
		int edge = grid._shadowThickness + 20 + 50;
		int y = rowY(-1);
		// The press is one pixel past the edge and the drag ends 30 pixels further, so column 1
		// grows from 50 to 80 pixels.
		grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_PRESSED, 0, 0, edge + 1, y, 1, false));
		grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_DRAGGED, 0, 0, edge + 31, y, 1, false));
		grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_RELEASED, 0, 0, edge + 31, y, 1, false));
		assertEquals(80, ((MlGridColumn) grid._colArray.get(1)).widthInPixels());
		// The resize posts one heading event naming column 1, and the press on the edge posts no
		// cell event.
		assertEquals("5011:0,-1,1", ids());

		// a column in characters becomes one in pixels
		edge = grid._shadowThickness + 20 + 80 + ((MlGridColumn) grid._colArray.get(2)).widthInPixels();
		// Column 2 starts at shadow plus 100, so edge is its right border; dragging to x 0 would
		// make the width negative, and the grid keeps 4 pixels.
		grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_PRESSED, 0, 0, edge, y, 1, false));
		grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_DRAGGED, 0, 0, 0, y, 1, false));
		assertEquals(4, ((MlGridColumn) grid._colArray.get(2)).widthInPixels());
		// After a drag the column is SIZE_FIXED, so its width is in pixels, not characters.
		assertEquals(MlGrid.SIZE_FIXED, ((MlGridColumn) grid._colArray.get(2)).getValues().sizePolicy);

		// without allowColumnResize a press there is a click
		set(-1, -1, "allowColumnResize", false);
		// Empties the record so that the next assertion sees only the click's events.
		ids();
		// This point lies inside column 1, now 80 pixels wide, so the press posts the heading cell
		// event.
		press(grid._shadowThickness + 60, y, 0);
		assertEquals("5014:0,0,1", ids());
	}

	@Test
	public void scrollRowScrollsTheContentUnderTheHeadings()
	{
		grid.addRows(100);
		set(-1, -1, "scrollRow", new Integer(40));
		grid.doLayout();
		// GridClicks skips the rows scrolled off above, so the point for content row 40 falls
		// where that row is shown.
		press(30, rowY(40), 0);
		assertEquals(40, grid.getSelectedRow());

		// it can't scroll past the rows that fill the grid
		set(-1, -1, "scrollRow", new Integer(500));
		grid.doLayout();
		// 500 is past the last of the 100 rows, so _scrollRow comes out lower, leaving the last
		// rows to fill the 400 pixels; the bounds allow for the row height the font gives.
		assertTrue(grid._scrollRow < 100 && grid._scrollRow > 70);
		assertEquals(grid._scrollRow, grid._vScrollbar.getValue());
	}

	@Test
	public void theIconMakerDrawsColouredPixelsAndLeavesTheRestTransparent() throws Exception
	{
		MlIconMaker maker = new MlIconMaker();
		maker.setDimensions(3, 2);
		maker.setColor('R', 0xFFAA0000);
		maker.setPixels("R R");
		maker.setPixels(" R");
		int[] pixels = new int[6];
		new PixelGrabber(maker.createImage(grid), 0, 0, 3, 2, pixels, 0, 3).grabPixels();
		// "R R" sets indexes 0 and 2, " R" sets index 4, and index 5 lies past that row's two
		// characters, so it stays 0.
		assertArrayEquals(new int[] { 0xFFAA0000, 0, 0xFFAA0000, 0, 0xFFAA0000, 0 }, pixels);

		// clear drops the rows and keeps the colours
		maker.clear();
		maker.setPixels("  R");
		new PixelGrabber(maker.createImage(grid), 0, 0, 3, 2, pixels, 0, 3).grabPixels();
		// The second row was never added again, so it is transparent, while R keeps its colour.
		assertArrayEquals(new int[] { 0, 0, 0xFFAA0000, 0, 0, 0 }, pixels);
	}

	@Test
	public void insertedSlotsAreEmptyAndHashCodesFarApartSortInOrder()
	{
		MlArray array = new MlArray();
		MlArrayItem a = new MlArrayItem(), b = new MlArrayItem();
		array.addItem(a);
		array.addItem(b);
		// Two empty slots open at index 1, moving b from 1 to 3 and updating its _pos.
		array.add(1, 2);
		assertNull(array.get(1));
		assertNull(array.get(2));
		assertSame(b, array.get(3));
		assertEquals(3, b._pos);

		// MAX_VALUE minus MIN_VALUE overflows an int, so these extremes show that compare still
		// puts the larger hash code first.
		assertTrue(array.compare(item(Integer.MAX_VALUE), item(Integer.MIN_VALUE)) > 0);
		MlGridCellArray cells = new MlGridCellArray();
		// The two cells differ only in the hash codes of their values objects.
		MlGridCell high = cell(Integer.MAX_VALUE), low = cell(Integer.MIN_VALUE);
		assertTrue(cells.compare(high, low) > 0);
		assertTrue(cells.compare(low, high) < 0);
	}

	private static MlArrayItem item(final int hash)
	{
		return new MlArrayItem() { public int hashCode() { return hash; } };
	}

	private static MlGridCell cell(final int hash)
	{
		MlGridCell cell = new MlGridCell();
		cell.setValues(new MlGridCellValues() { public int hashCode() { return hash; } });
		return cell;
	}

	@Test
	public void aCellInsideASpanNeedsOnlyRoomForItsBordersThatWay()
	{
		grid.addRows(1);
		MlGridCell cell = grid.getCell(1, 2);
		// These unspanned sizes are the expected ones in the direction that is not spanned.
		int height = cell.getPreferredHeight(grid, null, null, 1);
		int width = cell.getPreferredWidth(grid, null, null, 9);
		cell.setInRowSpan(true);
		// Inside a row span the cell asks for only 4 pixels of height.
		assertEquals(4, cell.getPreferredHeight(grid, null, null, 1));
		assertEquals(width, cell.getPreferredWidth(grid, null, null, 9));
		cell.setInRowSpan(false);
		cell.setInColumnSpan(true);
		assertEquals(height, cell.getPreferredHeight(grid, null, null, 1));
		assertEquals(4, cell.getPreferredWidth(grid, null, null, 9));
	}
}
