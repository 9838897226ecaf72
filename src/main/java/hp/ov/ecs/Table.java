/*
 * Keeps a table of rows, each an array of Parameter cells whose width is fixed at keys plus
 * values, with the first keys columns acting as the row's key. A defaults array holds one template
 * per column, used to build new rows, reset single cells and supply limits when a row is copied
 * out. Callers add, read, edit, sort and delete rows by index, then check rows for changed flags,
 * empty values and duplicate keys. Most bad input is reported on standard error and ignored rather
 * than thrown.
 */
package hp.ov.ecs;

import java.awt.Point;
import java.util.Vector;

public final class Table implements Cloneable {
	static String rcsid = "@(#)Table.java $Revision: 1.12 $$Date: 1998/06/02 06:03:12 $";

	public Parameter[] defaults;

	public Vector mainVector;

	private int cols = 1;
	int keys = 1;
	int values;
	
	/**
	 * When keys plus values is zero or less, the constructor returns early, leaving mainVector and
	 * defaults null and cols at 1.
	 */
	public Table(int keys,int values) {
		int numElements = keys+values;
		
		if(numElements<=0) {
			System.err.println("Internal error: Table() constructor called with invalid parameter");
			return;
		}
		mainVector = new Vector();
		cols=numElements;
		this.keys=keys;
		this.values=values;
		defaults = new Parameter[numElements];
	}
	
	/**
	 * Copies references one by one into the array made by the constructor, so the caller's array
	 * is not kept but its Parameter objects are shared; a length other than cols leaves the
	 * defaults unchanged.
	 */
	public void setDefaults(Parameter[] defaults) {
		if(defaults.length!=cols) {
			System.err.println("Internal error: Attempted to set defaults with mis-sized array");
			return;
		}
		for(int i=0; i<cols; i++)
			this.defaults[i] = defaults[i];
	}

	public int rows() {
		return mainVector.size();
	}
	public int columns() {
		return cols;
	}
	public void addRow(Parameter[] row) {
	    if(row!=null && row.length==cols) {
		mainVector.addElement(row);
	    } else {
		System.err.println("Internal error: invalid row to add");
	    }
	}
	/**
	 * Every cell starts as a clone of its column default, takes a copy of defaultValue when one
	 * exists, and is marked changed so rowChanged reports the new row; every defaults entry must
	 * be non-null here.
	 */
	public void addDefaultRow() {
	    Parameter[] newRow = new Parameter[cols];
	    for(int i=0; i<cols; i++) {
		newRow[i] = (Parameter) defaults[i].clone();
		if(defaults[i].defaultValue!=null)
		    newRow[i].value = new String(defaults[i].defaultValue);
		newRow[i].changed = true;
	    }
	    addRow(newRow);
	}
	/**
	 * Replaces the cell with a clone of the column default without setting value or changed
	 * itself; out-of-range indexes throw from Vector or the array.
	 */
	public void useDefault(int rowNumber,int col) {
	    Parameter[] row = (Parameter[]) mainVector.elementAt(rowNumber);
	    row[col] = (Parameter) defaults[col].clone();
	}
	public int deleteRow(int rowNumber) {
		if(isInvalidRow(rowNumber)) {
			System.err.println("Internal error: attempted to remove non-existant row from Table");
			return -1;
		}
		mainVector.removeElementAt(rowNumber);
		return 0;
	}

