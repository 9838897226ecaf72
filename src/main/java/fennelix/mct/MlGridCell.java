package fennelix.mct;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.TextField;

/**
  * Used only by MlGrid
  */
  
public class MlGridCell extends MlArrayItem
{
	/**
	 * Independent bits kept in _flags, so a cell can be selected and inside a row and a column
	 * span at the same time.
	 */
	public static final int SELECTED_BIT 	= 0x1;
	public static final int IN_ROWSPAN_BIT	= 0x2;
	public static final int IN_COLSPAN_BIT	= 0x4;
	
	/**
	  * The values that determine the display of the cell. These values may be
	  * shared with other cells.
	  */
	protected MlGridCellValues _values;
	
	/**
	  * Bits that indicate various things
	  */   
	protected char _flags = 0;
	
	/**
	  * Component representation of the cell's value
	  */
	protected Component _comp;
		
	/**
	  * String representation of the cell's value
	  */
	protected String _string;
	
	/**
	  * Image representation of the cell's value
	  */
	Image _image;
		
	/**
	  * Width of the image representing the cell's value
	  */
	protected int _imageWidth = 0;
	
	/**
	  * Height of the image representing the cell's value
	  */
	protected int _imageHeight = 0;
	
	/**
	  * State of the toggle, if _values.type == TOGGLE or OPTION
	  */
	protected boolean _toggleState = false;
	
	
	/**
	* Get cell values
	*/
	public MlGridCellValues getValues()
	{
		return _values;
	}

	/**
	* Set cell values
	*/
	public void setValues(MlGridCellValues values)
	{
		_values = values;
	}

	/**
	* See if cell is contained within a row span
	*/
	public boolean	inRowSpan()
	{
		// A set bit always gives a positive result here because _flags is a char, which is
		// unsigned.
		if ((_flags & IN_ROWSPAN_BIT) > 0)
			return true;
		else	
			return false;
	}

	/**
	* See if cell is contained within a column span
	*/
	public boolean	inColumnSpan()
	{
		if ((_flags & IN_COLSPAN_BIT) > 0)
			return true;
		else
			return false;
	}
	
	/** 
	  * Test for selectedness
	  * @return  true if the cell is selected, false if not
	  */ 
	public boolean isSelected()
	{
		if ((_flags & SELECTED_BIT) > 0)
			return true;
		else
			return false;
	}
	/** 
	  * Set row span status of cell.
	  */ 
	public void setInRowSpan(boolean spanning)
	{
		// OR forces the bit on, then XOR with the same mask turns it off again, so the result
		// never depends on the bit's previous state. XOR alone would toggle it.
		_flags |= IN_ROWSPAN_BIT;
		if ( !spanning )
			_flags ^= IN_ROWSPAN_BIT;	// Turn off IN_ROWSPAN_BIT
	}
	/** 
	  * Set column span status of cell.
	  */ 
	public void setInColumnSpan(boolean spanning)
	{
		_flags |= IN_COLSPAN_BIT;
		if ( !spanning )
			_flags ^= IN_COLSPAN_BIT;	// Turn off IN_COLSPAN_BIT
	}
	/** 
	  * Set selected status of cell.
	  */ 
	public void setSelected(boolean selected)
	{
		_flags |= SELECTED_BIT;
		if ( !selected )
			_flags ^= SELECTED_BIT;	// Turn off SELECTED_BIT
	}

	/**
	  * Set the Component representation of the cell value
	  */
	public void setComponent(Component comp)
	{
		_comp = comp;
	}
	
	/**
	  * Get the component representation of the cell value
	  */
	public Component getComponent()
	{
		return _comp;
	}
	
	/**
	  * Set the String representation of the cell value
	  */
	public void setString(String string)
	{
		_string = string;
	}
	
	/**
	  * Get the String representation of the cell value
	  */
	public String getString()
	{
		return _string;
	}
	
	/**
	  * Set the toggle state of the cell value
	  */
	public void setToggle(boolean tf)
	{
		_toggleState = tf;
	}
	
	/**
	  * Get the toggle state of the cell value
	  */
	public boolean getToggle()
	{
		return _toggleState;
	}

	/**
	  * Set the image representation of the cell value
	  */
	public void setImage(Image im,int width,int height)
	{
		_image = im;
		_imageWidth = width;
		_imageHeight = height;
	}

