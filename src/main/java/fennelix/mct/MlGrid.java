package fennelix.mct;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.Scrollbar;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import unnamed.Ml30Key;

/**
  * A grid of cells: heading rows fixed at the top and content rows below them, in columns.
  * Everything is set through resources (see setValues). _rowArray holds every row, heading rows
  * first, and each row holds one cell per column. Changes are laid out and painted once, later,
  * by MlGridTimer.
  */
public class MlGrid extends MlPanel
{
	// Values of the enum resources
	public static final int SIZE_FIXED = 0;
	public static final int SIZE_TO_FIT = 1;
	public static final int SELECT_NONE = 0;
	public static final int SELECT_BROWSE_ROW = 1;
	public static final int SELECT_MULTIPLE_ROW = 2;
	public static final int IMAGE_CELL = 1;
	public static final int ALIGNMENT_LEFT = 0;
	public static final int ALIGNMENT_CENTER = 1;
	public static final int BORDER_NONE = 0;

	/**
	 * Row and column types, as MlGridEvent prints them. ALL counts every row or column.
	 */
	public static final int HEADING = 0;
	public static final int CONTENT = 1;
	public static final int FOOTER = 2;
	public static final int ALL = 3;

	/** Size policy of a column whose width is in characters, of a row whose height is in lines */
	private static final int SIZE_CHARACTERS = 1;

	// Indexes of the grid's resources; 1 to 3 are MlPanel's
	private static final int COLUMNS = 4;
	private static final int HEADING_ROWS = 5;
	private static final int SIMPLE_HEADINGS = 6;
	private static final int SIMPLE_WIDTHS = 7;
	private static final int HORIZONTAL_SIZE_POLICY = 8;
	private static final int VERTICAL_SIZE_POLICY = 9;
	private static final int SCROLLBAR_SIZE = 10;
	private static final int SELECTION_POLICY = 11;
	private static final int ALLOW_COLUMN_RESIZE = 12;
	private static final int SHADOW_THICKNESS = 13;
	private static final int BLANK_BACKGROUND = 14;
	private static final int HIGHLIGHT_ROW_MODE = 15;
	private static final int DOUBLE_BUFFER = 16;
	private static final int LAYOUT_FROZEN = 17;
	private static final int SCROLL_ROW = 18;
	private static final int COLUMN_SIZE_POLICY = 19;
	// Which cells a list acts on
	private static final int CELL_DEFAULTS = 20;
	private static final int ROW = 21;
	private static final int COLUMN = 22;
	private static final int ROW_TYPE = 23;
	// Cell contents
	private static final int CELL_STRING = 24;
	private static final int CELL_IMAGE = 25;
	// Cell values
	private static final int CELL_TYPE = 26;
	private static final int CELL_FONT = 27;
	private static final int CELL_BACKGROUND = 28;
	private static final int CELL_ALIGNMENT = 29;
	private static final int CELL_LEFT_BORDER_TYPE = 30;
	private static final int CELL_RIGHT_BORDER_TYPE = 31;
	private static final int CELL_TOP_BORDER_TYPE = 32;
	private static final int CELL_BOTTOM_BORDER_TYPE = 33;
	private static final int CELL_LEFT_MARGIN = 34;
	private static final int CELL_RIGHT_MARGIN = 35;
	private static final int CELL_EDITABLE = 36;

	// Resource map shared by all grids
	private static MlResourceMap _gridResMap;

