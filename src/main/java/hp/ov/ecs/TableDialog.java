/*
 * Lets the user view and edit a parameter whose value is a table, working on a cloned copy and
 * writing it back to the parent dialog only when OK passes validation. The constructor builds an
 * MlGrid whose heading row shows each column's default parameter name and whose content cells
 * cannot be edited in place; selecting a cell copies its text into valueText, and editComplete
 * parses that text back into the selected cell. Each change to mainTable (add, delete, sort,
 * syntax normalisation) is followed by redrawGrid, which rebuilds every grid row from the table.
 * handleEvent routes button and grid events, committing any pending edit first for most actions,
 * and checkSyntaxTable checks empty cells, then changed values through the parent, then duplicate
 * keys.
 */
package hp.ov.ecs;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.TextField;
import java.beans.PropertyVetoException;
import java.util.StringTokenizer;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;

import symantec.itools.awt.BorderPanel;

import unnamed.Ml30Key;

public class TableDialog extends Dialog {

  static String rcsid = "@(#)TableDialog.java $Revision: /main/2 $$Date: 1998/09/09 05:57 UTC $";

  /**
   * Supplies the owning frame for child dialogs, the wait cursor and the shared resource bundle
   * and dialog size.
   */
  mainFrame frameParent;
  /**
   * Receives the edited table on OK and performs syntax checking and help display for this dialog.
   */
  paramDialog parent;
  boolean circuitLoaded = false;

  Parameter param;

  /**
   * Position passed back to parent.setTableParamValue so the parent knows which of its entries
   * this table belongs to.
   */
  int row;
  /**
   * Working copy of the parameter's table; every edit goes here, so Cancel discards changes simply
   * by not handing it to the parent.
   */
  Table mainTable;
  /**
   * Grid coordinates of the cell whose value is shown in valueText; -1 in either means no cell is
   * selected and editing is off.
   */
  int selectedRow = -1;
  int selectedColumn = -1;
  /**
   * Sizes of the original table at construction, used only to set up the grid; later code asks
   * mainTable directly because rows can be added or deleted.
   */
  int columns;
  int rows;
  
  private String maxLabel;
  private String minLabel;
  private String defLabel;
  private String typLabel;
  private String naLabel;
  
  /**
   * Static, so every instance shares one saved cursor between waitCursor and resetCursor.
   */
  static int oldCursor;
    
  Label reloadLabel;
  Panel nameTypePanel;
  Label nameLabel;
  Label typeLabel;
  TextField nameText;
  TextField typeText;
  
  Label valuesLabel;

  /**
   * Held as Object because it is either a CMGScrollPane or a BorderPanel depending on browserType;
   * it is cast to Component or Container where used.
   */
  Object gridPanel;
  
  Panel valuePanel;
  Label valueLabel;
  TextField valueText;
  
  Panel tableButtonPanel;
  Button tableAddButton;
  Button tableDeleteButton;
  Button tableVerifyButton;

  Label descriptionLabel;
  TextArea descriptionText;

  Panel baseButtonPanel;
  Button okButton;
  Button cancelButton;
  Button helpButton;


  // Display the current Table.
  public void redrawGrid() {
    // Freezing layout while all rows are removed and re-added avoids relayout per cell; unfreezing
    // at the end lays the grid out once.
    grid.setValue("layoutFrozen", true);
    grid.deleteAllRows();

    grid.addRows(mainTable.rows());

    MlResources resources = new MlResources();
    for (int row = 0; row < mainTable.rows(); row++) {
      for (int column = 0; column < mainTable.columns(); column++) {
        // Cells with no string value are skipped, so they show as blank cells.
        if (mainTable.stringValueAt(row, column) != null) {
          resources.clear();
          resources.add("row", row);
          resources.add("column", column);
          resources.add("cellString", mainTable.stringValueAt(row, column));
          grid.setValues(resources);
        }
      }
    }

    grid.setValue("layoutFrozen", false);
  }

