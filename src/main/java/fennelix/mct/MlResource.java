package fennelix.mct;

/**
 * One name/value entry. Both flags start false and are set by the conversion and applying steps;
 * MlPanel.setValues warns about any entry left unconverted or unapplied.
 */
public class MlResource extends MlArrayItem {

	// Instance variables ------------------------------------------------
	/**
	  * The name of the resource--i.e. "background".
	  */
	public String name;
	
	/**
	  * The value (e.g. Color) of the resource--i.e. "red" or something.
	  */
	public Object value;

	/**
	  * Index of this resource, used by the classes that work with
	  * resources as an indicator of which resource this is. For instance
	  * MlPanel treats an index of 1 as the "background" resource.
	  */
	public int index = 0;

	/**
	  * Type of the resource, as defined by the class that works with
	  * this class.
	  */
	public int type = 0;

	/**
	  * true after conversion of name/value from string to internal definition
	  */
	public boolean converted = false;

	/**
	  * true after this resource has been considered/test for applicability
	  * in the setValuesConverted() method of the subclass
	  */
	public boolean applied = false;
}