	private static synchronized MlResourceMap gridResourceMap()
	{
		if (_gridResMap != null) return _gridResMap;

		MlResourceMap map = new MlResourceMap();
		map.add("columns", COLUMNS, MlResourceMap.TYPE_VALUE);
		map.add("headingRows", HEADING_ROWS, MlResourceMap.TYPE_VALUE);
		map.add("simpleHeadings", SIMPLE_HEADINGS, MlResourceMap.TYPE_VALUE);
		map.add("simpleWidths", SIMPLE_WIDTHS, MlResourceMap.TYPE_VALUE);
		map.add("horizontalSizePolicy", HORIZONTAL_SIZE_POLICY, MlResourceMap.TYPE_ENUM);
		map.add("verticalSizePolicy", VERTICAL_SIZE_POLICY, MlResourceMap.TYPE_ENUM);
		map.add("scrollbarSize", SCROLLBAR_SIZE, MlResourceMap.TYPE_VALUE);
		map.add("selectionPolicy", SELECTION_POLICY, MlResourceMap.TYPE_ENUM);
		map.add("allowColumnResize", ALLOW_COLUMN_RESIZE, MlResourceMap.TYPE_VALUE);
		map.add("shadowThickness", SHADOW_THICKNESS, MlResourceMap.TYPE_VALUE);
		map.add("blankBackground", BLANK_BACKGROUND, MlResourceMap.TYPE_COLOR);
		map.add("highlightRowMode", HIGHLIGHT_ROW_MODE, MlResourceMap.TYPE_VALUE);
		map.add("doubleBuffer", DOUBLE_BUFFER, MlResourceMap.TYPE_VALUE);
		map.add("layoutFrozen", LAYOUT_FROZEN, MlResourceMap.TYPE_VALUE);
		map.add("scrollRow", SCROLL_ROW, MlResourceMap.TYPE_VALUE);
		map.add("columnSizePolicy", COLUMN_SIZE_POLICY, MlResourceMap.TYPE_ENUM);
		map.add("cellDefaults", CELL_DEFAULTS, MlResourceMap.TYPE_VALUE);
		map.add("row", ROW, MlResourceMap.TYPE_VALUE);
		map.add("column", COLUMN, MlResourceMap.TYPE_VALUE);
		map.add("rowType", ROW_TYPE, MlResourceMap.TYPE_ENUM);
		map.add("cellString", CELL_STRING, MlResourceMap.TYPE_VALUE);
		map.add("cellImage", CELL_IMAGE, MlResourceMap.TYPE_VALUE);
		map.add("cellType", CELL_TYPE, MlResourceMap.TYPE_ENUM);
		map.add("cellFont", CELL_FONT, MlResourceMap.TYPE_VALUE);
		map.add("cellBackground", CELL_BACKGROUND, MlResourceMap.TYPE_COLOR);
		map.add("cellAlignment", CELL_ALIGNMENT, MlResourceMap.TYPE_ENUM);
		map.add("cellLeftBorderType", CELL_LEFT_BORDER_TYPE, MlResourceMap.TYPE_ENUM);
		map.add("cellRightBorderType", CELL_RIGHT_BORDER_TYPE, MlResourceMap.TYPE_ENUM);
		map.add("cellTopBorderType", CELL_TOP_BORDER_TYPE, MlResourceMap.TYPE_ENUM);
		map.add("cellBottomBorderType", CELL_BOTTOM_BORDER_TYPE, MlResourceMap.TYPE_ENUM);
		map.add("cellLeftMargin", CELL_LEFT_MARGIN, MlResourceMap.TYPE_VALUE);
		map.add("cellRightMargin", CELL_RIGHT_MARGIN, MlResourceMap.TYPE_VALUE);
		map.add("cellEditable", CELL_EDITABLE, MlResourceMap.TYPE_VALUE);

		map.addEnum("SIZE_FIXED", SIZE_FIXED);
		map.addEnum("SIZE_TO_FIT", SIZE_TO_FIT);
		map.addEnum("SELECT_NONE", SELECT_NONE);
		map.addEnum("SELECT_BROWSE_ROW", SELECT_BROWSE_ROW);
		map.addEnum("SELECT_MULTIPLE_ROW", SELECT_MULTIPLE_ROW);
		map.addEnum("IMAGE_CELL", IMAGE_CELL);
		map.addEnum("ALIGNMENT_LEFT", ALIGNMENT_LEFT);
		map.addEnum("ALIGNMENT_CENTER", ALIGNMENT_CENTER);
		map.addEnum("BORDER_NONE", BORDER_NONE);
		map.addEnum("HEADING", HEADING);
		_gridResMap = map;
		return map;
	}

	protected MlArray _rowArray = new MlArray();
	protected MlArray _colArray = new MlArray();

	/** The values new cells take when their column has no defaults of its own */
	protected MlGridCellValues _defCellValues = new MlGridCellValues();

	protected int _headingRows = 0;
	protected int _horizontalSizePolicy = SIZE_FIXED;
	protected int _verticalSizePolicy = SIZE_FIXED;
	protected int _scrollbarSize = 16;
	protected int _selectionPolicy = SELECT_BROWSE_ROW;
	protected boolean _allowColumnResize = false;
	protected int _shadowThickness = 2;
	protected Color _blankBackground = Color.lightGray;
	protected boolean _highlightRowMode = true;
	protected boolean _doubleBuffer = true;
	protected boolean _layoutFrozen = false;

	/** First content row shown; under SIZE_TO_FIT the enclosing ScrollPane is scrolled to it */
	protected int _scrollRow = 0;
	protected boolean _scrollPending = false;

	// Toggle and option cells, drawn by MlGridCell
	protected int _toggleSize = 12;
	protected int _optionSize = 12;
	protected Color _toggleBg = Color.white;
	protected Color _toggleTopShadowColor = Color.gray;
	protected Color _toggleBotShadowColor = Color.white;
	protected Color _toggleFg = Color.black;