	/**
	  * Get the image representation of the cell value
	  */
	public Image getImage()
	{
		return _image;
	}

	/**
	* Get the dimensions of the image
	*/
	Dimension getImageDimensions()
	{
		return new Dimension(_imageWidth,_imageHeight);
	}

	/**
	  * Draw the cell in a graphics context
	  * @param MlGridDrawInfo The context of drawing
	  */	
	public void draw(MlGridDrawInfo info)
	{
		// The order matters: the background is filled first so the value paints over it, and
		// borders come last so neither the image nor the text covers them.
		drawBackground(info);
		drawValue(info);
		drawBorders(info);
	}
	
	/**
	  * Draw the cell background in the graphics context specified by g
	  * @param MlGridDrawInfo The context of the drawing
	  */
	public void drawBackground(MlGridDrawInfo info)
	{
		Graphics		g = info.g;
		Rectangle		clipRect = info.clipRect;
		
		if (info.drawSelected)	
		{   // If cell is selected, use selection color
			g.setColor(info.selectBackground);
		} else {
			// else use cell background color
			g.setColor(_values.background);
		}
		g.fillRect(clipRect.x,clipRect.y,clipRect.width,clipRect.height);
	}

	/**
	  * Draw the cell borders in the graphics context specified by g
	  * according to the currently set border style.
	  * @param MlGridDrawInfo The context of the drawing
	  */
	public void drawBorders(MlGridDrawInfo info)
	{
		Graphics 	g = info.g;
		Rectangle	cellRect = info.cellRect;
		Rectangle	clipRect = info.clipRect;
		int			leftOK, rightOK, topOK, bottomOK;
		int			leftIndent,	rightIndent;
		int			bound_x, bound_r, bound_y, bound_b;
		
		// The bounds are the last pixels inside the clip, hence the -1. For example, x=10 and
		// width=5 give bound_r=14.
		bound_x = clipRect.x;
		bound_r = clipRect.x + clipRect.width - 1;
		bound_y = clipRect.y;
		bound_b = clipRect.y + clipRect.height - 1;
		
		leftOK = rightOK = topOK = bottomOK = 1;
		
		// A border will be draw unless the clipRect does not share that
		// cell edge. 
		if ( cellRect.x != clipRect.x )
			leftOK = 0;
		// Right and bottom edges compare exclusive ends, so a clip that stops short of the cell
		// edge draws no border there.
		if ( cellRect.x + cellRect.width != clipRect.x+clipRect.width )
			rightOK = 0;
		if ( cellRect.y != clipRect.y )
			topOK = 0;
		if ( cellRect.y + cellRect.height != clipRect.y+clipRect.height )
			bottomOK = 0;
			
		// Draw the borders for this cell, unless
		// the clipRect tells us we shouldn't.
		if ( _values.rightBorderType != MlGrid.BORDER_NONE &&
			 rightOK != 0 )
		{
			g.setColor(_values.rightBorderColor);
			g.drawLine(bound_r,bound_y,bound_r,bound_b);
		}
		if ( _values.bottomBorderType != MlGrid.BORDER_NONE &&
			 bottomOK != 0 )
		{
			g.setColor(_values.bottomBorderColor);
			g.drawLine(bound_x,bound_b,bound_r,bound_b);
		}
		if ( _values.topBorderType != MlGrid.BORDER_NONE &&
			 topOK != 0 )
		{
			g.setColor(_values.topBorderColor);
			g.drawLine(bound_x,bound_y,bound_r,bound_y);
		}
		if ( _values.leftBorderType != MlGrid.BORDER_NONE &&
			 leftOK != 0 )
		{	
			g.setColor(_values.leftBorderColor);
			g.drawLine(bound_x,bound_y,bound_x,bound_b);
		}
		

		// Focus type: 0 none, 2 first cell, 3 middle cell, 4 last cell
		if ( info.drawFocusType == 0 )
			return;
		// Type 2 drops the right side of the focus outline, 3 drops the left side and 4 drops
		// both. This lets neighbouring cells of one focus box join without inner edges.
		if ( info.drawFocusType == 2 )
			rightOK = 0;
		else if ( info.drawFocusType == 3 )
			leftOK = 0;
		else if ( info.drawFocusType == 4 )
			leftOK = rightOK = 0;
		// Where a side line is drawn, the bottom focus line is pulled in by 2 pixels so it does
		// not overdraw the two-pixel-wide side lines.
		leftIndent = ( leftOK == 0 ? 0 : 2 );
		rightIndent = ( rightOK == 0 ? 0 : 2 );
		
		// The outline is drawn two pixels thick, so a thinner highlight draws no focus at all.
		if ( info.highlightThickness < 2 )
			return;
		
		// Draw cell's focus... top and bottom
		g.setColor(info.highlightColor);
		if (topOK != 0)
			g.drawLine(bound_x,bound_y,bound_r,bound_y);
		if (leftOK != 0)
			g.drawLine(bound_x,bound_y+2,bound_x,bound_b);
		if (rightOK != 0)
			g.drawLine(bound_r,bound_y+2,bound_r,bound_b);
		if (bottomOK != 0)
			g.drawLine(bound_x+leftIndent,bound_b,bound_r-rightIndent,bound_b);
			
		// Add some "thickness" to the focus if the cell is high enough
		if ( topOK != 0 && (clipRect.height > 1 ) )
			g.drawLine(bound_x,bound_y+1,bound_r,bound_y+1);
		// The second bottom line needs at least two rows, and enough width that the indents do not
		// cross.
		if ( bottomOK != 0 &&
		     (clipRect.height > 1) &&
 		     (clipRect.width > rightIndent) &&
 		     (clipRect.width > leftIndent) )
 		{
			g.drawLine(bound_x+leftIndent,
					   bound_b-1,
					   bound_r-rightIndent,
					   bound_b-1);
		}
		// The inner side lines start at bound_y+2, so the clip must be more than 2 high. It must
		// also be wider than 1 so the left and right lines stay apart.
		if ( (clipRect.width > 1) && (clipRect.height > 2) )
		{
			if (leftOK != 0)
				g.drawLine(bound_x+1,bound_y+2,bound_x+1,bound_b);
			if (rightOK != 0)
				g.drawLine(bound_r-1,bound_y+2,bound_r-1,bound_b);
		}
	}