  /**
   * Width in pixels of each column: the widest of the heading text and every non-null cell string,
   * plus 5. For example a heading 30 pixels wide with cells of 42 and 18 gives 47; a column whose
   * cells are all null gets its heading width plus 5. Returns null when there is no table.
   */
  int[] getColumnSizes() {
    if (mainTable == null) return null;
    FontMetrics fm = getFontMetrics(grid.getFont());
    int[] columnSizes = new int[mainTable.columns()];

    // initialise to the header sizes
    for (int c=0; c<mainTable.columns(); c++) {
      columnSizes[c] = fm.stringWidth(mainTable.defaults[c].getName());
    }

    // make column sizes big enough for actual data
    for (int c=0; c<mainTable.columns(); c++) {
      for (int r=0; r<mainTable.rows(); r++) {
        if (mainTable.stringValueAt(r,c) == null) continue;
        int size = fm.stringWidth(mainTable.stringValueAt(r,c));
        if (size > columnSizes[c]) columnSizes[c] = size;
      }
      columnSizes[c] += 5;
    }
    
    
    return columnSizes;
  }
  
  
  /**
   * Turns getColumnSizes into fractions of the total width that sum to 1; for example sizes 47 and
   * 53 give 0.47 and 0.53. Returns null when getColumnSizes does.
   */
  float[] getProportionalColumnSizes() {
    int[] sizes = getColumnSizes();
    if (sizes == null) return null;
    
    int total = 0;
    for (int c=0; c<mainTable.columns(); c++) {
      total += sizes[c];
    }

    float[] props = new float[mainTable.columns()];
    for (int c=0; c<mainTable.columns(); c++) {
      props[c] = (float) sizes[c] / (float) total;
    }

    return props;
  }

  /**
   * Saves the frame's current cursor before showing the wait cursor; each return path of
   * checkSyntaxTable calls resetCursor to restore it.
   */
  void waitCursor() {
    oldCursor = frameParent.parentFrame.getCursorType();
    frameParent.parentFrame.setCursor(Frame.WAIT_CURSOR);
  }

  void resetCursor() {
    frameParent.parentFrame.setCursor(oldCursor);
  }


  /**
   * Looks the key up in the shared resource bundle held by mainFrame.
   */
  String localString(String s) {
    return CMGUtils.localString(s, mainFrame.myRB);
  }


  MlGrid grid;
  