	protected Color _selectBackground = new Color(0x000080);
	protected Color _selectForeground = Color.white;

	protected Scrollbar _vScrollbar = new Scrollbar(Scrollbar.VERTICAL);

	/** The last clicked cell, which has the focus outline; -1 for none */
	protected int _focusRow = -1;
	protected int _focusColumn = -1;

	/** The content row a shift-click extends the selection from */
	protected int _anchorRow = -1;

	/** The column whose width a drag in the headings changes, -1 for none */
	protected int _resizeColumn = -1;
	protected int _resizeX;
	protected int _resizeWidth;

	/** A relayout and repaint is due */
	protected boolean _timerNeeded = false;

	public MlGrid()
	{
		_resourceMap = gridResourceMap();
		setLayout(null);
		// getFont() must answer before the grid is in a container
		setComponentFont(_defCellValues.font);
		add(_vScrollbar);
	}

	/**
	 * Enables the grid. The key is not checked.
	 */
	public void enable(Ml30Key key)
	{
		enable();
	}

	private MlGridRow row(int r)
	{
		return (MlGridRow) _rowArray.get(r);
	}

	private MlGridColumn col(int c)
	{
		return (MlGridColumn) _colArray.get(c);
	}

	/**
	 * The cell at absolute row r (heading rows first) and column c.
	 */
	public MlGridCell getCell(int r, int c)
	{
		return (MlGridCell) row(r).getCells().get(c);
	}

	/** Absolute index of the first row of a type */
	private int firstRow(int rowType)
	{
		if (rowType == CONTENT)
			return _headingRows;
		if (rowType == FOOTER)
			return _rowArray.getCount();
		return 0;
	}

	/** Number of rows of a type */
	private int rowCount(int rowType)
	{
		if (rowType == HEADING)
			return _headingRows;
		if (rowType == CONTENT)
			return _rowArray.getCount() - _headingRows;
		if (rowType == FOOTER)
			return 0;
		return _rowArray.getCount();
	}

	/** A new cell of column c, with the column's default values or the grid's */
	private MlGridCell newCell(int c)
	{
		MlGridCell cell = new MlGridCell();
		MlGridCellValues values = col(c).getDefaultCellValues();

		cell.setValues(values != null ? values : _defCellValues);
		return cell;
	}

	private void insertRows(int pos, int count)
	{
		for (int i = 0; i < count; i++)
		{
			MlGridRow row = new MlGridRow(this, new MlGridRowValues());
			for (int c = 0; c < _colArray.getCount(); c++)
				row.getCells().addItem(newCell(c));
			_rowArray.add(pos + i, 1);
			_rowArray.set(pos + i, row);
		}
	}

	private void addColumns(int count)
	{
		for (int i = 0; i < count; i++)
		{
			_colArray.addItem(new MlGridColumn(this, new MlGridColumnValues()));
			for (int r = 0; r < _rowArray.getCount(); r++)
				row(r).getCells().addItem(newCell(_colArray.getCount() - 1));
		}
	}

	/**
	 * Appends count content rows.
	 */
	public void addRows(int count)
	{
		insertRows(_rowArray.getCount(), count);
		changed();
	}

	public void deleteAllRows()
	{
		deleteAllRows(CONTENT);
	}

	/**
	 * Deletes every row of a type.
	 */
	public void deleteAllRows(int rowType)
	{
		_rowArray.del(firstRow(rowType), rowCount(rowType));
		if (rowType == HEADING || rowType == ALL)
			_headingRows = 0;
		_focusRow = -1;
		_anchorRow = -1;
		changed();
	}

	/**
	 * The "cellString" or "cellImage" of content cell (row, column), or null.
	 */
	public Object getCellValue(int row, int column, String name)
	{
		return getCellValue(CONTENT, row, CONTENT, column, name);
	}

	/**
	 * The "cellString" or "cellImage" of a cell, addressed by row type and row within that type,
	 * column type and column; the grid has content columns only. Null for no such cell.
	 */
	public Object getCellValue(int rowType, int row, int columnType, int column, String name)
	{
		if (row < 0 || row >= rowCount(rowType) || (columnType != CONTENT && columnType != ALL)
			|| column < 0 || column >= _colArray.getCount())
			return null;

		MlGridCell cell = getCell(firstRow(rowType) + row, column);
		if (name.equals("cellString"))
			return cell.getString();
		if (name.equals("cellImage"))
			return cell.getImage();
		return null;
	}

