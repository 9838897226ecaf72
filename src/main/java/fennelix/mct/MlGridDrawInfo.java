package fennelix.mct;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
  * The context in which MlGridCell draws a cell.
  */
public class MlGridDrawInfo
{
	public Graphics g;
	public MlGrid grid;
	/** The whole cell, and the part of it that is shown */
	public Rectangle cellRect;
	public Rectangle clipRect;
	public boolean drawSelected;
	public Color selectBackground;
	public Color selectForeground;
	/** 0 none, 1 the whole cell, 2 first, 3 last, 4 inner cell of a focused row */
	public int drawFocusType;
	public int highlightThickness;
	public Color highlightColor;
}