  /**
   * Constructor for a new dialog
   *
   */
  public TableDialog(mainFrame frame, paramDialog p, boolean changeAllowed, Parameter paramToDisplay, int rowNumber, boolean circuitLoaded) {

    // The second argument is the dialog's modal flag, so changeAllowed decides whether the dialog
    // blocks its owner.
    super(frame.getFrame(), changeAllowed);

    this.frameParent = frame;
    this.parent = p;
    this.circuitLoaded = circuitLoaded;

    param = paramToDisplay;
    row = rowNumber;

    // Get description labels
    maxLabel = localString("TDdescmax");
    minLabel = localString("TDdescmin");
    defLabel = localString("TDdescdefault");
    typLabel = localString("TDdesctype");
    naLabel = localString("TDdescna");
    // work on a copy of the parameter's table
    mainTable = (Table) (paramToDisplay.table.clone());
    columns = paramToDisplay.table.columns();
    rows = paramToDisplay.table.rows();

    // create the grid.
    grid = new MlGrid();
    Ml30Key key = new Ml30Key();
    grid.enable(key);

    MlResources resources = new MlResources();
    // browserType 1 keeps a fixed horizontal size; any other value sizes the grid to fit its
    // content in both directions with no scrollbars of its own.
    if (mainFrame.browserType == 1) {
      resources.add("horizontalSizePolicy", "SIZE_FIXED");
    } else {
      resources.add("horizontalSizePolicy", "SIZE_TO_FIT");
      resources.add("verticalSizePolicy", "SIZE_TO_FIT");
      resources.add("scrollbarSize", 0);
    }
    resources.add("columns", columns);
    resources.add("allowColumnResize", true);
    // Grid selection is driven by code rather than the user, so selectCell can be used purely to
    // highlight problem cells during checks.
    resources.add("selectionPolicy", "SELECT_NONE");
    resources.add("highlightRowMode", false);
    resources.add("headingRows", 1);
    resources.add("doubleBuffer", false);

    resources.add("blankBackground", "#FFFFFF");

    grid.setValues(resources);

    // Sets each heading cell to the name of that column's default parameter; columns before
    // mainTable.keys are the key columns and get a yellow background.
    for (int i=0; i<columns; i++) {
      resources.clear();
      resources.add("cellType", 0);
      resources.add("column", i);
      if (i < mainTable.keys) {
	// highlight the key columns
	resources.add("cellBackground", "#ffff88");
      }
      resources.add("cellString", mainTable.defaults[i].getName());
      grid.setValues(resources);
    }

    // Defaults for content cells; cellEditable false means values are only changed through
    // valueText and editComplete.
    resources.clear();
    resources.add("cellDefaults", true);
    resources.add("cellFont", new Font("SansSerif", Font.PLAIN, 12));
    resources.add("cellAlignment", "ALIGNMENT_LEFT");

    resources.add("cellBackground", "#FFFFFF");
    resources.add("cellLeftMargin", 1);
    resources.add("cellRightMargin", 1);
    resources.add("cellEditable", false);
    grid.setValues(resources);
    
    // now put in the rows and cells.
    grid.addRows(rows);

    redrawGrid();

    // now work out the panel sizes

    GridBagLayout gbl = new GridBagLayout();
    setLayout(gbl);

    // Creates the native peer before the dialog is sized and measured.
    addNotify();
    // tableDimension is shared on mainFrame and updated by saveDialogSize, so the dialog reopens
    // at the size it was last closed at.
    resize(mainFrame.tableDimension);
    setBackground(Color.lightGray);

    // construct components

    if (this.circuitLoaded && paramToDisplay.update == Parameter.STATIC) {
      reloadLabel = new Label(localString("TDstaticwarning"), Label.CENTER);
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.gridwidth = 2;
      constraints.weightx = 1;
      constraints.weighty = 1;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.insets = new Insets(0, 0, 0, 0);
      gbl.setConstraints(reloadLabel, constraints);
      add(reloadLabel);
    }
    
    nameTypePanel = new Panel();
    nameTypePanel.setLayout(new GridLayout(2, 2, 20, 4));
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.gridwidth = 2;
    constraints.weightx = 1;
    constraints.weighty = 0;
    constraints.ipadx = 100;
    constraints.ipady = 2;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(0, 1, 0, 1);
    gbl.setConstraints(nameTypePanel, constraints);

    nameLabel = new Label(localString("TDname"));
    nameTypePanel.add(nameLabel);

    typeLabel = new Label(localString("TDtype"));
    nameTypePanel.add(typeLabel);

    nameText = new TextField();
    nameText.setEditable(false);
    nameTypePanel.add(nameText);

    typeText = new TextField();
    typeText.setEditable(false);
    nameTypePanel.add(typeText);

    add(nameTypePanel);
    
    

    valuesLabel = new Label(localString("TDvalue"));
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 2;
    constraints.gridwidth = 2;
    constraints.weightx = 1;
    constraints.weighty = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(0, 10, 0, 10);
    gbl.setConstraints(valuesLabel, constraints);
    add(valuesLabel);

    // browserType 0 wraps the grid in a scroll pane; other values use a flat BorderPanel, and a
    // vetoed bevel change just leaves the default border.
    if (mainFrame.browserType == 0) {
      gridPanel = new CMGScrollPane();
    } else {
      gridPanel = new BorderPanel();
      ((BorderPanel) gridPanel).setLayout(new BorderLayout(0,0));
      try {
        ((BorderPanel) gridPanel).setBevelStyle(0);
      } catch (PropertyVetoException pve) {
        // can't set the border panel to be flat
      }
    }

    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 3;
    // The grid gets far more horizontal and vertical weight than other rows, so resizing the
    // dialog mostly grows the grid.
    constraints.weightx = 20;
    constraints.weighty = 10;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = new Insets(0, 5, 0, 5);
    gbl.setConstraints((Component) gridPanel, constraints);
    add((Component) gridPanel);
    
    

    tableButtonPanel = new Panel();
    tableButtonPanel.setLayout(new GridLayout(3, 1, 5, 5));
    constraints = new GridBagConstraints();
    constraints.gridx = 1;
    constraints.gridy = 3;
    constraints.weightx = 1;
    constraints.weighty = 1;
    // The add, delete and verify buttons sit in column 1 beside the grid, pinned to its top and
    // kept at their natural size.
    constraints.anchor = GridBagConstraints.NORTH;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0, 0, 0, 5);
    gbl.setConstraints(tableButtonPanel, constraints);
    add(tableButtonPanel);

