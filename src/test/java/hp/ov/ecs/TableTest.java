/*
 * Builds small Tables of string Parameters and checks stable sorting, the search for empty cells
 * and the search for rows with equal keys. Each column's default value is "d" plus its column
 * number in quotes, so addDefaultRow shows which column a value came from.
 */
package hp.ov.ecs;

import static org.junit.Assert.*;

import java.awt.Point;
import java.util.Vector;

import org.junit.Test;

public class TableTest
{
	/**
	 * Key columns come first, then value columns; each cell is a bare Parameter holding only its
	 * given value, which may be null.
	 */
	private Table table(int keys, int values, String[][] rows)
	{
		Table t = new Table(keys, values);
		Parameter[] defaults = new Parameter[keys + values];
		for (int c = 0; c < defaults.length; c++)
		{
			defaults[c] = new Parameter("col" + c);
			defaults[c].type = "s";
			defaults[c].defaultValue = "\"d" + c + "\"";
		}
		t.setDefaults(defaults);
		for (int r = 0; r < rows.length; r++)
		{
			Parameter[] row = new Parameter[keys + values];
			for (int c = 0; c < row.length; c++)
			{
				row[c] = new Parameter();
				row[c].value = rows[r][c];
			}
			t.addRow(row);
		}
		return t;
	}

	/**
	 * Joins one column's values with spaces; a null value appears as "null".
	 */
	private String column(Table t, int c)
	{
		StringBuffer sb = new StringBuffer();
		for (int r = 0; r < t.rows(); r++)
			sb.append(t.stringValueAt(r, c)).append(' ');
		return sb.toString().trim();
	}

	@Test
	public void sortingKeepsTheOrderOfEqualCells()
	{
		Table t = table(1, 1, new String[][] { { "b", "1" }, { "a", "2" }, { "b", "3" }, { null, "4" }, { "a", "5" } });
		t.sort(0);
		// The sort is stable: null comes first, the a rows keep 2 before 5 and the b rows keep 1
		// before 3.
		assertEquals("null a a b b", column(t, 0));
		assertEquals("4 2 5 1 3", column(t, 1));
		// Sorting by column 2, past the two columns, leaves the order as it was.
		t.sort(2);
		assertEquals("4 2 5 1 3", column(t, 1));
	}

	@Test
	public void emptyCellsAreFoundAsColumnAndRow()
	{
		Table t = table(1, 2, new String[][] { { "a", "", "x" }, { "b", "y", null } });
		// An empty string counts as empty just as null does, and each hit is a Point of column and
		// row. With -1 the whole table is searched, while 1 finds one of the two cells.
		Vector nulls = t.checkForNulls(-1);
		assertEquals(2, nulls.size());
		assertEquals(new Point(1, 0), nulls.elementAt(0));
		assertEquals(new Point(2, 1), nulls.elementAt(1));
		assertEquals(1, t.checkForNulls(1).size());

		t.addDefaultRow();
		// The new row takes each column's default and is marked changed, so it adds no empty
		// cells.
		assertEquals("\"d1\"", t.stringValueAt(2, 1));
		assertTrue(t.rowChanged(2));
		assertEquals(2, t.checkForNulls(-1).size());
	}

	@Test
	public void rowsWithTheSameKeysAreDuplicates()
	{
		Table t = table(2, 1, new String[][] { { "a", "1", "x" }, { "a", "2", "y" }, { "a", "1", "z" }, { "b", "1", "x" } });
		// Only the first two columns are keys, so rows 0 and 2, both "a","1", match although their
		// value cells differ; a single row has no duplicates.
		Vector dups = t.checkForDuplicates();
		assertEquals(1, dups.size());
		assertEquals(new Point(0, 2), dups.elementAt(0));
		assertEquals(0, table(1, 1, new String[][] { { "a", "1" } }).checkForDuplicates().size());
	}
}
