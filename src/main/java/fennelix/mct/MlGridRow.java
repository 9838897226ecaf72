package fennelix.mct;

/**
  * Used only by MlGrid
  */
  
public class MlGridRow extends MlArrayItem
{
	/**
	  * Pointer to grid
	  */
	protected MlGrid _grid;
	
	/**
	  * Values used to display this row that may or may not be
	  * shared by other rows
	  */
	protected MlGridRowValues _values;

	/**
	  * Array of MlGridCell of the row
	  */
	protected MlArray _cellArray = new MlArray(false);
	
	/**
	  * "Visible" position of row (i.e. if we are showing only rows
	  * 2,4,7 in that order, _visiblePos for row 4 would be 1 and so on.
	  * True position, per _pos, will remain constant, whereas to draw
	  * a row of data (more specifically, cells MlGridCells) we traverse this
	  * array in the order specified by _visiblePos.
	  */
	protected int _visiblePos;



	/**
	  * Height of the row, in pixels
	  */
	protected int _heightInPixels;
	
	/**
	  * Is _heightInPixels up to date ( if _heightInPixelsValid == true, no 
	  * computation dealing with actual size needs to take place...
	  * _heightInPixels should be used directly). 
	  */
	protected boolean _heightInPixelsValid;


	/**
	  * Constructor
	  */
	public MlGridRow(MlGrid g,MlGridRowValues values)
	{
		_grid = g;
		_heightInPixels = 0;
		_heightInPixelsValid = false;
		_values = values;
		_visiblePos = 0;
	}

	
	/**
	* Set values of this row
	*/
	public void setValues(MlGridRowValues values)
	{
		_values = values;
	}

	
	/**
	* Get values of this row
	*/
	public MlGridRowValues getValues()
	{
		return _values;
	}

	
	/**
	  * Get a reference to the cells of the row
	  */
	public MlArray getCells()
	{
		return _cellArray;
	}

	
	/**
	  * Get the true position of this row (rather than the visible offset of
	  * this row)
	  */
	public int getPos()
	{
		return _pos;
	}
	
	/**
	  * Get the visible position of this row (rather than the true position)
	  */
	public int getVisiblePos()
	{
		return _visiblePos;
	}
	
	/**
	  * Is the row hidden? (height = 0)
	  */
	public boolean isHidden()
	{
		if (_values.height == 0) 
		{
			return true;
		}
		return false;
	}
	
	/**
	  * Is the row selected?
	  */
	public boolean isSelected() 
	{
		return _values.selected;
	}
	
	/**
	  * Set/reset the selected state of a row
	  */
	public void setSelected(boolean tf)
	{
		_values.selected = tf;
	}
	
	/**
	  * Set the row's _visiblePos
	  */
	public void setVisiblePos(int pos)
	{
		_visiblePos = pos;
	}


	/**
	 * Get the height of the row in pixels, computing it from the cells
	 * of the row if need be.
	 */ 
	public int	heightInPixels()
	{
		// Under SIZE_FIXED, height is a pixel count. Otherwise it is a number of text lines, which
		// is passed to the cells as textLines.
		if (_values.sizePolicy == MlGrid.SIZE_FIXED)	// fixed
		{	 
			return _values.height;
		}
		else 
		{
			if (_values.height == 0) 
			{
				return 0;
			}
			
			if ( _heightInPixelsValid == false ) 
			{
				int c,colsOccupied;
				int maxHeightFound=0;	
				
				colsOccupied = _cellArray.getCount();
				if ( colsOccupied == 0 ) 
				{	// Be nice to caller when there aren't yet any
						// cells inserted in the row (i.e. return height of a
						// row just enough to display its surrounding borders). 
						// Without this, caller may think 0 is the size
						// occupied onscreen
					MlGridCellValues cellValues = _grid._defCellValues;
											
					// For example, 1 line at fontHeight 12 with margins 1+1 gives 2+2+12+2 = 18.
					maxHeightFound	= 2 + 2 + 
								cellValues.fontHeight * _values.height +
								cellValues.topMargin +
								cellValues.bottomMargin;
				}
				for ( c = 0 ; c < colsOccupied ; c++ ) 
				{
					MlGridCell 	cellValues;
					int 		preferredHeight;
					MlGridColumn col;
					
					// Determine the area required by the cells in this row.
					cellValues = (MlGridCell) _cellArray.get(c);
					// The column is found by the cell's index, so the cell array must follow the
					// same order as the grid's column array.
					col = (MlGridColumn) _grid._colArray.get(c);
					
					preferredHeight = cellValues.getPreferredHeight(
										_grid,this,col,_values.height);
					
					if (preferredHeight > maxHeightFound)
						maxHeightFound = preferredHeight;
				}
				// The cached height stays in use until heightChanged() is called. Anything that
				// changes the row's cells or values must call it.
				_heightInPixels = maxHeightFound;
				_heightInPixelsValid = true;
			}
		}
		return _heightInPixels;
	}
	
	/**
	  * The height changed, set to be invalid so we grope for out actual height
	  * later on (when requested via heightInPixels()). 
	  */
	public void heightChanged()
	{
		_heightInPixelsValid = false;
	}
}