	/**
	 * The selected content rows in ascending order, or null when none is.
	 */
	public int[] getSelectedRows()
	{
		int r, n = 0, count = rowCount(CONTENT);

		for (r = 0; r < count; r++)
			if (row(_headingRows + r).isSelected())
				n++;
		if (n == 0)
			return null;

		int[] rows = new int[n];
		n = 0;
		for (r = 0; r < count; r++)
			if (row(_headingRows + r).isSelected())
				rows[n++] = r;
		return rows;
	}

	/**
	 * The first selected content row, or -1.
	 */
	public int getSelectedRow()
	{
		int[] rows = getSelectedRows();
		return (rows == null) ? -1 : rows[0];
	}

	public void selectRow(int row, boolean notify)
	{
		setRowSelected(row, true, notify, null);
	}

	public void deselectRow(int row, boolean notify)
	{
		setRowSelected(row, false, notify, null);
	}

	public void deselectAllRows(boolean notify)
	{
		for (int r = 0; r < rowCount(CONTENT); r++)
			setRowSelected(r, false, notify, null);
	}

	/**
	 * Selects or deselects content row r. When its state changes and notify is set, SELECT_ROW
	 * or DESELECT_ROW is posted.
	 */
	private void setRowSelected(int r, boolean selected, boolean notify, Event ev)
	{
		if (r < 0 || r >= rowCount(CONTENT) || row(_headingRows + r).isSelected() == selected)
			return;
		row(_headingRows + r).setSelected(selected);
		changed();
		if (notify)
			postEvent(new MlGridEvent(this, selected ? MlGridEvent.SELECT_ROW : MlGridEvent.DESELECT_ROW,
									  CONTENT, r, CONTENT, -1, ev, null));
	}

	public void selectCell(int row, int column, boolean notify)
	{
		setCellSelected(row, column, true, notify);
	}

	public void deselectCell(int row, int column, boolean notify)
	{
		setCellSelected(row, column, false, notify);
	}

	public void deselectAllCells(boolean notify)
	{
		for (int r = 0; r < rowCount(CONTENT); r++)
			for (int c = 0; c < _colArray.getCount(); c++)
				setCellSelected(r, c, false, notify);
	}

	/**
	 * Selects or deselects content cell (r, c). When its state changes and notify is set,
	 * SELECT_CELL or DESELECT_CELL is posted.
	 */
	private void setCellSelected(int r, int c, boolean selected, boolean notify)
	{
		if (r < 0 || r >= rowCount(CONTENT) || c < 0 || c >= _colArray.getCount()
			|| getCell(_headingRows + r, c).isSelected() == selected)
			return;
		getCell(_headingRows + r, c).setSelected(selected);
		changed();
		if (notify)
			postEvent(new MlGridEvent(this, selected ? MlGridEvent.SELECT_CELL : MlGridEvent.DESELECT_CELL,
									  CONTENT, r, CONTENT, c, null, null));
	}

	private static int intValue(MlResource entry)
	{
		return ((Integer) entry.value).intValue();
	}

	private static boolean booleanValue(MlResource entry)
	{
		return ((Boolean) entry.value).booleanValue();
	}

