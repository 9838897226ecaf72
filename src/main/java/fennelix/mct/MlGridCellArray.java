package fennelix.mct;

/**
  * MlArray for "sparse" cell objects
  */
  
public class MlGridCellArray extends MlArray {
	
	// Constructors ------------------------------------------------------
	
	public MlGridCellArray()
	{
		super();
	}

	
	// Public methods ----------------------------------------------------

	
	public MlGridCell getCell(int i)
	{
		// Every item in this array must be an MlGridCell, or the cast throws.
		return (MlGridCell) super.get(i);
	}

	/**
	  * Compare two MlGridCell based upon the hashCode of their values
	  * so that later we can sort them into a tuple list. Note that the
	  * fact we do NOT compare the actual *values* is reasonable, since
	  * groups of cells that differ only in value content will still be 
	  * stored w/in the same tuple list... however the values list will
	  * indicate different "values" for the value content of lists.
	  * e.g. 
	  *
	  *	[1 2]		--d--		1->blue, 2->blue, 3->magenta, 4->magenta 
	  *	[3 4]		--e--		5->white 6->white, 7=red, 8->red
	  * [5 6]
	  * [7 8]
	  *
	  * in this example, d,d,e,e should be turned into a tuple-list with
	  * values that reference blue,magenta,white and red. So the cells 
	  * reference to two tuple-list elements, one for the color blue, and 
	  * for magenta, and the others for white and red.
      */
	public int compare(MlArrayItem item1,MlArrayItem item2)
	{
		// Nulls sort before any cell, and two nulls compare equal.
		if ( item1 == null )
			if ( item2 == null )
				return 0;
			else  
				return -1;
		else
			if ( item2 == null ) 
				return 1;
			else {
				if (item1 == item2) return 0;
				MlGridCell tmp = (MlGridCell) item1;
				MlGridCell tmp2 = (MlGridCell) item2; 
				// Cells sharing one values object compare equal and end up adjacent after sorting.
				// Distinct values objects with equal hash codes compare equal too.
				int hash = tmp.getValues().hashCode();
				int hash2 = tmp2.getValues().hashCode();
				return (hash < hash2) ? -1 : ((hash > hash2) ? 1 : 0);
			}
	}
	
	/**
	 * Passes count and gap straight through to the inherited sort.
	 */
	public void sortByValues(int count,int strindGap)
	{
		sort(count,strindGap);
	}
}
