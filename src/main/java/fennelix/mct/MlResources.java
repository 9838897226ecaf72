package fennelix.mct;

/**
 * A list of name/value resources, handed to MlPanel.setValues. Entries are kept in the order
 * they were added.
 */
public class MlResources extends MlArray
{
	public MlResources()
	{
		super(false);
	}

	public void add(String name, int value)
	{
		add(name, new Integer(value));
	}

	public void add(String name, boolean value)
	{
		add(name, new Boolean(value));
	}

	public void add(String name, Object value)
	{
		MlResource entry = new MlResource();

		entry.name = name;
		entry.value = value;
		addItem(entry);
	}

	public void clear()
	{
		delAll();
	}

	public MlResource getResource(int i)
	{
		return (MlResource) get(i);
	}
}