    tableAddButton = new Button(localString("TDaddbutton"));
    tableButtonPanel.add(tableAddButton);

    tableDeleteButton = new Button(localString("TDdeletebutton"));
    tableButtonPanel.add(tableDeleteButton);

    tableVerifyButton = new Button(localString("TDverifybutton"));
    tableButtonPanel.add(tableVerifyButton);

    

    valuePanel = new Panel();
    valuePanel.setLayout(new BorderLayout(0, 0));
    constraints = new GridBagConstraints();
    valueLabel = new Label(CMGUtils.localString("PEDcurrent",mainFrame.myRB),Label.RIGHT);
    valuePanel.add("West", valueLabel);

    valueText = new TextField();
    valueText.setEditable(false);
    valuePanel.add("Center", valueText);

    constraints.gridx = 0;
    constraints.gridy = 5;
    constraints.gridwidth = 2;
    constraints.weightx = 1;
    constraints.weighty = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(0, 10, 0, 0);
    gbl.setConstraints(valuePanel, constraints);
    add(valuePanel);
    
    

    descriptionLabel = new Label(localString("TDdescription"));
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 8;
    constraints.gridwidth = 2;
    constraints.weightx = 1;
    constraints.weighty = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(0, 10, 0, 0);
    gbl.setConstraints(descriptionLabel, constraints);
    add(descriptionLabel);

    descriptionText = new TextArea(5, 80);
    descriptionText.setEditable(false);
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 9;
    constraints.gridwidth = 2;
    constraints.weightx = 1;
    constraints.weighty = 4;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = new Insets(0, 5, 10, 5);
    gbl.setConstraints(descriptionText, constraints);
    add(descriptionText);
    
    

    baseButtonPanel = new Panel();
    baseButtonPanel.setLayout(new GridLayout(1, 3, 5, 5));
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 11;
    constraints.gridwidth = 2;
    constraints.weightx = 1;
    constraints.weighty = 0;
    constraints.anchor = GridBagConstraints.EAST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(10, 0, 10, 10);
    gbl.setConstraints(baseButtonPanel, constraints);
    add(baseButtonPanel);

    okButton = new Button(localString("TDokbutton"));
    baseButtonPanel.add(okButton);

    cancelButton = new Button(localString("TDcancelbutton"));
    baseButtonPanel.add(cancelButton);

    helpButton = new Button(localString("TDhelpbutton"));
    baseButtonPanel.add(helpButton);

    setTitle("");
    // Laying out before the widths are set and the grid is added means the grid's size policy
    // applies to the final column widths.
    layout();

    // set the column widths from the content sizes
    int[] sizes = getColumnSizes();
    // Builds a space-separated width list with a p suffix per column, for example 47p 53p for two
    // columns.
    if (sizes != null) {
      StringBuffer proportionSizes = new StringBuffer();
      proportionSizes.append(sizes[0]+"p");
      for (int c=1; c<mainTable.columns(); c++) {
        proportionSizes.append(" "+sizes[c]+"p");
      }
      MlResources columnWidthResources = new MlResources();
      columnWidthResources.add("simpleWidths", proportionSizes.toString());
      grid.setValues(columnWidthResources);
    }
    
