package fennelix.mct;

import java.awt.Color;
import java.awt.Font;
import java.awt.Panel;

/**
  * Base class for Panel classes with a Resource support scheme.
  * This class is meant to be a convenient way to set multiple values of 
  * the same kind on an entire panel so that it's component's can inherit
  * the given values. e.g. setting Foreground on an MlPanel will cause all
  * it's component's to have a Foreground of the same color.
  */
  
public class MlPanel extends Panel
{
	// Resource map shared by all panels
	private static MlResourceMap _panelResMap;
	
	/**
	 * Created lazily once; every panel shares this one map.
	 */
	private static synchronized void initResourceMap() 
	{
		if (_panelResMap != null) return;
		_panelResMap = new MlResourceMap();
	}

	protected MlResourceMap _resourceMap;
	
	/** Will be the default constructor for subclasses */	
	MlPanel() 
	{
		initResourceMap();		
		_resourceMap = _panelResMap;
	}
	
	public void setBackground(Color value) 
	{
		setValue("background",value);		// MlPanel Resource stuff...
		super.setBackground(value);		 // Component action...
	}
	
	public void setForeground(Color value) 
	{
		setValue("foreground",value );		// MlPanel Resource stuff...
		super.setForeground(value);		 // Component action...
	}
	
	/** possibly used by subclasses */
	public void setComponentFont(Font value) 
	{
		// Goes straight to the component and bypasses the resource bookkeeping.
		super.setFont(value);		 // Component action...
	}

	/** possibly used by subclasses */
	public void setComponentBackground(Color value) 
	{
		super.setBackground(value);		 // Component action...
	}
	
	public void setFont(Font value) 
	{
		setValue("font",value);			// MlPanel Resource stuff...
		super.setFont(value); 			 // Component action...
	}
		
	// Apply the converted resources: 1 background, 2 foreground, 3 font
	protected void setValuesConverted(MlResources list) 
	{
		int	i, size = list.getCount();
		MlResource entry;
		
		for (i = 0; i < size; i++) 
		{
			entry = list.getResource(i);
			
			if (entry.index == 1) 
			{
				// super is required here. Calling the overridden setter would go back through
				// setValue and setValues into this method again, recursing without end.
				super.setBackground((Color)entry.value);
				// Marking the entry applied stops setValues from reporting it as never applied.
				entry.applied = true;
			}
			
			if (entry.index == 2) 
			{
				super.setForeground((Color)entry.value);
				entry.applied = true;
			}
			
			if (entry.index == 3) 
			{
				super.setFont((Font)entry.value);
				entry.applied = true;
			}
		}
	}

	/**
	 * Indexes 1 to 3 must match those handled in setValuesConverted. Any other index returns null.
	 */
	public Object getValueByIndex(int index) 
	{
		switch(index) 
		{
		case 1:
			return getBackground();
		case 2:
			return getForeground();
		case 3:
			return getFont();
		default:
			return null;
		}
	}
	
	public boolean getBooleanValue(String key)
	{
		Object value = null;
		
		value = getValue(key);
		if (value instanceof Boolean)  
		{
			return ((Boolean)value).booleanValue();
		} else 
		{
			String msg = "getBooleanValue: " + key + " is not an Boolean type";
			System.out.println("Ml: WARNING: " + msg);
		}
		// Anything that is not a Boolean, including an unknown name, logs a warning and returns
		// false. getIntValue likewise returns -1, which cannot be told apart from a stored -1.
		return false;
	}
	
	public int getIntValue(String key) 
	{
		Object value = null;
		
		value = getValue(key);
		if (value instanceof Integer) 
		{
			return ((Integer)value).intValue();
		} else 
		{		
			String msg = "getIntValue: " + key + " is not an Integer type";
			System.out.println("Ml: WARNING: " + msg);
		}
		return -1;
	}
	
	/**
	 * Basic accessor for the value of a resource, looked up by name.
	 * Returns null for an unknown resource.
	 */	
	public Object getValue(String key) 
	{
		MlResource entry = _resourceMap.lookupByName(key);

		if (entry == null) 
		{
			String msg = "getValue(): Unknown resource " + key;
			System.out.println("Ml: WARNING: " + msg);
			return null;
		}
		return getValueByIndex(entry.index);
	}

	public void setValue(String key,boolean value)
	{
		setValue(key,new Boolean(value));
	}
	
	public void setValue(String key,int value)
	{
		setValue(key,new Integer(value));
	}
	
	/** Set a single value (resource) */
	public void setValue(String name,Object value)
	{
		// A single value is wrapped in a one-entry list so it goes through the same conversion and
		// reporting path.
		MlResources list = new MlResources();
		
		list.add(name,value);
		setValues(list);
	}		
	
	/** Set one or more resources (valid attributes) */
	public void setValues(MlResources list)
	{
		int i, size;
		MlResource entry;
		
		// Conversion must come first, because applying reads each entry's index and the report
		// reads its converted and applied flags.
		_resourceMap.convert(list);
		
		// Special attributes for the subclasses
		setValuesConverted(list);
	
		// Report resources that could not be converted or applied
		size = list.getCount();
		
		for (i = 0; i < size; i++) 
		{
			entry = list.getResource(i);
			
			// An entry that failed to convert is reported only as a conversion failure, not also
			// as unapplied.
			if (entry.converted == false)
			{
				String msg = "setValues(): conversion failed for " + entry.name;
				System.out.println("Ml: WARNING: " + msg);
			} else if (entry.applied == false) 
			{
				String msg = "setValues(): " + entry.name + " was never applied";
				System.out.println("Ml: WARNING: " + msg);
			}
		}
	}

}