	/**
	 * Applies the grid's resources. The cells a list acts on are given by its cellDefaults, row,
	 * column and rowType: with cellDefaults, the defaults of new cells (of that column, if
	 * given); with row and column, that cell of a content row (or of rowType); without row or
	 * column, every row or column (of rowType, when given). The grid's shape (columns,
	 * headingRows) is set before any cell value of the same list.
	 */
	protected void setValuesConverted(MlResources list)
	{
		int i, size = list.getCount();
		boolean cellDefaults = false;
		int row = -1, column = -1, rowType = -1;
		MlResource entry;

		super.setValuesConverted(list);

		for (i = 0; i < size; i++)
		{
			entry = list.getResource(i);
			if (!entry.converted)
				continue;
			switch (entry.index)
			{
			case CELL_DEFAULTS:
				cellDefaults = booleanValue(entry);
				break;
			case ROW:
				row = intValue(entry);
				break;
			case COLUMN:
				column = intValue(entry);
				break;
			case ROW_TYPE:
				rowType = intValue(entry);
				break;
			case COLUMNS:
				addColumns(intValue(entry) - _colArray.getCount());
				break;
			case HEADING_ROWS:
				if (intValue(entry) > _headingRows)
				{
					insertRows(_headingRows, intValue(entry) - _headingRows);
					_headingRows = intValue(entry);
				}
				break;
			default:
				continue;
			}
			entry.applied = true;
		}

		Vector cells = cellDefaults ? new Vector() : addressedCells(row, column, rowType);
		Vector values = null;
		for (i = 0; i < size; i++)
		{
			entry = list.getResource(i);
			if (!entry.converted || entry.applied)
				continue;
			switch (entry.index)
			{
			case SIMPLE_HEADINGS:
				setHeadings((String) entry.value);
				break;
			case SIMPLE_WIDTHS:
				setWidths((String) entry.value);
				break;
			case HORIZONTAL_SIZE_POLICY:
				_horizontalSizePolicy = intValue(entry);
				break;
			case VERTICAL_SIZE_POLICY:
				_verticalSizePolicy = intValue(entry);
				break;
			case SCROLLBAR_SIZE:
				_scrollbarSize = intValue(entry);
				break;
			case SELECTION_POLICY:
				_selectionPolicy = intValue(entry);
				break;
			case ALLOW_COLUMN_RESIZE:
				_allowColumnResize = booleanValue(entry);
				break;
			case SHADOW_THICKNESS:
				_shadowThickness = intValue(entry);
				break;
			case BLANK_BACKGROUND:
				_blankBackground = (Color) entry.value;
				break;
			case HIGHLIGHT_ROW_MODE:
				_highlightRowMode = booleanValue(entry);
				break;
			case DOUBLE_BUFFER:
				_doubleBuffer = booleanValue(entry);
				break;
			case LAYOUT_FROZEN:
				_layoutFrozen = booleanValue(entry);
				break;
			case SCROLL_ROW:
				_scrollRow = intValue(entry);
				_scrollPending = true;
				break;
			case COLUMN_SIZE_POLICY:
				for (int c = 0; c < _colArray.getCount(); c++)
					if (column < 0 || column == c)
						col(c).getValues().sizePolicy = intValue(entry);
				break;
			case CELL_STRING:
				for (int c = 0; c < cells.size(); c++)
					((MlGridCell) cells.elementAt(c)).setString((String) entry.value);
				break;
			case CELL_IMAGE:
				Image image = (Image) entry.value;
				for (int c = 0; c < cells.size(); c++)
					((MlGridCell) cells.elementAt(c)).setImage(image, image.getWidth(this), image.getHeight(this));
				break;
			case CELL_TYPE:
			case CELL_FONT:
			case CELL_BACKGROUND:
			case CELL_ALIGNMENT:
			case CELL_LEFT_BORDER_TYPE:
			case CELL_RIGHT_BORDER_TYPE:
			case CELL_TOP_BORDER_TYPE:
			case CELL_BOTTOM_BORDER_TYPE:
			case CELL_LEFT_MARGIN:
			case CELL_RIGHT_MARGIN:
			case CELL_EDITABLE:
				if (values == null)
					values = valuesToChange(cellDefaults, column, cells);
				for (int v = 0; v < values.size(); v++)
					setCellValue((MlGridCellValues) values.elementAt(v), entry);
				break;
			default:
				continue;
			}
			entry.applied = true;
		}
		changed();
	}

	/**
	 * The cells of the given row (-1: every row) of rowType (-1: content rows when a row is
	 * given, else all rows) in the given column (-1: every column).
	 */
	private Vector addressedCells(int row, int column, int rowType)
	{
		Vector cells = new Vector();
		int r, c;

		if (rowType < 0)
			rowType = (row >= 0) ? CONTENT : ALL;
		int first = firstRow(rowType), count = rowCount(rowType);
		if (row >= 0)
		{
			if (row >= count)
				return cells;
			first += row;
			count = 1;
		}
		for (r = first; r < first + count; r++)
			for (c = 0; c < _colArray.getCount(); c++)
				if (column < 0 || column == c)
					cells.addElement(getCell(r, c));
		return cells;
	}

	/**
	 * The values objects that a list's cell values go into: copies of the defaults, or of the
	 * values the cells have, so that no other cell changes with them. Cells that shared values
	 * share the copy.
	 */
	private Vector valuesToChange(boolean cellDefaults, int column, Vector cells)
	{
		Vector copies = new Vector();

		if (cellDefaults)
		{
			if (column >= 0 && column < _colArray.getCount())
			{
				MlGridCellValues old = col(column).getDefaultCellValues();
				col(column).setDefaultCellValues((old != null ? old : _defCellValues).copy());
				copies.addElement(col(column).getDefaultCellValues());
			}
			else if (column < 0)
			{
				_defCellValues = _defCellValues.copy();
				copies.addElement(_defCellValues);
			}
			return copies;
		}

		Hashtable copyOf = new Hashtable();
		for (int i = 0; i < cells.size(); i++)
		{
			MlGridCell cell = (MlGridCell) cells.elementAt(i);
			MlGridCellValues copy = (MlGridCellValues) copyOf.get(cell.getValues());
			if (copy == null)
			{
				copy = cell.getValues().copy();
				copyOf.put(cell.getValues(), copy);
				copies.addElement(copy);
			}
			cell.setValues(copy);
		}
		return copies;
	}