	/**
	  * Draw the cell's value, if any, in the graphic context specified by g
	  * @param MlGridDrawInfo g The context of drawing
	  */
	public void drawValue(MlGridDrawInfo info)
	{
		Graphics	g = info.g;
		MlGrid grid = info.grid;
		
		// First, compute the available area w/in the cell borders
		int		horizontalMargin = _values.leftMargin + _values.rightMargin;
		int		verticalMargin = _values.topMargin + _values.bottomMargin;
		
		// When the margins fill the cell there is no area left to draw in. For example, width 10
		// with margins 6+4 draws nothing.
		if ( horizontalMargin >= info.cellRect.width  ||
			 verticalMargin   >= info.cellRect.height )
		{	// cell margins are bigger than cell... draw nothing
			return;
		}
		
		Rectangle rect = new Rectangle();
		
		rect.x		= info.cellRect.x + _values.leftMargin;
		rect.y		= info.cellRect.y + _values.topMargin;		
		rect.width  = info.cellRect.width  - horizontalMargin;
		rect.height = info.cellRect.height - verticalMargin;		
		
		// type 0: text only
		if ((_values.type != 0) && (_image != null)) 
		{
			// The image goes first. The text area then moves right by the image width plus a
			// 4-pixel gap: a 16-wide image in a 100-wide area leaves x+20 and width 80.
			MlUtil.drawImage(g,_image,info.grid,_imageWidth,_imageHeight,_values.alignment,
							  rect,info.clipRect);
			rect.x		+= _imageWidth + 4;
			
			// The width is clamped to 0 instead of going negative when the image fills the area.
			if ( _imageWidth + 4 < rect.width )
				rect.width	-= _imageWidth + 4;
			else
				rect.width = 0;
		}

		// type 1: image only
		if ((_values.type != MlGrid.IMAGE_CELL) && (_string != null)) 
		{
			if ( info.drawSelected )
			{	// If cell is selected, use select color for foreground
				g.setColor(info.selectForeground);
			} else {
				// else use cell foreground color
				g.setColor(_values.foreground);
			}
			MlUtil.drawString(g,_string,_values.font,_values.alignment,
							  rect,info.clipRect);
		}
		
		// type 3: toggle
		if ( _values.type == 3 )
			MlUtil.drawToggle(g,_toggleState,grid._toggleSize,2,
							  grid._toggleBg,grid._toggleTopShadowColor,
							  grid._toggleBotShadowColor,grid._toggleFg,
							  rect,info.clipRect);
		// type 4: option
		if ( _values.type == 4 )
			MlUtil.drawOption(g,_toggleState,grid._optionSize,2,
							  grid._toggleBg,grid._toggleTopShadowColor,
							  grid._toggleBotShadowColor,grid._toggleFg,
							  rect,info.clipRect);
	}
	
