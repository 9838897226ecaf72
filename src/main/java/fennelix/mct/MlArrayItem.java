package fennelix.mct;

/**
 * MlArrayItem is the base class of objects stored in an MlArray; it records the
 * position of the object inside the array.
 */
public class MlArrayItem
{

public MlArrayItem() { }

/**
 * Set by MlArray when stored or moved. It is left as is when the item is removed or overwritten.
 */
protected int _pos;
}