	private void setCellValue(MlGridCellValues values, MlResource entry)
	{
		switch (entry.index)
		{
		case CELL_TYPE:
			values.type = intValue(entry);
			break;
		case CELL_FONT:
			values.setFont((Font) entry.value);
			break;
		case CELL_BACKGROUND:
			values.background = (Color) entry.value;
			break;
		case CELL_ALIGNMENT:
			values.alignment = intValue(entry);
			break;
		case CELL_LEFT_BORDER_TYPE:
			values.leftBorderType = intValue(entry);
			break;
		case CELL_RIGHT_BORDER_TYPE:
			values.rightBorderType = intValue(entry);
			break;
		case CELL_TOP_BORDER_TYPE:
			values.topBorderType = intValue(entry);
			break;
		case CELL_BOTTOM_BORDER_TYPE:
			values.bottomBorderType = intValue(entry);
			break;
		case CELL_LEFT_MARGIN:
			values.leftMargin = intValue(entry);
			break;
		case CELL_RIGHT_MARGIN:
			values.rightMargin = intValue(entry);
			break;
		case CELL_EDITABLE:
			values.editable = booleanValue(entry);
			break;
		}
	}

	/**
	 * "a|b|c": the strings of heading row 0, column by column; any of them may be empty.
	 */
	private void setHeadings(String headings)
	{
		int c, start = 0, end;

		for (c = 0; c < _colArray.getCount() && _headingRows > 0 && start <= headings.length(); c++)
		{
			end = headings.indexOf('|', start);
			if (end < 0)
				end = headings.length();
			getCell(0, c).setString(headings.substring(start, end));
			start = end + 1;
		}
	}

	/**
	 * "16p 9c": per column, a width in pixels (p, fixed) or in characters (c).
	 */
	private void setWidths(String widths)
	{
		StringTokenizer st = new StringTokenizer(widths);

		for (int c = 0; c < _colArray.getCount() && st.hasMoreTokens(); c++)
		{
			String width = st.nextToken();
			MlGridColumnValues values = col(c).getValues();
			values.width = Integer.parseInt(width.substring(0, width.length() - 1));
			values.sizePolicy = width.endsWith("p") ? SIZE_FIXED : SIZE_CHARACTERS;
		}
	}

	/**
	 * Hands a relayout and repaint for the changes made to MlGridTimer, unless the layout is
	 * frozen. However many changes come before it runs, it runs once.
	 */
	private void changed()
	{
		if (_layoutFrozen)
			return;
		_timerNeeded = true;
		MlGridTimer.add(this);
	}

	boolean timerNeeded()
	{
		return _timerNeeded;
	}

	void timer()
	{
		_timerNeeded = false;
		EventQueue.invokeLater(new Runnable() {
			public void run() { relayout(); }
		});
	}

	/**
	 * Measures rows and columns anew, lays the grid out in its container and repaints it. A grid
	 * not shown yet, which may still be being built on another thread, is laid out when it is.
	 */
	void relayout()
	{
		int i;

		if (_layoutFrozen || !isShowing())
			return;
		for (i = 0; i < _colArray.getCount(); i++)
			col(i).widthChanged();
		for (i = 0; i < _rowArray.getCount(); i++)
			row(i).heightChanged();
		invalidate();
		Container parent = getParent();
		if (parent != null)
			parent.validate();
		doLayout();

		if (_scrollPending && _verticalSizePolicy != SIZE_FIXED && parent instanceof ScrollPane)
		{
			int y = _shadowThickness;
			for (i = 0; i < _headingRows + _scrollRow && i < _rowArray.getCount(); i++)
				y += row(i).heightInPixels();
			((ScrollPane) parent).setScrollPosition(((ScrollPane) parent).getScrollPosition().x, y);
		}
		_scrollPending = false;
		repaint();
	}

	private boolean hasScrollbar()
	{
		return _verticalSizePolicy == SIZE_FIXED && _scrollbarSize > 0;
	}

	/** The area of the cells: inside the shadow, left of the scrollbar */
	private Rectangle cellArea()
	{
		Dimension d = size();
		int s = _shadowThickness;

		return new Rectangle(s, s, d.width - 2*s - (hasScrollbar() ? _scrollbarSize : 0), d.height - 2*s);
	}