	/**
	  * Configure the Component displayed in the cell to exactly fit the specified
	  * Rectangle.
	  */
	public void configureText(TextField compToSize,Rectangle rect)
	{
		Dimension	p;
		int 		adjust = 0;
		
		// The field is widened by 3 pixels on each side. If its preferred height exceeds the rect,
		// it is centred by moving up half the excess: preferred 24 in a rect of 20 gives adjust 4,
		// y-2 and height 24.
		p = compToSize.preferredSize();
		if (p.height > rect.height) {
			adjust = p.height - rect.height;
		}
		compToSize.reshape(rect.x-3, rect.y - (adjust / 2),
						   rect.width + 6, rect.height + adjust);
	}
	

	/** Return true if the cell contents are editable, false if not */
	public boolean isEditable()
	{
		// Only text-only cells (type 0) with editable set can be edited, whatever their other
		// values.
		if (_values.type == 0 &&
			_values.editable )
			return true;
		return false;
	}
	
	/** Get preferred height of a cell, given that we must display textLines 
	  * of text. Note we consider image height as well. _values.type must be set
	  * IMAGE_ONLY, TEXT_ONLY, etc. for this method to be meaningful.
	  */
	public int getPreferredHeight(MlGrid grid,MlGridRow row,MlGridColumn col,int textLines)
	{		
		int	height = 0;
		
		// If this cell is part of an upper row-spanned cell,
		// our preferred height is just enough to share bottom borders
		// with the cell above us
		if ( inRowSpan() )
		{
			// This matches the 4-pixel border allowance added at the end of the normal
			// calculation.
			return 4;	
		}
		
		if (_values.type != MlGrid.IMAGE_CELL)
		{
			height = textLines * _values.fontHeight;
		}
		
		// Image and text sit side by side, so the image only replaces the text height when it is
		// taller.
		if (_values.type != 0 &&
			_image != null &&
			_imageHeight > height)
		{
			height = _imageHeight;
		}
		
		if ( _values.type == 4 &&
			 height < grid._optionSize )
		{
			height = grid._optionSize;
		}
		if ( _values.type == 3 &&
			 height < grid._toggleSize )
		{
			height = grid._toggleSize;
		}
		
		// For example, 2 lines at fontHeight 12 with margins 2+2 give 24+4+4 = 32.
		height = height + 4 + _values.topMargin + _values.bottomMargin;
		
		return height;
	}
	
	/** Get preferred width of a cell, given that we must display charsAvg 
	  * characters of text. Note we consider image width as well. _values.type 
	  * must be set IMAGE_ONLY, TEXT_ONLY, etc. for this method to be 
	  * meaningful.
	  */
	public int getPreferredWidth(MlGrid grid,MlGridRow row,MlGridColumn col,int charsAvg)
	{		
		int	width = 0;
		
		// If this cell is part of a left column-spanned cell,
		// our preferred width is just enough to share right borders
		// with the cell to the left of us...
		if ( inColumnSpan() ) 
		{
			return 4;	
		}
		
		if ( _values.type != MlGrid.IMAGE_CELL )  
		{
			// Unlike the height, text, image and toggle widths are added up, because they are laid
			// out side by side.
			width += charsAvg * _values.fontWidth;
		}
		
		if (_values.type != 0 &&
			_image != null)
		{
			width += _imageWidth;
		}
		
		if ( _values.type == 4 )
		{
			width += grid._optionSize;
		}
		if ( _values.type == 3 )
		{
			width += grid._toggleSize;
		}
		
		// For example, 10 chars at fontWidth 7 plus a 16-wide image with margins 3+3 give
		// 70+16+4+6 = 96.
		width += (4 + _values.leftMargin + _values.rightMargin);
		
		return width;
	}
}