    // put the grid into its panel
    ((Container) gridPanel).add("Center", grid);
    
    nameText.setText(param.getName());
    typeText.setText(param.getType(mainFrame.myRB));

    if (param.longDescription != null) {
      descriptionText.setText(param.longDescription);
    }

    // The title is formatted from the parameter name and the parent's circuit name.
    Vector args = new Vector(2);
    args.addElement(param.getName());
    args.addElement(p.circuitName);
    setTitle(CMGUtils.localFString("TDtitle", args, mainFrame.myRB));

    // Starts with nothing selected, so valueText is read-only and the description shows only the
    // long description.
    contentCellSelected(-1, -1);
  }
  
  
  /**
   * Reorders mainTable by the given column and redisplays it; row indices change, so callers clear
   * the selection afterwards.
   */
  void sortByHeading(int column) {
    mainTable.sort(column);
    redrawGrid();
  }


  /**
   * Stores the current size in the shared mainFrame field for the next dialog to reuse.
   */
  private void saveDialogSize() {
    mainFrame.tableDimension = getSize();
  }


  /**
   * Closes without passing mainTable to the parent, so all edits made in this dialog are dropped.
   */
  void cancelButton_Clicked() {
    saveDialogSize();
    this.hide();
    dispose();
  }

  /**
   * Runs the full check without closing; on success it resets the description to the long
   * description and shows a confirmation dialog. The table is not sent to the parent.
   */
  void tableVerifyButton_Clicked() {
    int numberOfErrors = checkSyntaxTable();
    if (numberOfErrors == 0) {
      updateColumnDetails(-1);
      new StaticChangedDialog(frameParent.getFrame(), parent, false,
			      localString("TDverifyline1"), 
			      localString("TDverifyline2"), 
			      localString("TDverifyline3"), 
			      localString("TDverifyokbutton"), null,
			      localString("TDverifytitle")).show();
    }
  }

  /**
   * With any errors the dialog stays open and the error dialogs from checkSyntaxTable explain why;
   * otherwise the edited copy replaces the parent's value and the dialog closes.
   */
  void okButton_Clicked() {
    int numberOfErrors = checkSyntaxTable();
    if (numberOfErrors > 0) return;
    parent.setTableParamValue(row, mainTable);
    saveDialogSize();
    this.hide();
    dispose();
  }


  /**
   * Stash away current cell edits into the table.
   * 
   */
  void editComplete() {

    int row = selectedRow;
    int column = selectedColumn;

    // valueText is editable only while a cell is selected, so this does nothing when no cell is
    // current.
    if (row >=0 && column >= 0 && valueText.isEditable()) {

      // read from the TextField
      String s = valueText.getText().trim();

      // setValueAt returns the stored text form of the value, or null when the text cannot be
      // parsed.
      String newValue = mainTable.setValueAt(row, column, s);
      if (newValue == null) {
        // must be a parse error, so deselect this cell
        grid.deselectCell(row, column, false);
        Vector args = new Vector(1);
        args.addElement(s);
        CMGError error = new CMGError("timeParseError", args, mainFrame.myRB);
        Vector errorList = new Vector(1);
        errorList.addElement(error.toString());
        ErrorDialog errorDialog = new ErrorDialog(frameParent.getFrame(), errorList, 
            CMGUtils.localString("PEDsyntaxtitle",mainFrame.myRB), 
            CMGUtils.localString("EDokbutton",mainFrame.myRB), false);
        errorDialog.show();
        return; // parse error
      }
      // must be okay, so put the correct text and ensure that the new cell
      // is deselected
      grid.deselectCell(row, column, false);
      // The text returned by setValueAt, not the typed text, is written back to the cell.
      MlResources resources = new MlResources();
      resources.add("row", row);
      resources.add("column", column);
      resources.add("cellString", newValue);
      grid.setValues(resources);
    }
  }


  /**
   * Appends a row of default values, redraws, and scrolls to the last row so the new row is
   * visible; the current selection is left as it was.
   */
  public void tableAddButton_Action(Event event) {
    mainTable.addDefaultRow();
    redrawGrid();
    MlResources resources = new MlResources();
    resources.add("scrollRow", mainTable.rows()-1);
    grid.setValues(resources);
  }

  public void tableDeleteButton_Action(Event event) {
    // Deletes only when the selected row exists; the selection is then cleared because later rows
    // have moved up by one.
    if ((selectedRow >= 0) && (selectedRow < mainTable.rows())) {
      mainTable.deleteRow(selectedRow);
      redrawGrid();
      contentCellSelected(-1, -1);
    }
  }


  // This returns the number of syntax errors.
  public int checkSyntaxTable() {

    waitCursor();

    // Each Point from checkForNulls is an empty cell with x as column and y as row, hence
    // selectCell(p.y, p.x).
    Vector nullPoints = mainTable.checkForNulls(-1);
    if (nullPoints != null && nullPoints.size() > 0) {
      for (int i=0; i<nullPoints.size(); i++) {
        Point p = (Point) nullPoints.elementAt(i);
        grid.selectCell(p.y, p.x, false);
      }
      resetCursor();
      // display empty cell message here
      Vector emptyCellMessages = new Vector(1);
      emptyCellMessages.addElement(CMGUtils.localString("emptyCells", mainFrame.myRB));
      new ErrorDialog(frameParent.getFrame(), emptyCellMessages, CMGUtils.localString("EDtitle", mainFrame.myRB), CMGUtils.localString("EDokbutton", mainFrame.myRB),false).show();
      return nullPoints.size();
    }

    // now display to screen any changes that may have been made.
    redrawGrid();

    // Only cells flagged as changed are sent for checking. Each is cloned and renamed to its
    // coordinates, so column 2 row 5 becomes (2,5), and takes the column default's type when that
    // is ANY_TYPE plus the column's minimum and maximum so the check applies the column's limits.
    Vector pSet = new Vector();
    for (int row=0; row<mainTable.rows(); row++) {
      for (int col=0; col<mainTable.columns(); col++) {
        if (mainTable.parameterAt(row, col).changed) {
          Parameter p = (Parameter) mainTable.parameterAt(row,col).clone();
          p.name = "(" + col + "," + row + ")";
          if (mainTable.defaults != null && mainTable.defaults[col] != null) {
            if (mainTable.defaults[col].type.equals(p.ANY_TYPE)) {
              p.type = p.ANY_TYPE; // this will ensure that the syntax
              // check passes a value of any type.
            }
            if (mainTable.defaults[col].maximum != null) {
              p.maximum = new String(mainTable.defaults[col].maximum);
            }
            if (mainTable.defaults[col].minimum != null) {
              p.minimum = new String(mainTable.defaults[col].minimum);
            }
          }
          pSet.addElement(p);
        }
      }
    }
    if (pSet.size() != 0) {
      // There are changed values, so check them
      Parameter[] ps = new Parameter[pSet.size()];
      pSet.copyInto(ps);
      // Results come as pairs: a tag string followed by a Parameter for param, or a CMGError for
      // error.
      Vector results = parent.checkSyntax(ps);
      Vector messages = new Vector();
      if (results != null) {
        for (int i=0; i<results.size(); i++) {
          if (((String) results.elementAt(i)).equals("param")) {
            // The checked value and type are copied back to the cell named by the parameter;
            // tokenizing (2,5) on the comma and parentheses gives col 2 and row 5. Clearing
            // changed means the cell is not sent again unless edited.
            i++;
            Parameter p = (Parameter) results.elementAt(i);
            StringTokenizer st = new StringTokenizer(p.name, ",()");
            int col = new Integer(st.nextToken()).intValue();
            int row = new Integer(st.nextToken()).intValue();
            mainTable.parameterAt(row,col).value = p.value;
            mainTable.parameterAt(row,col).type = p.type;
            mainTable.parameterAt(row,col).changed = false;
          } else if (((String) results.elementAt(i)).equals("error")) {
            i++;
            CMGError error = (CMGError) results.elementAt(i);
            // After i++ the index is odd, so i/2 is the pair number: the pair at 4 and 5 gives 2
            // and names ps[2]. This relies on results holding one pair per entry of ps, in the
            // same order.
            StringTokenizer st = new StringTokenizer(ps[i/2].name, ",()");
            int col = new Integer(st.nextToken()).intValue();
            int row = new Integer(st.nextToken()).intValue();
            // Syntax errors are reworded as cell errors carrying the cell coordinates and the
            // fourth argument of the original error.
            if (error.errorCode.equals("Syntax")) {
              error.errorCode = "CellSyntax";
              Vector args = new Vector(2);
              args.addElement("(" + col + "," + row + ")");
              args.addElement((String) error.args.elementAt(3));
              error.args = args;
            }
            grid.selectCell(row, col, true);
            messages.addElement(error.toString());
          }
        }
      }
      // there are errors, so display them.
      if (messages.size() > 0) {
        resetCursor();
        new ErrorDialog(frameParent.getFrame(), messages, 
          CMGUtils.localString("EDtitle",mainFrame.myRB),
          CMGUtils.localString("EDokbutton",mainFrame.myRB),false).show();
        return messages.size();
      }

      // no errors, so put everything back to normal
      redrawGrid();
    }

    // now check for duplicate values.
    Vector duplicateValues = mainTable.checkForDuplicates();
    resetCursor();
    if (duplicateValues != null && duplicateValues.size() > 0) {
      Vector msgs = new Vector();
      for (int i=0; i<duplicateValues.size(); i++) {
        Point p = (Point) duplicateValues.elementAt(i);
        Vector message = new Vector(2);
        message.addElement(String.valueOf(p.x));
        message.addElement(String.valueOf(p.y));
        grid.selectCell(p.x, mainTable.keys-1, false);
        grid.selectCell(p.y, mainTable.keys-1, false);
        msgs.addElement(new CMGError("duplicateRowKeys", message, mainFrame.myRB).toString());
      }
      new ErrorDialog(frameParent.getFrame(), msgs, CMGUtils.localString("EDtitle",mainFrame.myRB), 
          CMGUtils.localString("EDokbutton",mainFrame.myRB),false).show();
      return msgs.size();
    }

    return 0; // no errors.
  }
  

  /**
   * Shows the chosen cell's text in valueText and makes it editable, or with row -1 clears and
   * locks it. Callers run editComplete first, because this overwrites selectedRow and
   * selectedColumn.
   */
  public void contentCellSelected(int row, int column) {
    if (row == -1) {
      // nothing is selected, so disallow editing
      valueText.setEditable(false);
      valueText.setText("");
    } else {
      // copy across the actual value
      valueText.setText((String) grid.getCellValue(MlGrid.CONTENT, row, MlGrid.CONTENT, column, "cellString"));
      // make the blighter field appear editable;
      valueText.setEditable(true);
      // ensure that the new screen value can be changed
      valueText.requestFocus();
    }
    // remember this, so it can be cancelled
    selectedRow = row;
    selectedColumn = column;
    // The description shows that column's type, default and limits; -1 shows only the long
    // description.
    updateColumnDetails(column);
  }
  

  // Show the details of the given column in the description area.
  public void updateColumnDetails(int column) {

    StringBuffer descriptionBuffer = new StringBuffer();

    if (column >= 0) {
      // A column is selected.
      Parameter p = mainTable.defaults[column];
      descriptionBuffer.append(typLabel).append(p.getType(mainFrame.myRB)).append("\n");
      descriptionBuffer.append(defLabel);
      if (p.defaultValue != null && p.defaultValue.length() != 0) {
	descriptionBuffer.append(p.getDefault()).append("\n");
      } else {
	descriptionBuffer.append(naLabel).append("\n");
      }
      descriptionBuffer.append(minLabel);
      if (p.minimum != null && p.minimum.length() != 0) {
	descriptionBuffer.append(p.getMinimum()).append("\n");
      } else {
	descriptionBuffer.append(naLabel).append("\n");
      }
      descriptionBuffer.append(maxLabel);
      if (p.maximum != null && p.maximum.length() != 0) {
	descriptionBuffer.append(p.getMaximum()).append("\n");
      } else {
	descriptionBuffer.append(naLabel).append("\n");
      }
      // Any selected column enables the delete button.
      tableDeleteButton.enable();
    }

    if (param.longDescription != null) {
      descriptionBuffer.append(param.longDescription);
    }

    descriptionText.setText(descriptionBuffer.toString());
  }



  /**
   * Centers the dialog over the parent when the parent has a width, clamping at 0 so it never
   * starts off the top or left. For example a parent at x 100, width 400, and a dialog 600 wide
   * gives 100 + (400 - 600) / 2 = 0.
   */
  public synchronized void show() {

    // do a nice neat centering trick
    Rectangle bounds = parent.getBounds();
    if (bounds.width > 0) {
      Rectangle bnd = this.getBounds();
      int x = bounds.x + (bounds.width - bnd.width) / 2;
      int y = bounds.y + (bounds.height - bnd.height) / 2;
      if (x < 0) x = 0;
      if (y < 0) y = 0;
      move(x, y);
    }

    super.show();
  }

  /**
   * Returns true for handled button and close events; grid selection events and Enter in valueText
   * are processed here and then still passed to the superclass.
   */
  public boolean handleEvent(Event event) {

    boolean got = false;

    // Closing the window behaves like Cancel but skips editComplete.
    if (event.id == Event.WINDOW_DESTROY) {
      cancelButton_Clicked();
      got = true;
    } else if (event.target == okButton && event.id == Event.ACTION_EVENT) {
      // Pending text in valueText is stored in mainTable before the table is checked.
      editComplete();
      okButton_Clicked();
      got = true;
    } else if (event.target == tableVerifyButton && event.id == Event.ACTION_EVENT) {
      editComplete();
      tableVerifyButton_Clicked();
      got = true;
    } else if (event.target == cancelButton && event.id == Event.ACTION_EVENT) {
      editComplete();
      cancelButton_Clicked();
      got = true;
    } else if (event.target == helpButton && event.id == Event.ACTION_EVENT) {
      // Help and delete do not commit the pending edit first.
      parent.showHelp("ModifyTableParameterWindow");
      got = true;
    } else if (event.target == tableAddButton && event.id == Event.ACTION_EVENT) {
      editComplete();
      tableAddButton_Action(event);
      got = true;
    } else if (event.target == tableDeleteButton && event.id == Event.ACTION_EVENT) {
      tableDeleteButton_Action(event);
      got = true;
    } else if (event.id == MlGridEvent.SELECT_CELL) {
      MlGridEvent mlGridEvent = (MlGridEvent) event;
      // A heading click sorts by that column and clears the selection because rows have moved.
      if (mlGridEvent.rowType == MlGrid.HEADING) {
	// The pending edit is committed before sorting so it lands in the row it was typed for, before
	// rows move.
	editComplete();
        sortByHeading(mlGridEvent.column);
        contentCellSelected(-1, -1);
      } else {
	// The previous cell's edit is committed before the selection moves to the new cell.
	editComplete();
        contentCellSelected(mlGridEvent.row, mlGridEvent.column);
      }
    } else if (event.target == valueText && event.id == Event.ACTION_EVENT) {
      // Enter commits the edit but keeps the cell selected and the field editable.
      editComplete();
    }

    if (got) return true;
    return super.handleEvent(event);
  }

}
