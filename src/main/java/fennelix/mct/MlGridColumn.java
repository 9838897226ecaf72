package fennelix.mct;

/**
  * Used only by MlGrid
  */
  
public class MlGridColumn extends MlArrayItem
{
	/**
	  * Pointer to grid
	  */
	protected MlGrid _grid;
	
	/**
	  * Values used to display this column that may or may not be
	  * shared by other columns
	  */
	protected MlGridColumnValues _values;

	/**
	  * Values used to display cells in this column that may be shared with 
	  * other columns whose cells are similarly rendered.
	  */
	protected MlGridCellValues _defCellValues = null;

	/**
	  * "Visible" position of column (i.e. if we are showing only columns
	  * 2,4,7 in that order, _visiblePos for column two would be 1 and so on.
	  * True position, per _pos, will remain constant, whereas to draw
	  * a row of data (more specifically, cells MlGridCells) we traverse this
	  * array in the order specified by _visiblePos.
	  */
	protected int _visiblePos;



	/**
	  * Width of the column, in pixels
	  */
	protected int _widthInPixels;
	
	/**
	  * Is _widthInPixels up to date ( if _widthInPixelsValid == true, no 
	  * computation dealing with actual size needs to take place...
	  * _widthInPixels should be used directly). 
	  */
	protected boolean _widthInPixelsValid;


	/**
	  * Constructor
	  */
	public MlGridColumn(MlGrid g,MlGridColumnValues values)
	{
		_grid = g;
		_values = null;
		_visiblePos = 0;
		_widthInPixels = 0;
		_widthInPixelsValid = false;
		_values = values;
	}

	
	/**
	* Set values of this column
	*/
	public void setValues(MlGridColumnValues values)
	{
		_values = values;
	}
	

	/**
	* Get values of this column
	*/
	public MlGridColumnValues getValues()
	{
		return _values;
	}

	/**
	* Set default cellValues for cells in this column
	*/
	public void setDefaultCellValues(MlGridCellValues cv)
	{
		_defCellValues = cv;
	}
	

	/**
	* Get default cellValues for cells in this column
	*/
	public MlGridCellValues getDefaultCellValues()
	{
		return _defCellValues;
	}
	

	/**
	  * Get the true position of this column (rather than the visible offset of
	  * this column)
	  */
	public int getPos()
	{
		return _pos;
	}
	
	/**
	  * Get the visible position of this column (rather than the true position)
	  */
	public int getVisiblePos()
	{
		return _visiblePos;
	}
	
	/**
	  * Is the column hidden? (width = 0)
	  */
	public boolean isHidden()
	{
		// A width of 0 hides the column whatever the size policy.
		if (_values.width == 0) 
		{
			return true;
		}
		return false;
	}
	
	/**
	  * Is the column selected?
	  */
	public boolean isSelected() 
	{
		return _values.selected;
	}
	
	/**
	  * Set/reset the selected state of a column
	  */
	public void setSelected(boolean tf)
	{
		_values.selected = tf;
	}
	
	/**
	  * Set the column's _visiblePos
	  */
	public void setVisiblePos(int pos)
	{
		_visiblePos = pos;
	}


	/**
	 * Get the width of the column in pixels, computing it from the cells
	 * of the column if need be.
	 */ 
	public int	widthInPixels()
	{
		MlGridRow	row;
		
		// Under SIZE_FIXED, width is a pixel count. Otherwise it is a character count, which is
		// passed to the cells as charsAvg.
		if (_values.sizePolicy == MlGrid.SIZE_FIXED) 
		{	// Column width fixed.
			return _values.width;
		}
		else 
		{	// Some kind of variable/set width , deal
			// with possibility that the column is hidden
			if (_values.width == 0) 
			{
				return 0;
			}
			
			// Recompute width if it is not valid
			if ( _widthInPixelsValid == false ) 
			{
				int r,rowsOccupied;
				int maxWidthFound=0;	
				
				// With no rows, the width is estimated from the grid defaults as 2+2 borders plus
				// chars × fontWidth plus margins. For example, 10 × 7 + 2+2 + 4 = 78.
				rowsOccupied = _grid._rowArray.getCount();
				if ( rowsOccupied == 0 ) 
				{	// Be nice to caller when there aren't yet any
						// rows inserted in the grid. Without this, caller
						// may think 0 is the size onscreen
					MlGridCellValues cellValues = _grid._defCellValues;
											
					maxWidthFound	= 2 + 2 + 
								cellValues.fontWidth * _values.width +
								cellValues.leftMargin +
								cellValues.rightMargin;
				}
				// Cells are looked up by the true position _pos, so reordering visible columns
				// does not change which cells are measured.
				for ( r = 0 ; r < rowsOccupied ; r++ ) 
				{
					MlGridCell 	cellValues;
					int 		preferredWidth;
					
					// Determine the area required by the cells in this column.
					cellValues = _grid.getCell(r,_pos);
					row = (MlGridRow) _grid._rowArray.get(r);
					
					preferredWidth = cellValues.getPreferredWidth(
										_grid,row,this,_values.width);
					if (preferredWidth > maxWidthFound)
						maxWidthFound = preferredWidth;
				}
				// The cached width stays in use until widthChanged() is called. Anything that
				// changes the column's cells or values must call it.
				_widthInPixels = maxWidthFound;
				_widthInPixelsValid = true;
			}
		}
		return _widthInPixels;
	}
	
	/**
	  * The width changed, set to be invalid so we grope for out actual width
	  * later on (when requested via widthInPixels()). 
	  */
	public void widthChanged()
	{
		_widthInPixelsValid = false;
	}
}
