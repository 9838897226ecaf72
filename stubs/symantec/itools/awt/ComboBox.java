package symantec.itools.awt;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Panel;
import java.beans.PropertyVetoException;

/**
 * Stand-in for the widget vendor's ComboBox, which can't be had here: it lists the items added,
 * selects by label and gives back the selected label.
 */
public class ComboBox extends Panel
{
	protected Choice _choice = new Choice();

	public ComboBox()
	{
		setLayout(new BorderLayout(0, 0));
		add("Center", _choice);
	}

	public void clear() throws PropertyVetoException
	{
		_choice.removeAll();
	}

	public void addItem(String item) throws PropertyVetoException
	{
		_choice.addItem(item);
	}

	/**
	 * Shows the item with this label.
	 */
	public void setText(String label) throws PropertyVetoException
	{
		select(label);
	}

	public void select(String label) throws PropertyVetoException
	{
		_choice.select(label);
	}

	public String getSelectedItem()
	{
		return _choice.getSelectedItem();
	}
}
