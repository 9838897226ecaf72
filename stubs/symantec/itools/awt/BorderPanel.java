package symantec.itools.awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.beans.PropertyVetoException;

/**
 * Stand-in for the widget vendor's BorderPanel, which can't be had here: a Panel whose insets
 * come from its padding (outside the bevel) and its inner padding (inside it), and that draws
 * its bevel. Bevel styles: 0 lowered, 1 raised, 2 line, 3 none.
 */
public class BorderPanel extends Panel
{
	protected int _padTop, _padBottom, _padLeft, _padRight;
	protected int _iPadTop, _iPadBottom, _iPadSides;
	protected int _bevelStyle = 0;

	public void setPaddingTop(int n) throws PropertyVetoException { _padTop = n; }
	public void setPaddingBottom(int n) throws PropertyVetoException { _padBottom = n; }
	public void setPaddingLeft(int n) throws PropertyVetoException { _padLeft = n; }
	public void setPaddingRight(int n) throws PropertyVetoException { _padRight = n; }
	public void setIPadTop(int n) throws PropertyVetoException { _iPadTop = n; }
	public void setIPadBottom(int n) throws PropertyVetoException { _iPadBottom = n; }
	public void setIPadSides(int n) throws PropertyVetoException { _iPadSides = n; }

	public void setBevelStyle(int style) throws PropertyVetoException
	{
		_bevelStyle = style;
		repaint();
	}

	/**
	 * The panel shows no label, so there is nothing to align.
	 */
	public void setAlignStyle(int style) throws PropertyVetoException
	{
	}

	public Insets insets()
	{
		int bevel = (_bevelStyle == 3) ? 0 : 2;
		return new Insets(_padTop + bevel + _iPadTop, _padLeft + bevel + _iPadSides,
						  _padBottom + bevel + _iPadBottom, _padRight + bevel + _iPadSides);
	}

	public void paint(Graphics g)
	{
		Dimension d = size();
		int x = _padLeft, y = _padTop;
		int r = d.width - _padRight - 1, b = d.height - _padBottom - 1;

		if (_bevelStyle == 3 || r <= x || b <= y)
			return;
		if (_bevelStyle == 2)
		{
			g.setColor(Color.gray);
			g.drawRect(x, y, r - x, b - y);
			return;
		}
		Color light = (_bevelStyle == 0) ? Color.gray : Color.white;
		Color dark = (_bevelStyle == 0) ? Color.white : Color.gray;
		g.setColor(light);
		g.drawLine(x, y, r, y);
		g.drawLine(x, y, x, b);
		g.setColor(dark);
		g.drawLine(x, b, r, b);
		g.drawLine(r, y, r, b);
	}
}