	// simple sort the old-fashioned way
	public void sort(int col) {
	    if(cols<=col || col<0) {
		    System.err.println("Error: attempted to sort Table by non-existant column");
		    return;
	    }
	    int numRows = mainVector.size();
	    if(numRows<=1)
		    return;

	    Vector tempVect = new Vector(numRows);

	    // Selection sort: each pass finds the smallest remaining row in column col and moves it to
	    // tempVect. Only a strictly greater current minimum is replaced, so ties keep their old
	    // order; for column values 3, 1, 1 the rows come out as 1 (first), 1 (second), 3.
	    while(mainVector.size()>0) {
			// extract the mininumum from the vector
		    int dropRow = 0;    // min row number
		    Parameter nearParam = ((Parameter[])(mainVector.firstElement()))[col];   // start with first element as min
		    for(int i=1; i<mainVector.size(); i++) {
				Parameter farParam = ((Parameter[])(mainVector.elementAt(i)))[col];   // compare with min
				if(nearParam.compareTo(farParam)>0) {
			    	dropRow = i;
			    	nearParam = farParam;
				}
		    }
		    // dropRow is now the number of the minimum value; grab it from original vector, and add it to tempVector
			tempVect.addElement((Parameter[]) mainVector.elementAt(dropRow));
			mainVector.removeElementAt(dropRow);
	    }
		// now replace orig vector with sorted temp one
	    mainVector = tempVect;
	}

	public String stringValueAt(int row,int col) {
	    Parameter[] rowVect = (Parameter[]) mainVector.elementAt(row);
	    return rowVect[col].getValue();
	}
	public Parameter parameterAt(int row,int col) {
	    return ((Parameter[]) mainVector.elementAt(row))[col];
	}

	/**
	 * Delegates to Parameter.setValue and passes back whatever it returns.
	 */
	public String setValueAt(int row,int col,String newValue) {
	    Parameter param = parameterAt(row,col);
	    return param.setValue(newValue);
	}

	private boolean isInvalidRow(int rowNum) {
	    if(rowNum<0 || rowNum>=mainVector.size())
		return true;
	    else
		return false;
	}

	// return true if anything on the row has changed
	public boolean rowChanged(int rowNum) {
	    if(isInvalidRow(rowNum)) {
		    System.err.println("Internal error: invalid row: "+rowNum);
		    return false;
	    }

	    // Null cells are skipped, so a row of nulls counts as unchanged.
	    for(int i=0; i<cols; i++) {
		Parameter par = ((Parameter[])mainVector.elementAt(rowNum))[i];
		if(par!=null && par.changed)
		    return true;
	    }
	    return false;
	}

	/**
	 * An invalid row number is silently ignored; every cell of a valid row must be non-null.
	 */
	public void setRowUnchanged(int rowNum) {
	    if(!isInvalidRow(rowNum)) {
		for(int i=0; i<cols; i++) {
		    ((Parameter[])mainVector.elementAt(rowNum))[i].changed = false;
		}
		return;
	    }
	}

	public Vector checkForNulls(int rowNum) {
	    Vector problems = new Vector();

	    if(rows()==0)
		return problems;
	    
	    int startRow,endRow;
	    // A negative rowNum checks every row, otherwise only that row; each null or empty value
	    // adds a Point with x as the column and y as the row.
	    if(rowNum<0) {
		startRow = 0;
		endRow = rows()-1;
	    } else {
		startRow = rowNum;
		endRow = rowNum;
	    }
	    for(int i=startRow; i<=endRow; i++)
		for(int j=0; j<cols; j++) {
		    if(parameterAt(i,j).value==null ||
			parameterAt(i,j).value.length()==0) {
			problems.addElement(new Point(j,i));
		    }
		}

	    return problems;
	}

	public Vector checkForDuplicates() {
	    Vector rdups = new Vector();

	    if(rows()<=1)
		return rdups;
	    
	    int max = rows();

	    for(int i1=0; i1<max-1; i1++) {
		Parameter[] row = (Parameter[]) mainVector.elementAt(i1);
		for(int i2=i1+1; i2<max; i2++) {
		    Parameter[] rcmp = (Parameter[]) mainVector.elementAt(i2);
		    int ii;
		    // A pair is added only when the loop reaches the last key column, which happens only
		    // after all earlier key columns matched; with keys 2 and rows 0 and 3 equal in both,
		    // Point(0, 3) is added. With keys 0 no pair is ever reported.
		    for(ii=0; ii<keys; ii++) {
			if(row[ii].value.equals(rcmp[ii].value)==false)
			    break;
			if(ii==keys-1)
			    rdups.addElement(new Point(i1,i2));
		    }
		}
	    }
	    return rdups;
	}

