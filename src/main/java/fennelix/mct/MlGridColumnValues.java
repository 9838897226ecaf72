package fennelix.mct;

/**
  * Values used to display a column.
  */
public class MlGridColumnValues
{
	/** Under sizePolicy 0 (SIZE_FIXED) width is in pixels, otherwise in characters */
	public int width = 10;
	public int sizePolicy = 1;
	public boolean selected = false;
}
