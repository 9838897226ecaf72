package fennelix.mct;

import java.awt.Color;
import java.util.Hashtable;

/**
 * Maps resource names to the index and type that the panel classes work with, and converts
 * resource values to their internal form. A new map holds MlPanel's background(1),
 * foreground(2) and font(3); subclasses add their own names.
 */
public class MlResourceMap
{
	/** The value is used as given (Integer, Boolean, String, Font, Image...) */
	public static final int TYPE_VALUE = 0;
	/** A Color, or a "#RRGGBB" string */
	public static final int TYPE_COLOR = 1;
	/** An Integer, or the name of an enum value added with addEnum */
	public static final int TYPE_ENUM = 2;

	protected Hashtable _entries = new Hashtable();
	protected Hashtable _enums = new Hashtable();

	public MlResourceMap()
	{
		add("background", 1, TYPE_COLOR);
		add("foreground", 2, TYPE_COLOR);
		add("font", 3, TYPE_VALUE);
	}

	public void add(String name, int index, int type)
	{
		MlResource entry = new MlResource();

		entry.name = name;
		entry.index = index;
		entry.type = type;
		_entries.put(name, entry);
	}

	public void addEnum(String name, int value)
	{
		_enums.put(name, new Integer(value));
	}

	/**
	 * Returns the map's entry for name, or null for a name the map does not hold.
	 */
	public MlResource lookupByName(String name)
	{
		return (MlResource) _entries.get(name);
	}

	/**
	 * Sets index and type of each entry of the list and converts its value. An entry whose name
	 * is unknown or whose value can't be converted keeps converted false.
	 */
	public void convert(MlResources list)
	{
		int i, size = list.getCount();

		for (i = 0; i < size; i++)
		{
			MlResource entry = list.getResource(i);
			MlResource mapEntry = lookupByName(entry.name);

			if (mapEntry == null)
				continue;
			entry.index = mapEntry.index;
			entry.type = mapEntry.type;

			Object value = entry.value;
			if (entry.type == TYPE_COLOR && value instanceof String)
			{
				String s = (String)value;
				if (!s.startsWith("#"))
					continue;
				try { value = new Color(Integer.parseInt(s.substring(1), 16)); }
				catch (NumberFormatException e) { continue; }
			}
			else if (entry.type == TYPE_COLOR && !(value instanceof Color))
				continue;
			else if (entry.type == TYPE_ENUM && !(value instanceof Integer))
			{
				value = _enums.get(value);
				if (value == null)
					continue;
			}
			entry.value = value;
			entry.converted = true;
		}
	}
}