	/**
	 * Returns cloned cells, so edits to the result do not reach the table; maximum and minimum are
	 * overwritten with copies from the non-null defaults. An invalid row gives null.
	 */
	public Parameter[] getRow(int row) {
		Parameter[] newRow;
		if(isInvalidRow(row))
			return null;

		newRow = new Parameter[cols];
		for(int i=0; i<cols; i++) {
			newRow[i] = (Parameter) parameterAt(row,i).clone();
			if(defaults==null)
				continue;
			if(defaults[i]!=null) {
				if(defaults[i].maximum!=null)
					newRow[i].maximum = new String(defaults[i].maximum);
				if(defaults[i].minimum!=null)
					newRow[i].minimum = new String(defaults[i].minimum);
			}
		}
		return newRow;
	}

	/**
	 * Prints each default, then each row as key cells, then "=>" and value cells, with "+" before
	 * changed cells.
	 */
	public void dump() {
        if(defaults!=null) {
			for(int i=0; i<keys+values; i++) {
		    	if(defaults[i]!=null) {
					System.out.print("\ndef["+i+"]:");
					if(defaults[i].name!=null)
				    	System.out.print("\tname="+defaults[i].name);
					System.out.print("\ttype="+defaults[i].type);
				    if(defaults[i].defaultValue!=null)
					    System.out.print("\tdefault="+defaults[i].defaultValue);
					if(defaults[i].maximum!=null)
					    System.out.print("\tmax="+defaults[i].maximum);
					if(defaults[i].minimum!=null)
					    System.out.print("\tmin="+defaults[i].minimum);
				} else
		    		System.out.print("\ndef["+i+"]: null");
			}
        }
	    for(int i=0; i<mainVector.size(); i++) {
		System.out.print("\n"+i+":\t");
		for(int j=0; j<keys; j++) {
		    if(parameterAt(i,j).changed)
			System.out.print("+");
		    System.out.print(""+parameterAt(i,j).type+":"+stringValueAt(i,j)+"\t");
		}
		System.out.print("\t=> ");
		for(int j=0; j<values; j++) {
		    if(parameterAt(i,j+keys).changed)
			System.out.print("+");
		    System.out.print(""+parameterAt(i,j+keys).type+":"+stringValueAt(i,j+keys)+"\t");
		}
	    }
	    System.out.println("\ndone");
	}
	
	// compare two Tables for equivalency
	public int equals(Table that) {
	    if(that==null)
		return -1;
	    if(that.rows()!=rows())
		return 1;
	    if(that.columns()!=columns())
		return 1;
	    for(int i=0; i<rows(); i++)
		for(int j=0; j<cols; j++) {
		    Parameter otherParam = that.parameterAt(i, j);
		    if(parameterAt(i,j).compareTo(otherParam) != 0)
			return 1;
		}
	    return 0;
	}
    /**
     * Builds a deep copy: a new table of the same shape with cloned defaults and cloned cells,
     * which needs every default and every cell to be non-null.
     */
    public Object clone() {
	Table t = new Table(keys,values);

	if(defaults!=null) {
	    Parameter[] newdef = new Parameter[cols];
	    for(int i=0; i<cols; i++) {
		newdef[i] = (Parameter) defaults[i].clone();
	    }
	    t.setDefaults(newdef);
	}

	int size=mainVector.size();
	for(int i=0; i<size; i++) {
	    Parameter[] newRow = new Parameter[cols];
	    Parameter[] oldRow = (Parameter[]) mainVector.elementAt(i);
	    for(int j=0; j<cols; j++) {
		newRow[j] = (Parameter) oldRow[j].clone();
	    }
	    t.addRow(newRow);
	}
	return t;
    }
}