	/** Absolute index of the i-th row shown from the top, or -1 past the last */
	private int shownRow(int i)
	{
		if (i < _headingRows)
			return i;
		int r = i + (_verticalSizePolicy == SIZE_FIXED ? _scrollRow : 0);
		return (r < _rowArray.getCount()) ? r : -1;
	}

	/**
	 * Lays out the scrollbar and sets it to the content rows, the number of last rows that fit
	 * being its visible amount; scrollRow keeps within it.
	 */
	public void doLayout()
	{
		Rectangle area = cellArea();

		if (!hasScrollbar())
		{
			_vScrollbar.hide();
			return;
		}
		_vScrollbar.reshape(area.x + area.width, area.y, _scrollbarSize, area.height);
		_vScrollbar.show();

		int i, space = area.height, count = rowCount(CONTENT), fit = 0;
		for (i = 0; i < _headingRows; i++)
			space -= row(i).heightInPixels();
		for (i = count - 1; i >= 0 && (space -= row(_headingRows + i).heightInPixels()) >= 0; i--)
			fit++;
		fit = Math.max(fit, 1);
		_vScrollbar.setValues(_scrollRow, fit, 0, count);
		_vScrollbar.setPageIncrement(fit);
		_scrollRow = _vScrollbar.getValue();
	}

	/**
	 * The whole content, for a ScrollPane to scroll.
	 */
	public Dimension preferredSize()
	{
		int i, width = 2 * _shadowThickness, height = 2 * _shadowThickness;

		for (i = 0; i < _colArray.getCount(); i++)
			width += col(i).widthInPixels();
		for (i = 0; i < _rowArray.getCount(); i++)
			height += row(i).heightInPixels();
		if (hasScrollbar())
			width += _scrollbarSize;
		return new Dimension(width, height);
	}

	public void update(Graphics g)
	{
		paint(g);
	}

	public void paint(Graphics g)
	{
		Dimension d = size();

		if (_layoutFrozen || d.width <= 0 || d.height <= 0)
			return;
		Image buffer = _doubleBuffer ? createImage(d.width, d.height) : null;
		Graphics bg = (buffer != null) ? buffer.getGraphics() : g;
		draw(bg, d);
		if (buffer != null)
		{
			bg.dispose();
			g.drawImage(buffer, 0, 0, this);
		}
	}

	/**
	 * Paints the blank background, the heading rows and the content rows shown, cell by cell,
	 * and the shadow around them.
	 */
	private void draw(Graphics g, Dimension d)
	{
		Rectangle area = cellArea();
		MlGridDrawInfo info = new MlGridDrawInfo();
		int i, r, c, x, y = area.y;

		g.setColor(_blankBackground);
		g.fillRect(0, 0, d.width, d.height);

		info.g = g;
		info.grid = this;
		info.selectBackground = _selectBackground;
		info.selectForeground = _selectForeground;
		info.highlightThickness = 2;
		info.highlightColor = Color.black;
		for (i = 0; (r = shownRow(i)) >= 0 && y < area.y + area.height; i++)
		{
			MlGridRow row = row(r);
			int height = row.heightInPixels();

			x = area.x;
			for (c = 0; c < _colArray.getCount(); c++)
			{
				int width = col(c).widthInPixels();
				MlGridCell cell = getCell(r, c);

				info.cellRect = new Rectangle(x, y, width, height);
				info.clipRect = info.cellRect.intersection(area);
				if (!info.clipRect.isEmpty())
				{
					info.drawSelected = row.isSelected() || cell.isSelected();
					info.drawFocusType = focusType(r, c);
					cell.draw(info);
				}
				x += width;
			}
			y += height;
		}

		for (i = 0; i < _shadowThickness; i++)
		{
			g.setColor(Color.gray);
			g.drawLine(i, i, d.width-1-i, i);
			g.drawLine(i, i, i, d.height-1-i);
			g.setColor(Color.white);
			g.drawLine(i, d.height-1-i, d.width-1-i, d.height-1-i);
			g.drawLine(d.width-1-i, i, d.width-1-i, d.height-1-i);
		}
	}

	/**
	 * How the focus outline is drawn on cell (r, c): around the last clicked cell, or under
	 * highlightRowMode around its whole row.
	 */
	private int focusType(int r, int c)
	{
		int last = _colArray.getCount() - 1;

		if (r != _focusRow)
			return 0;
		if (!_highlightRowMode)
			return (c == _focusColumn) ? 1 : 0;
		if (last == 0)
			return 1;
		return (c == 0) ? 2 : (c == last) ? 3 : 4;
	}

