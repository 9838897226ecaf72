package fennelix.mct;

/**
  * Values used to display a row.
  */
public class MlGridRowValues
{
	/** Under sizePolicy 0 (SIZE_FIXED) height is in pixels, otherwise in lines of text */
	public int height = 1;
	public int sizePolicy = 1;
	public boolean selected = false;
}
