package symantec.itools.awt;

import java.awt.BorderLayout;
import java.awt.Label;
import java.beans.PropertyVetoException;

/**
 * Stand-in for the widget vendor's StatusBar, which can't be had here: a lowered BorderPanel
 * that shows the text given to setStatusText until clear().
 */
public class StatusBar extends BorderPanel
{
	protected Label _label = new Label();

	public StatusBar()
	{
		setLayout(new BorderLayout(0, 0));
		add("Center", _label);
	}

	public void setStatusText(String text) throws PropertyVetoException
	{
		_label.setText(text);
	}

	public void clear()
	{
		_label.setText("");
	}
}