	/** Absolute index of the row shown at y, or -1 */
	private int rowAt(int y)
	{
		Rectangle area = cellArea();
		int i, r, top = area.y;

		if (y < area.y)
			return -1;
		for (i = 0; (r = shownRow(i)) >= 0 && top < area.y + area.height; i++)
		{
			top += row(r).heightInPixels();
			if (y < top)
				return r;
		}
		return -1;
	}

	/** The column shown at x, or -1 */
	private int columnAt(int x)
	{
		Rectangle area = cellArea();
		int c, left = area.x;

		if (x < area.x || x >= area.x + area.width)
			return -1;
		for (c = 0; c < _colArray.getCount(); c++)
		{
			left += col(c).widthInPixels();
			if (x < left)
				return c;
		}
		return -1;
	}

	/** The column whose right edge is at x, when (x, y) is in a heading row and resizing is allowed */
	private int columnEdgeAt(int x, int y)
	{
		int c, r = rowAt(y), edge = cellArea().x;

		if (!_allowColumnResize || r < 0 || r >= _headingRows)
			return -1;
		for (c = 0; c < _colArray.getCount(); c++)
		{
			edge += col(c).widthInPixels();
			if (Math.abs(x - edge) <= 3)
				return c;
		}
		return -1;
	}

	public boolean handleEvent(Event evt)
	{
		if (evt.target == _vScrollbar)
		{
			_scrollRow = _vScrollbar.getValue();
			repaint();
			return true;
		}
		return super.handleEvent(evt);
	}

	/**
	 * A press on a column's right edge in the headings starts resizing it. A click on a cell
	 * gives it the focus, posts SELECT_CELL, and on a content row selects by the selection
	 * policy.
	 */
	public boolean mouseDown(Event evt, int x, int y)
	{
		int r = rowAt(y), c = columnEdgeAt(x, y);

		if (c >= 0)
		{
			_resizeColumn = c;
			_resizeX = x;
			_resizeWidth = col(c).widthInPixels();
			return true;
		}
		c = columnAt(x);
		if (r < 0 || c < 0)
			return true;

		int rowType = (r < _headingRows) ? HEADING : CONTENT;
		_focusRow = r;
		_focusColumn = c;
		changed();
		postEvent(new MlGridEvent(this, MlGridEvent.SELECT_CELL, rowType, r - firstRow(rowType), CONTENT, c, evt, null));
		if (rowType == CONTENT)
			selectByClick(r - _headingRows, evt);
		return true;
	}

	/**
	 * SELECT_BROWSE_ROW: the clicked row alone is selected. SELECT_MULTIPLE_ROW: likewise, but
	 * control-click toggles the row and shift-click selects the rows from the last clicked one.
	 */
	private void selectByClick(int r, Event evt)
	{
		int i, from = r, to = r;
		boolean multiple = (_selectionPolicy == SELECT_MULTIPLE_ROW);

		if (_selectionPolicy == SELECT_NONE)
			return;
		if (multiple && evt.controlDown())
		{
			_anchorRow = r;
			setRowSelected(r, !row(_headingRows + r).isSelected(), true, evt);
			return;
		}
		if (multiple && evt.shiftDown() && _anchorRow >= 0)
		{
			from = Math.min(_anchorRow, r);
			to = Math.max(_anchorRow, r);
		}
		else
			_anchorRow = r;
		for (i = 0; i < rowCount(CONTENT); i++)
			if (i < from || i > to)
				setRowSelected(i, false, true, evt);
		for (i = from; i <= to; i++)
			setRowSelected(i, true, true, evt);
	}

	/**
	 * Resizing sets the column's width in pixels, at least 4, and posts RESIZE_COLUMN.
	 */
	public boolean mouseDrag(Event evt, int x, int y)
	{
		if (_resizeColumn < 0)
			return true;

		MlGridColumnValues values = col(_resizeColumn).getValues();
		int width = Math.max(4, _resizeWidth + x - _resizeX);
		if (values.sizePolicy != SIZE_FIXED || values.width != width)
		{
			values.sizePolicy = SIZE_FIXED;
			values.width = width;
			changed();
			postEvent(new MlGridEvent(this, MlGridEvent.RESIZE_COLUMN, HEADING, -1, CONTENT, _resizeColumn, evt, null));
		}
		return true;
	}

	public boolean mouseUp(Event evt, int x, int y)
	{
		_resizeColumn = -1;
		return true;
	}

	/** Shows where a column can be resized */
	public boolean mouseMove(Event evt, int x, int y)
	{
		setCursor(Cursor.getPredefinedCursor(columnEdgeAt(x, y) >= 0 ? Cursor.E_RESIZE_CURSOR : Cursor.DEFAULT_CURSOR));
		return true;
	}
}
