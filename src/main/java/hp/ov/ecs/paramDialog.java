/*
 * Loads the parameters of one circuit from a server, shows them in a five-column grid (name,
 * value, modified mark, update kind, short description) and sends edited values back. The
 * constructor opens a connection, sends a "getParams" request and hands the reply to
 * processParamInputStream, which reads a loaded flag, a TIME line and then a series of Single,
 * enum, sdict and mdict entries, each followed by attribute lines parsed by readParamAttributes.
 * The parsing methods share one stream and the field nextDISByte: getFirstToken leaves the
 * character that ended a keyword there, and the caller dispatches on it or hands it on, so the
 * read calls must run strictly in order. Edits come back through setParamValue and
 * setTableParamValue, which flag parameters as changed and enable Apply. paramApplyButton_Clicked
 * then writes a "setParams" request for only the changed entries and reads the result. getStatus
 * reports how the dialog ended.
 */
package hp.ov.ecs;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URLConnection;
import java.util.StringTokenizer;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;

import java.nio.charset.MalformedInputException;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.StatusBar;

import unnamed.Ml30Key;

/**
 * The status field starts at ACTION_PENDING and is set to ACTION_COMPLETE or ACTION_CANCEL when
 * the dialog closes. It is set to ACTION_NO_PARAMS when the server reply yields no parameters, in
 * which case no controls are built.
 */
public class paramDialog extends Dialog {
    static String rcsid = "@(#)paramDialog.java $Revision: /main/2 $$Date: 1998/09/09 06:00 UTC $";

    /**
     * Element i is shown in grid row i, because the constructor adds rows in vector order, so a
     * selected grid row index can be used directly with elementAt.
     */
    Vector paramVector = new Vector();
    /**
     * Each exchange with the server (constructor, Apply, checkSyntax) replaces this with a fresh
     * connection from parent.connectToServer.
     */
    URLConnection uc;
    mainFrame parent;
    /**
     * Stays false until the constructor has built paramStatusBar, so printStatus calls made while
     * loading are dropped instead of touching a null status bar.
     */
    boolean frameDisplayed = false;
    String circuitName;
    /**
     * Starts as the constructor argument but is overwritten by the first significant reply line in
     * processParamInputStream. It decides whether Apply appends " reload" and whether static
     * changes need confirmation.
     */
    boolean circuitLoaded;
    /**
     * Read from the TIME line, sent back with every setParams request, and replaced by the third
     * token of an "Okay" reply so the next Apply carries the new stamp.
     */
    String timeStamp;
    /**
     * -1 means no character is pending. At end of stream the read value -1 is cast to char first,
     * so this holds 0xffff (65535), not -1. The table-header code in processParamInputStream also
     * sets it.
     */
    int nextDISByte = -1; // stores the next byte in the InputStream \
			  // - set by getFirstToken() and readTableParamValue()
    
    public static boolean applyStaticChanges;

    /**
     * Values returned by getStatus.
     */
    public static final int ACTION_PENDING = 0;
    public static final int ACTION_COMPLETE = 1;
    public static final int ACTION_CANCEL = 2;
    public static final int ACTION_NO_PARAMS = 3;

    ////////////////////////////////////////////////////////////////////

  // callback called when Parameter help button pressed
  void paramHelpButton_Clicked() {
      // Passes a fixed help topic name to the parent's help viewer.
      showHelp("ParameterListWindow"); 
  }
    void showHelp(String topic) {
	parent.showHelp(topic); // reuse mainFrame showHelp
    }

    ///////////////////////////////////////////////////////////////

  // callback called when Modify button pressed
  void paramModifyButton_Clicked() {
      // The grid's selected row is used directly as the paramVector index. The Modify button is
      // enabled by grid_RowSelected only when a row is selected.
      Parameter p = (Parameter) paramVector.elementAt(grid.getSelectedRow());

      // Single and enum parameters share the value editor. Tables use TableDialog.
      if ((p.displayType == Parameter.SIMPLE_DISPLAY) ||
	  (p.displayType == Parameter.CHOICE_DISPLAY)) {
	  // The editor gets this dialog and the row index, so its result can be matched back to the
	  // same paramVector entry.
	  new ParamEditDialog(parent,this,false,p,grid.getSelectedRow(), circuitLoaded).show();
      }
      else if (p.displayType == Parameter.TABLE_DISPLAY) {
	  new TableDialog(parent,this,false,p,grid.getSelectedRow(),circuitLoaded).show();
      }
      else {
	  System.err.println("Internal error: unsupported type");
      }
  }

    ///////////////////////////////////////////////////////////////

  // method called by utility classes to set statusText
    void printStatus(String key) {
	// Before the status bar exists, any key is ignored.
	if (frameDisplayed) {
	    try {
		// A null, empty or one-character key clears the bar instead of being looked up in the
		// resource bundle.
		if ((key == null) || (key.length() <= 1)) {
		    paramStatusBar.clear();
		}
		else {
		    paramStatusBar.setStatusText(CMGUtils.localString(key,mainFrame.myRB));
		}
	    }
	    catch (PropertyVetoException ex) { }
	}
    }

    /////////////////////////////////////////////////////////////

  // called when Cancel button pressed
  void paramCancelButton_Clicked() {
      // Cancel only prompts when at least one parameter carries the changed flag. With no changes
      // the dialog closes straight away.
      boolean changesFound = false;
      for (int i=0; (i<paramVector.size() && !changesFound); i++) {
	  if (((Parameter)paramVector.elementAt(i)).changed) {
	      changesFound = true;
	  }
      }

      if (changesFound) {
	  // The rest of the dialog is disabled while the confirmation dialog is shown, and
	  // applyStaticChanges is read once it returns.
	  disable();
	  new StaticChangedDialog(parent.getFrame(), this, true,
				  CMGUtils.localString("PDchanged1",mainFrame.myRB),
				  CMGUtils.localString("PDchanged2",mainFrame.myRB),
				  CMGUtils.localString("PDchanged3",mainFrame.myRB),
				  CMGUtils.localString("PDchangedbutton1",mainFrame.myRB),
				  CMGUtils.localString("PDchangedbutton2",mainFrame.myRB),
				  CMGUtils.localString("PDchangedtitle",mainFrame.myRB)   ).show();
	  enable();
	  // Declining leaves the dialog open with status still ACTION_PENDING and the edits intact.
	  if (!applyStaticChanges) {
	      return;
	  }
      }

      // status is set before dispose so a caller checking getStatus afterwards sees ACTION_CANCEL.
      this.hide();
      status = ACTION_CANCEL;
      this.dispose();
  }

  // called when OK button pressed
  void paramOKButton_Clicked() {
      // The dialog closes only on a 0 result, which also covers the case where nothing was
      // modified and no request was sent. A 1 (user declined) or -1 (failure) keeps it open.
      if (paramApplyButton_Clicked() == 0) {
	  this.hide();
	  status = ACTION_COMPLETE;
	  this.dispose();
      }
  }

  // called when Apply button pressed
  int paramApplyButton_Clicked() {
      // Returns 0 on success or when there is nothing to send, 1 when the user declines the
      // static-change prompt, and -1 when connecting fails or the server does not answer "Okay".
      int ret = 0;
      Vector errorVector = new Vector();
      int g;
      int numParams = paramVector.size();
      // Starts as "failed", so a reply that never contains a result line counts as a failure.
      String resultString = "failed";
      int errorIndex = -1;
      boolean anyModified = false;
      boolean staticModified = false;

      // Stops at the first changed static parameter. anyModified is already true by
      // then, which is all the later code needs.
      for ( int i=0; (i<numParams && !staticModified); i++) {
	  Parameter p = (Parameter)paramVector.elementAt(i);
          if (p.changed) {
	      anyModified = true;
	      if (p.update == Parameter.STATIC) {
		  staticModified = true;
	      }
	  }
      }
      
      // Static changes need confirmation only for a loaded circuit. For an unloaded circuit they
      // are sent without a prompt.
      if (staticModified && circuitLoaded) {
	  disable();
	  new StaticChangedDialog(parent.getFrame(),this,true).show();
	  enable();
	  if (!applyStaticChanges) {
	      printStatus("PDcancelstatus");
	      return 1;
	  }
      }

      if (anyModified) {
	  printStatus("PDapplyingstatus");
	  // A fresh connection is opened for every Apply.
	  uc = parent.connectToServer();
	  if (uc == null) {
	      printStatus("PDconnectfailed");
	      return -1;
	  }
          try {
	      DataOutputStream diOS = new DataOutputStream(uc.getOutputStream());
	      // Request header, e.g. circuit "c1", timestamp "123" and loaded gives "setParams c1 123
	      // reload", and the same without " reload" when not loaded.
	      diOS.writeBytes("setParams "+circuitName+" "+timeStamp);
	      if (circuitLoaded) {
		  diOS.writeBytes(" reload\n");
	      }
	      else {
		  diOS.writeBytes("\n");
	      }

	      // Only parameters flagged as changed are written, each as a block ending with a ";"
	      // line.
	      for(int i = 0; i < numParams; i++) {
		  Parameter p = (Parameter)paramVector.elementAt(i);
		  if(p.changed) {
		      // E.g. name "rate", type "I", value "5" gives the lines "Single rate", "I 5", the
		      // stored key line, then ";". keyString already begins with ": key ", as
		      // readParamAttributes stores it.
		      if (p.displayType == Parameter.SIMPLE_DISPLAY) {
			  diOS.writeBytes("Single "+p.name+"\n");
			  diOS.writeBytes(p.type+" "+p.value+"\n"+p.keyString+"\n;\n");
		      }
		      else if (p.displayType == Parameter.CHOICE_DISPLAY) {
			  // Enum blocks repeat the Single layout under the keyword "enum" but put a "." line
			  // before the key line, as table blocks also do.
			  diOS.writeBytes("enum "+p.name+"\n");
			  diOS.writeBytes(p.type+" "+p.value+"\n");
			  diOS.writeBytes(".\n"+p.keyString+"\n;\n");
		      }
		      else if (p.displayType == Parameter.TABLE_DISPLAY) {
			  // A single-key table is written as sdict with just the value count, a multi-key one
			  // as mdict with both counts. E.g. keys 2, values 3, name "t" gives "mdict 2 3 t",
			  // the same layout processParamInputStream reads.
			  if (p.table.keys == 1) {
			      diOS.writeBytes("sdict "+p.table.values);
			  }
			  else {
			      diOS.writeBytes("mdict "+p.table.keys+" "+p.table.values); // number of keys & values
			  }
			  diOS.writeBytes(" "+p.name); // table name
			  diOS.writeBytes("\n");
			  // Rows after the first are preceded by ",". Each row writes its key cells, an "=>"
			  // line, then its value cells, each cell as a type code followed by a length-encoded
			  // value. A table with no rows writes only the header and the closing lines.
			  for ( int row=0; row<p.table.rows(); row++) {
			      if (row != 0) {
				  diOS.writeBytes(",\n"); // end previous row
			      }
			      int numKeys = p.table.keys;
			      for (int col=0; col<numKeys; col++) {
				  this.outputParameterValue(diOS, p.table.parameterAt(row,col));
			      }
			      diOS.writeBytes("=>\n"); // key-value seperator
			      for (int col=0; col<p.table.values; col++) {
				  this.outputParameterValue(diOS,p.table.parameterAt(row,col+numKeys));
			      }
			  }
			  diOS.writeBytes(".\n"+p.keyString+"\n;\n");
		      }
		      else {
			  System.err.println("ParamApplyError: unsupported display type");
		      }
		  }
	      }
	      // A lone ";" ends the request. The output is closed before the reply stream is opened so
	      // the whole request has been written first.
	      diOS.writeBytes(";\n");
	      diOS.close();

	      BufferedReader diIS = CMGUtils.getUTF8BufferedReader(uc);
	      try {
		  errorVector.removeAllElements();
		  String line;
		  // Reply lines starting with '#' are echoed and lines starting with '!' carry an error.
		  // Any other line is a result line of the form "<result> <index> [timestamp]".
		  while ((line = diIS.readLine()) != null) {
		      if (line.charAt(0) == '#') {
			  System.out.println(line);
		      }
		      else if(line.charAt(0) == '!') {
			  // Tokens are split on '!', so "!A!B" yields "A", which is skipped, and then "B", the
			  // error key. CMGError is given the reader as well and may read further lines for the
			  // error.
			  StringTokenizer st = new StringTokenizer(line,"!");
			  String key = st.nextToken(); // skip the leading token
			  key = st.nextToken();
			  errorVector.addElement(new CMGError(key,diIS,mainFrame.myRB).toString());
		      }
		      else {
			  StringTokenizer st = new StringTokenizer(line," ");
			  if (st.countTokens() >=2) {
			      resultString = st.nextToken();
			      // countTokens here counts only the tokens still left. E.g. "Okay 0 456" sets
			      // resultString "Okay", errorIndex 0, and replaces timeStamp with "456".
			      errorIndex = (new Integer(st.nextToken())).intValue();
			      if ((st.countTokens() >= 1) && (resultString.equals("Okay"))) {
				  timeStamp = st.nextToken();
			      }
			  }
			  else {
			      System.out.println("Protocol error: circuit info countained "+st.countTokens()+"tokens instead of 3");
			  }
		      }
		  }
	      } catch (IOException ex) {
		  System.err.println("IOException: "+ex);
	      }
	      diIS.close();
          }
	  catch(java.io.IOException e) {
              System.err.println(new String("IOException: "+e));
          }

	  // On success every parameter is reset, not just the changed ones: the flag is cleared,
	  // engineValue takes the applied value (setParamValue compares against it later), and the row
	  // shows the cross image. The grid layout is frozen while the rows are updated.
	  if (resultString.equals("Okay")) {
	      printStatus("PDapplysuccess");
	      grid.setValue("layoutFrozen",true);
	      for (g=0; g<numParams; g++) {
		  Parameter p = (Parameter)paramVector.elementAt(g);
		  p.changed = false;
		  p.engineValue = p.value;
		  markRowModified(g, false);
	      }
	      grid.setValue("layoutFrozen",false);
	      paramApplyButton.disable();
	  }

	  else {
	      // Collected error texts are shown only if there are any. The -1 result keeps the dialog
	      // open when Apply was reached through OK.
	      if (errorVector.size() > 0) {
		  new ErrorDialog(parent.getFrame(),errorVector,CMGUtils.localString("PDerrortitle",mainFrame.myRB),CMGUtils.localString("EDokbutton",mainFrame.myRB),false).show();
	      }
	      printStatus("PDapplyfailed");
	      ret = -1;
	  }
      }
      return ret;
  }

  ////////////////////////////////////////////////////////////////////////////

  // method called when appropriate to mark a row as modified or not
  void markRowModified(int row, boolean modified) {
      // Column 2 is the image column set up in the constructor. A tick marks a modified row and a
      // cross an unmodified one.
      MlResources res = new MlResources();
      res.add("row",row);      
      res.add("column",2);
      if (modified) {
	  res.add("cellImage",parent.tick);
      }
      else {
	  res.add("cellImage",parent.cross);
      }
      grid.setValues(res);
  }

  ////////////////////////////////////////////////////////////////////////////

  // method to write a value to the Server in length encoded form
  void outputLengthEncodedValue(DataOutputStream out, String value) throws IOException { 
      if ((out != null) && (value != null)) {
	  // E.g. "abc" is written as "@3 abc" plus a newline, and "" as "@0 " plus a newline.
	  // writeBytes sends one byte per char, so the count matches the bytes that follow.
	  out.writeBytes("@"+value.length()+" "); // Length Encoding format
	  if (value.length() > 0) {
	      out.writeBytes(value);
	  }
	  out.writeBytes("\n");
      }
  }

  // method to write a parameter value to the Server
  void outputParameterValue(DataOutputStream out, Parameter p) throws IOException {
      // The type code comes directly before the '@', e.g. type "I" and value "42" give "I@2 42".
      // Nothing is written when the value is null.
      if ((out != null) && (p != null) && (p.value != null)) {
	  out.writeBytes(p.type); // the parameter's type identifier
	  outputLengthEncodedValue(out,p.value);
      }
  }

  ////////////////////////////////////////////////////////////////////////////

  // method used to check for correct syntax of parameters
  // can also check standard attributes like max & min
  // Input : an array of paramters to check
  // Output: a Vector of alteranting Strings(error) with CMGErrors
  //         and Strings(param) with results - identified with names
  //         if parameters are unnamed, only the index is used
  //         a 2-element Vector of ("error",CMGError) indicates a failed connection
  Vector checkSyntax(Parameter[] params) {
      // A null array yields null. A failed connection yields the pair "error" plus a
      // connectingToHostFailed CMGError, with no request sent.
      if (params == null) {
	  return null;
      }
      Vector retVector = new Vector();
      uc = parent.connectToServer();
      if (uc == null) {
	  retVector.addElement(new String("error"));
          retVector.addElement(new CMGError("connectingToHostFailed",new Vector(),mainFrame.myRB));
	  return retVector;
      }
      try {
	  DataOutputStream diOS = new DataOutputStream(uc.getOutputStream());
	  diOS.writeBytes("CheckSyntax\n");
	  for ( int i=0; i<params.length; i++) {
	      // Unnamed parameters are sent under their array index, e.g. the third unnamed one as
	      // "Single 2", so replies can be matched by position.
	      if ((params[i].name != null) && (params[i].name.length() > 0)) {
		  diOS.writeBytes("Single "+params[i].name+"\n");
	      }
	      else {
		  diOS.writeBytes("Single "+i+"\n");
	      }
	      outputParameterValue(diOS, params[i]);
	      // Each parameter block carries ": type", and ": max" / ": min" lines only when those
	      // limits are set, each limit length-encoded after the type code.
	      diOS.writeBytes(": type "+params[i].type+"\n");
	      if (params[i].maximum != null) {
		  diOS.writeBytes(": max "+params[i].type);
		  outputLengthEncodedValue(diOS,params[i].maximum);
	      }
	      if (params[i].minimum != null) {
		  diOS.writeBytes(": min "+params[i].type);
		  outputLengthEncodedValue(diOS,params[i].minimum);
	      }
	      diOS.writeBytes(";\n");
	  }
	  // A lone ";" ends the whole CheckSyntax request, as in setParams.
	  diOS.writeBytes(";\n");
	  diOS.close();
	  
	  BufferedReader diIS = CMGUtils.getUTF8BufferedReader(uc);
	  String token;
	  // The loop runs while a keyword was read, or while the character that stopped getFirstToken
	  // is '#', '!' or ';'. Any other non-keyword character ends the loop.
	  while (((token = getFirstToken(diIS)) != null)||
		 (nextDISByte == '#')||(nextDISByte == '!')||(nextDISByte == ';')) {
	      if (nextDISByte == '#') { // comment line from the server
		  nextDISByte = -1;
		  try {
		      System.out.println("#"+diIS.readLine()); // read the rest of the comment
		  }
		  catch (IOException ex) {
		      System.err.println(ex+"\n in Check Syntax");
		  }
	      }
	      else if (nextDISByte == '!') {
		  nextDISByte = -1;
		  try {
		      // Errors are added to the result as an "error" marker followed by the CMGError
		      // itself, unlike Apply and loading, which keep only its text.
		      retVector.addElement("error");
		      StringTokenizer st = new StringTokenizer(diIS.readLine(),"!\n\r");
		      String key = st.nextToken(); // skip the leading token
		      key = st.nextToken(); // the name of the error
		      retVector.addElement(new CMGError(key,diIS,mainFrame.myRB));
		  }
		  catch (IOException ex) {
		      System.err.println(ex+"\n in Check Syntax");
		  }
	      }
	      else if (nextDISByte == ';') {
		  // A ';' in keyword position marks the end of the reply.
		  break;
	      }
	      else if (token.equals("Single")) {
		  // The character that ended "Single" is handed to readValue as the name's first input.
		  String key = CMGUtils.readValue((char)nextDISByte,diIS);
		  if (key == null) {
		      System.out.println("Protocol error: name is null!!");
		  }
		  else {
		      retVector.addElement("param");
		      Parameter p = new Parameter(key);
		      readSimpleParamValue(p, diIS,(char)0);
		      retVector.addElement(p);
		      // The pending character was consumed as part of the name, so it is cleared before
		      // the next getFirstToken.
		      nextDISByte = -1; // since the data has now been read
		      diIS.readLine(); // ignore the rest of the line
		  }
	      }
	  }
	  diIS.close();
	  return retVector;
      }
      catch (IOException ex) {
          System.err.println(ex+"\n in checkSyntax()");
      }
      // After an I/O error the results gathered so far are returned.
      return retVector;
  }

    ////////////////////////////////////////////////////////////
    // Component declaration
    ////////////////////////////////////////////////////////////

    int status = ACTION_PENDING;
    BorderPanel paramBasePanel;
    BorderPanel horizontalLinePanel;
    Panel buttonBarPanel;
    Panel buttonBar;
    Button paramOKButton;
    Button paramApplyButton;
    Button paramCancelButton;
    Button paramHelpButton;
    StatusBar paramStatusBar;
    BorderPanel paramMainPanel;
    Panel paramModifyPanel;
    Button paramModifyButton;
    Label paramMainLabel;
    CMGScrollPane paramListPanel;

    /**
     * Created only when at least one parameter was read, so methods that use it are reached only
     * in that case.
     */
    MlGrid grid;

  ////////////////////////////////////////////////////////////
  // Action access methods
  ////////////////////////////////////////////////////////////

  // returns the status code(ACTION_COMPLETE,ACTION_CANCEL,ACTION_PENDING,ACTION_NO_PARAMS)
  public int getStatus() {
      return status;
  }

  //////////////////////////////////////////////////////////////////

  // read the initial parameter list from the initial stream
  // and set the parameters in paramVector internally
  int processParamInputStream(BufferedReader diIS, Vector errorVector) {
    // The list is cleared first, so the returned count and paramVector describe only this reply.
    paramVector.removeAllElements();
    // When the caller passes null, errors are collected in a local vector and only shown in the
    // ErrorDialog below.
    if (errorVector == null) {
	errorVector = new Vector();
    }

    int numParams = 0;
    Parameter p = null;

    printStatus("PDreadingstatus");
    String s = skipErrorsComments(diIS,errorVector);
    if (s == null) {
	return numParams;
    }
    // The first line that is neither a comment nor an error sets the loaded flag: a leading ';'
    // means not loaded, anything else means loaded.
    if (s.charAt(0) == ';') {
	circuitLoaded = false;
    }
    else {
	circuitLoaded = true;
    }
    s = skipErrorsComments(diIS,errorVector);
    if (s == null) {
	return numParams;
    }
    StringTokenizer st = new StringTokenizer(s," ");
    String key = st.nextToken();
    // The second significant line is expected to be "TIME <stamp>". A line starting with ';'
    // instead means the circuit has no parameters, and the method returns 0 before any collected
    // errors are shown.
    if (key.equals("TIME")) { // should always be true
        timeStamp = st.nextToken();
    }
    else {
	if (key.charAt(0) == ';') { // no params defined yet.
	    return numParams;
	}
        System.err.println("Protocol error: TIME expected, got: "+key);
    }

    // Clears any character left from an earlier read so the loop starts with nothing pending.
    nextDISByte = -1;
    String token;
    while (((token = getFirstToken(diIS)) != null)||
	   (nextDISByte == '#')||(nextDISByte == '!')||(nextDISByte==';')) {
	if (nextDISByte == '#') { // comment line from the server
	    nextDISByte = -1;
	    try {
		System.out.println("#"+diIS.readLine()); // read the rest of the comment
	    }
	    catch (IOException ex) {
		System.err.println("processParamIS: IOE:"+ex);
	    }
	}
	else if (nextDISByte == '!') {
	    nextDISByte = -1;
	    try {
		StringTokenizer str = new StringTokenizer(diIS.readLine(),"!\n\r");
		key = str.nextToken(); // skip the leading token
		key = str.nextToken(); // the name of the error
		errorVector.addElement(new CMGError(key,diIS,mainFrame.myRB).toString());
	    }
	    catch (IOException ex) {
		System.err.println("processParamIS: IOE:"+ex);
	    }
	}
	else if (nextDISByte == ';') {
	    break;
	}
	else if (token.equals("Single")) {
	    // As in checkSyntax, the character that ended the keyword is the name's first input. Then
	    // the type and value are read, then the attribute lines.
	    String name = CMGUtils.readValue((char)nextDISByte,diIS);
	    if (name == null) {
		System.out.println("Protocol error: name is null!!");
	    }
	    else {
		p = new Parameter(name);
		readSimpleParamValue(p, diIS,(char)0);
		readParamAttributes(p, diIS);
		paramVector.addElement(p);
		numParams++;
		nextDISByte = -1; // since the data has now been read
	    }
	}
	else if (token.equals("enum")) {
	    String name = CMGUtils.readValue((char)nextDISByte,diIS);
	    if (name == null) {
		System.out.println("Protocol error: name is null!!");
	    }
	    else {
		p = new Parameter(name);
		// The display type must be set before readParamAttributes, which treats tables
		// differently.
		p.displayType = Parameter.CHOICE_DISPLAY;
		readChoiceParamValue(p, diIS);
		readParamAttributes(p, diIS);
		paramVector.addElement(p);
		numParams++;
		nextDISByte = -1; // since the data has now been read
	    }
	}
	else if ((token.equals("sdict")) || (token.equals("mdict"))) {
	    // Counts are read digit by digit straight after the keyword's ending character. E.g.
	    // "mdict 2 3 t" gives keys 2, values 3, and "sdict 2 t" gives keys 1, values 2. The
	    // character that ends the last number becomes the name's first input.
	    int keys=0;
	    int values=0;
	    char ch = ' ';
	    try {
		if (token.equals("mdict")) {
		    while (Character.isDigit(ch = (char)diIS.read())) {
			keys = keys*10+Character.digit(ch,10);
		    }
		}
		else {
		    keys = 1;
		}
		while (Character.isDigit(ch = (char)diIS.read())) {
		    values = values*10+Character.digit(ch,10);
		}
	    } catch (IOException ex) {
		System.err.println("IOException : "+ex);
		System.err.println("\tin table header reading");
	    }
	    nextDISByte = ch;
	    String name = CMGUtils.readValue((char)nextDISByte,diIS);
	    // A missing name or a zero count is logged and no parameter is added.
	    if ((name == null) || (keys <= 0) || (values <= 0)) {
		System.out.println("Protocol error: invalid table. name="+name);
		System.out.println("\tkeys="+keys+" values="+values);
	    }
	    else {
		p = new Parameter(name);
		p.displayType = Parameter.TABLE_DISPLAY;
		// Tables show "..." in the value column instead of their contents.
		p.value = new String("...");
		p.table = new Table(keys,values);
		readTableParamValue(p, diIS,keys,values);
		readParamAttributes(p, diIS);
		paramVector.addElement(p);
		numParams++;
		nextDISByte = -1; // since the data has now been read
	    }
	}
	else if (token != null) { // process errors
	    System.out.println("Protocol error: unrecognised token: "+token);
	}
	else {
	    System.out.println("Protocol error: unrecognised token: "+nextDISByte);
	}
    }

    // Errors are shown once, after the whole reply, unless status is already ACTION_NO_PARAMS. The
    // vector is emptied afterwards, so a vector passed in by the caller comes back empty.
    if ( (errorVector.size() > 0) &&
	 (status != ACTION_NO_PARAMS) ) {
	new ErrorDialog(parent.getFrame(),errorVector,CMGUtils.localString("PDerrortitle",mainFrame.myRB),CMGUtils.localString("EDokbutton",mainFrame.myRB),false).show();
	errorVector.removeAllElements();
    }
    // Reported through the parent's status line, because this dialog's own bar is not built yet
    // during construction.
    parent.printStatus("PDallreadstatus");
    return numParams;
  }

    ////////////////////////////////////////////////////////////////////

  // method used to read an input token
  String getFirstToken(BufferedReader diIS) {
      // Reads letters and digits until any other character. That character is consumed and kept in
      // nextDISByte. E.g. input "#note" returns null with '#' pending, and "Single x" returns
      // "Single" with ' ' pending. An I/O error returns null and leaves nextDISByte unchanged.
      StringBuffer sb = new StringBuffer();
      try {
	  char ch;
	  while (Character.isLetterOrDigit(ch = (char)diIS.read())) {
	      sb.append(ch);
	  }
	  nextDISByte = ch;
      }
      catch (IOException ex) {
	  System.err.println("IOException: "+ex);
	  return null;
      }
      if (sb.length() == 0) {
	  return null;
      }
      return sb.toString();
  }

    ////////////////////////////////////////////////////////////////////

  // reads a simple value from the stream
  // if ch is non-zero, it is used as the first character of the value
  int readSimpleParamValue(Parameter p, BufferedReader diIS, char ch ) {
      // The first character is the type code and the next character starts the value given to
      // readValue. E.g. in the line "I 42" the type is "I" and readValue starts from the space.
      // The trimmed value becomes both value and resetValue. Returns 0, -2 for a missing value, or
      // -1 on an I/O error.
      int ret = 0;
      try {
	  if (ch == 0) {
	      ch = (char)diIS.read();
	  }
	  p.type = String.valueOf(ch);
	  String key = CMGUtils.readValue((char)diIS.read(),diIS);
	  if (key == null) {
	      System.out.println("Protocol error: value is null!!");
	      ret = -2;
	  }
	  else {
	      p.value = key.trim(); // removes garbage
	      p.resetValue = key.trim();
	  }
      }
      catch (IOException ex) {
	  System.err.println("IOException: "+ex+"\n in readSimpleParamValue()");
	  ret = -1;
      }
      return ret;
  }

  // reads a value from the stream for a choice parameter
  int readChoiceParamValue(Parameter p, BufferedReader diIS) {
      int ret = 0;
      // Reads into a temporary Parameter so that a failed read leaves p unchanged.
      Parameter tmpP = new Parameter("temp");
      ret = readSimpleParamValue(tmpP,diIS,(char)0);
      if (ret < 0) { // error reading value
	  return ret;
      }
      p.type = tmpP.type;
      p.value = tmpP.value;
      p.resetValue = tmpP.resetValue;
      try {
	  // After the current value comes a line "of", then for each choice a key, a line "=", one
	  // separator character and a value. A following line "," announces another choice, and any
	  // other line ends the list.
	  String token = diIS.readLine();
	  if (!token.equals("of")) {
	      System.err.println("Internal error: Expected \"of\", got: "+token);
	      return -1;
	  }
	  do {
	      String choiceKey, value;
	      choiceKey = CMGUtils.readValue((char)diIS.read(),diIS);
	      token = diIS.readLine();
	      if (!token.equals("=")) {
		  System.err.println("Internal error: Expected \"=\", got: "+token);
		  return -1;
	      }
	      diIS.read(); // read the value seperator (' ')
	      value = CMGUtils.readValue((char)diIS.read(),diIS);
	      p.addChoice(choiceKey,value);

	      token = diIS.readLine(); // read rest of line
	  } while (token.equals(","));
	  return 0;
      } catch (IOException ex) {
	  System.err.println("IOE: "+ex+"\n in readChoiceParamValue()");
	  return -1;
      }      
  }

    ////////////////////////////////////////////////////////////////////

  // reads the value for a table parameter from the stream
  int readTableParamValue(Parameter p, BufferedReader diIS,int numKeys, int numVals) {
      // p.type is set to "D" for every table. Cell types come later from the ": type" attribute.
      int ret = 0;
      Table t = p.table;
      p.type = "D"; // special for dict type
      try {
	  char ch;
	  Parameter[] param;
	  String token;
	  // Reading stops at a '.' where a row would begin. For the first row the character just read
	  // is the first key's type code and is passed on.
	  while ((ch = (char)diIS.read()) != '.') {
	      param = new Parameter[numKeys+numVals];
	      // Later rows begin with ',': the rest of that line is dropped and ch becomes 0, so the
	      // first key reads its own type code.
	      if (ch == ',') {
		  diIS.readLine();
		  ch = (char)0;
	      }
	      param[0] = new Parameter();
	      readSimpleParamValue(param[0],diIS,ch);
	      for ( int i=1; i<numKeys; i++) {
		  param[i] = new Parameter();
		  readSimpleParamValue(param[i],diIS,(char)0);
	      }

	      // Key and value cells are separated by a line that must be exactly "=>". Anything else
	      // aborts with -1 and leaves the rows read so far in the table.
	      token = diIS.readLine();
	      if (!token.equals("=>")) {
		  System.err.println("Intenal error: Expected \"=>\", got: "+token);
		  return -1;
	      }
	      for ( int i=0; i<numVals; i++) {
		  param[i+numKeys] = new Parameter();
		  readSimpleParamValue(param[i+numKeys],diIS,(char)0);
	      }
	      t.addRow(param);
	  }
	  if (ch == '.') {
	      // Drops the rest of the line that ends the table.
	      diIS.readLine();
	  }
	  return 0;
      } catch (IOException ex) {
	  System.err.println("IOE: "+ex+"\n in readTableParamValue()");
	  return -1;
      }      
  }

    ////////////////////////////////////////////////////////////////////

  // reads the attributes of a parameter from the stream
  int readParamAttributes(Parameter p, BufferedReader diIS) {
      // A null parameter yields 0 attributes.
      if (p == null) {
	  return 0;
      }
      int numAttribs = 0; // will later be returned as the number of attributes read
      boolean tableFlag = (p.displayType == Parameter.TABLE_DISPLAY);
      int numKeys = 0, numVals = 0, numDef = 0, numMax = 0, numMin = 0, numHead = 0;
      // Tables get one Parameter slot per column (keys first, then values). Per-column attributes
      // fill these slots in order of arrival.
      if (tableFlag) {
	  numKeys = p.table.keys;
	  numVals = p.table.values;
      }
      Parameter[] params = new Parameter[numKeys+numVals];
      if (tableFlag) { // instantiate the Parameters that will hold the data
	  for (int i=0; i<numKeys+numVals; i++) {
	      params[i] = new Parameter();
	  }
      }

      try {
	  char ch;
	  readLoop:
	  while ((ch = (char)diIS.read()) != (char)0xffff) { // end of data
	      switch(ch) {
	      case ';':
		  diIS.readLine(); // read the ";"
		  break readLoop;
	      case ':':
		  String token;

		  // Each attribute line is ": <keyword> ...", so the space is skipped and the keyword's
		  // ending character is left in nextDISByte.
		  diIS.read(); // read the space after the ':'
		  token = getFirstToken(diIS);
		  if (token.equals("key")) {
		      // The ": key " prefix is kept so the line can be written back as-is in setParams
		      // blocks.
		      p.keyString = new String(": key "+diIS.readLine());
		  }
		  else if (token.equals("type")) {
		      if (tableFlag) { // check for table's list of types
			  StringTokenizer st = new StringTokenizer(diIS.readLine());
			  if (st.countTokens() == numKeys+numVals) {
			      for (int i=0; i<(numKeys+numVals); i++) {
				  params[i].type = st.nextToken();
			      }
			  }
			  else {
			      System.err.println("Internal error: expected "+(numKeys+numVals)+" types, got "+st.countTokens());
			  }			  
		      }
		      else { // not a table -- usual case
			  diIS.readLine(); // ignore types for normal parameters
			  // we know enough from type of parameter
		      }
		  }
		  else if (token.equals("update")) {
		      token = diIS.readLine();
		      // Any value other than "static" counts as DYNAMIC. Without an update attribute
		      // p.update keeps its initial value, which the grid shows as "unknown" unless it is
		      // STATIC or DYNAMIC.
		      if (token.equals("static")) {
			  p.update = Parameter.STATIC;
		      }
		      else {
			  p.update = Parameter.DYNAMIC;
		      }
		  }
		  else if (token.equals("shortDes")) {
		      // The keyword's ending character starts the value, as with names.
		      p.shortDescription = CMGUtils.readValue((char)nextDISByte,diIS);
		  }
		  else if (token.equals("longDes")) {
		      p.longDescription = CMGUtils.readLongDes(nextDISByte,diIS);
		  }
		  else if (token.equals("default")) {
		      if (tableFlag) {
			  // The nth "default" line fills column n. E.g. with 3 columns a fourth is logged, and
			  // the counter still advances.
			  if (numDef >= numKeys+numVals) {
			      System.err.println("Protocol error: Too many defaults for table");
			  }
			  else {
			      params[numDef].defaultValue = this.readTypedValue(diIS.read(),diIS);
			  }
			  numDef++;
		      }
		      else {
			  diIS.read(); // read space
			  // Non-table defaults skip one separator character and read the value with no '-'
			  // check, unlike max and min.
			  p.defaultValue = CMGUtils.readValue((char)diIS.read(),diIS);
		      }
		  }
		  else if (token.equals("max")) {
		      if (tableFlag) {
			  if (numMax >= numKeys+numVals) {
			      System.err.println("Protocol error: Too many maximums for table");
			  }
			  else {
			      params[numMax].maximum = this.readTypedValue(diIS.read(),diIS);
			  }
			  numMax++;
		      }
		      else {
			  p.maximum = this.readTypedValue(diIS.read(),diIS);
		      }
		  }
		  else if (token.equals("min")) {
		      if (tableFlag) {
			  if (numMin >= numKeys+numVals) {
			      System.err.println("Protocol error: Too many minimums for table");
			  }
			  else {
			      params[numMin].minimum = this.readTypedValue(diIS.read(),diIS);
			  }
			  numMin++;
		      }
		      else {
			  p.minimum = this.readTypedValue(diIS.read(),diIS);
		      }
		  }
		  else if (token.equals("header")) {
		      if (tableFlag) {
			  if (numHead >= numKeys+numVals) {
			      System.err.println("Protocol error: Too many headers for table");
			  }
			  else {
			      // For tables a header names its column. For other parameters the line is
			      // skipped.
			      params[numHead].name = CMGUtils.readValue((char)nextDISByte,diIS);
			  }
			  numHead++;
		      }
		      else {
			  diIS.readLine();
		      }
		  }
		  else {
		      System.out.println("Protocol error: unrecognised attribute: "+token);
		      diIS.readLine();
		  }
		  // Every ':' line counts, including unrecognised attributes.
		  numAttribs++;
		  break;
	      default:
		  // Any other character, such as a stray line break, is logged and skipped one character
		  // at a time.
		  System.out.println("Protocol error: Unexpected input from server: "+String.valueOf(ch));
	      }
	  }
      } catch (IOException ex) {
	  System.err.println("IOException: "+ex);
	  return 0;
      }

      if (tableFlag) {
	  // The column settings are handed to the table only after the terminating ';' or the end of
	  // the stream.
	  p.table.setDefaults(params);
      }
      return numAttribs;
  }

  // support method used by readParamAttributes(), to handle the reading of 
  // attributes like max & min that have number value as opposed to string
  String readTypedValue(int r, BufferedReader diIS) {
      // r is the character already read after the keyword's ending character. A '-' (45) means no
      // value: the line is dropped and null returned. Any other r is discarded and the value is
      // read starting from the next character.
      try {
	  if (r == 45) { // '-': no value defined for that parameter
	      diIS.readLine();
	      return null;
	  }
	  else {
	      return CMGUtils.readValue((char)diIS.read(),diIS);
	  }
      } catch (java.io.IOException e) { 
	  System.err.println(""+e+"\n in readTypedValue()");
      }
      return null;
  }

  /////////////////////////////////////////////////////////////////

  // method called when a user changes a table parameter's value
  int setTableParamValue(int row, Table t) {
      // Returns -1 if the row is not a table, and 0 otherwise, whether or not anything changed.
      Parameter p = (Parameter)paramVector.elementAt(row);
      if ((p == null) || (p.displayType != Parameter.TABLE_DISPLAY)) {
	  return -1;
      }
      // Table.equals returns 1 when the tables differ. Any other result leaves the flags and the
      // Apply button alone.
      if (p.table.equals(t) != 1) { // tables don't differ, nothing to mark
	  return 0;
      }
      p.changed = true;
      // A clone of t is stored instead of t itself.
      p.table = (Table)t.clone();
      if (!paramApplyButton.isEnabled()) {
	  paramApplyButton.enable();
      }
      this.markRowModified(row, true);
      return 0;
  }

  // method called when a user changes a parameter's value using the ParamEditDialog
  void setParamValue(int row, String key) {
      MlResources res = new MlResources();
      grid.setValue("layoutFrozen",true); // need this since multiple changes are made

      // The reference value is engineValue (the last applied value) or, before any Apply,
      // resetValue (the value read from the server). E.g. server value "5": setting "7" marks the
      // row and enables Apply, and setting "5" again clears the mark and disables Apply if no
      // other row is changed.
      Parameter p = (Parameter)paramVector.elementAt(row);
      // are they setting the value to the default(unchanged) value?
      if (((p.engineValue != null) && (p.engineValue.equals(key))) ||
	  ((p.engineValue == null) && (p.resetValue.equals(key)))) {
	  if (p.engineValue != null) {
	      p.value = p.engineValue;
	  }
	  else {
	      p.value = p.resetValue;
	  }
	  this.markRowModified(row, false);
	  p.changed = false;
	  // turn off Apply button if appropriate
	  boolean foundChanged = false;
	  for (int i=0; (i<paramVector.size() && !foundChanged); i++) {
	      if (((Parameter)paramVector.elementAt(i)).changed) {
		  foundChanged = true;
	      }
	  }
	  if (!foundChanged && paramApplyButton.isEnabled()) {
	      paramApplyButton.disable();
	  }
      }
      else { // not default value
	  p.setValue(key);
	  if (!paramApplyButton.isEnabled()) {
	      paramApplyButton.enable();
	  }
	  this.markRowModified(row, true);
      }

      // The grid cell shows the entered key in both cases.
      res.clear();
      res.add("row",row);
      res.add("column",1);
      res.add("cellString",key);
      grid.setValues(res);
      grid.setValue("layoutFrozen",false); // free it up again
  }

  ////////////////////////////////////////////////////////////////

  String skipErrorsComments(BufferedReader diIS, Vector errorVector) {
      // Returns the first line that is neither a '#' comment nor a '!' error, or null at end of
      // stream or after a read error, in which case an error text is added.
      if (errorVector == null) { // ensures that it is always a valid Vector
	  errorVector = new Vector();
      }
      String cs;
      while (true) {
	  try {
	      cs = diIS.readLine(); // comments/errors are kind of line-based
	  } catch (MalformedInputException ex) {
	      // The (Vector) cast picks the CMGError constructor taking a Vector of arguments, not the
	      // one taking the reader.
	      errorVector.addElement(new CMGError("malformedInput",(Vector)null,mainFrame.myRB).toString());
	      return null;
	  } catch (IOException ex) {
	      Vector errVector = new Vector(1);
	      errVector.addElement(""+ex+"\n"); // the "" is a hack to get around typecasting
	      errorVector.addElement(new CMGError("internalError",errVector,mainFrame.myRB).toString());
	      return null;
	  }
	  if (cs == null) {
	      return null;
	  }
	  else if (cs.charAt(0) == '#') { // comment, ignore
	      System.out.println(cs);
	      continue;
	  }
	  else if (cs.charAt(0) == '!') {
	      StringTokenizer st = new StringTokenizer(cs,"!\n\r");
	      String key = st.nextToken(); // skip the leading token
	      key = st.nextToken();
	      errorVector.addElement(new CMGError(key,diIS,mainFrame.myRB).toString());
	      continue;
	  }
	  // end if correct line found.
	  break;
      }
      return cs;
  }

  /////////////////////////////////////////////////////////////////////

  int[] getColumnSizes() {
      if (paramVector == null) {
	  // Fixed pixel widths for the five columns.
	  int[] r = { 170, 170, 60, 60, 650};
	  return r;
      }

      // Measured with the same 12-point SansSerif font the constructor sets as the grid's cell
      // font.
      FontMetrics fm = getFontMetrics(new Font("SansSerif",Font.PLAIN,12));
      int[] ret = new int[5];  // name value modified update description

      for ( int i=0; i<5; i++) {
	  // Each column starts at the width of its heading text.
	  ret[i] = fm.stringWidth((String)grid.getCellValue(MlGrid.HEADING,0,MlGrid.ALL,i,"cellString"));
      }
      int entries = paramVector.size();
      for ( int i=0; i<entries; i++) {
	  Parameter p = (Parameter) paramVector.elementAt(i);
	  // The name, value and description columns widen to their longest entry. E.g. a longest name
	  // 95 pixels wide gives column 0 a final width of 100 after the padding below.
	  int len = fm.stringWidth(p.getName());
	  if (len > ret[0]) {
	      ret[0] = len;
	  }
	  len = fm.stringWidth(p.getValue());
	  if (len > ret[1]) {
	      ret[1] = len;
	  }
	  len = fm.stringWidth(p.shortDescription);
	  if (len > ret[4]) {
	      ret[4] = len;
	  }
      }
      // The modified column holds only an image, so it gets a floor of 18 pixels.
      if (ret[2] < 18) {
	  ret[2] = 18;
      }
      // The update column fits the widest of the three localised words it can show.
      int len = fm.stringWidth(CMGUtils.localString("static",mainFrame.myRB));
      if (ret[3]< len) { ret[3] = len; }
      len = fm.stringWidth(CMGUtils.localString("dynamic",mainFrame.myRB));
      if (ret[3]< len) { ret[3] = len; }
      len = fm.stringWidth(CMGUtils.localString("unknown",mainFrame.myRB));
      if (ret[3]< len) { ret[3] = len; }
      
      // Adds 5 pixels of padding to every column.
      for ( int i=0; i<5; i++) {
	  ret[i] += 5;
      }
      return ret;
  }

  /////////////////////////////////////////////////////////////////////
  
    void grid_RowDeselected(Event event) {
	// called in response to row being deselected - use to disable Modify button
	if (paramModifyButton.isEnabled()) {
	    // Deselecting a row turns Modify off until another row is selected.
	    paramModifyButton.disable();
	}
    }

    void grid_RowSelected(Event event) {
	// called in response to row being selected - use to enable Modify button
	if ((grid.getSelectedRow() != -1) && !paramModifyButton.isEnabled()) { 
	    // Modify is enabled only when the grid reports a real selection (not -1).
	    paramModifyButton.enable();
	}
    }

  /////////////////////////////////////////////////////////////////////

  public paramDialog(mainFrame parentPtr, boolean modal, String name, boolean loaded, Vector errorVector) {
      // The parameters are loaded before any control exists, so status messages during loading are
      // dropped.
      super(parentPtr.getFrame(), modal);
      this.parent = parentPtr;
      circuitName = name;
      circuitLoaded = loaded;

      if (errorVector == null) {
	  errorVector = new Vector();
      }
      uc = parent.connectToServer();
      // A failed connection returns before any controls are built, with status still
      // ACTION_PENDING and an empty paramVector.
      if (uc == null) {
	  printStatus("PDconnectfailed");
	  return; // status should still be PENDING
      }
      try {
	  PrintStream diOS = new PrintStream(uc.getOutputStream());
	  // println adds a newline after the ";", so the request is "getParams <name>", a newline, ";"
	  // and a newline.
	  diOS.println("getParams "+circuitName+"\n;");
	  diOS.close();

	  BufferedReader diIS = CMGUtils.getUTF8BufferedReader(uc);
	  // The returned count is not used. paramVector's size decides below whether anything is
	  // shown.
	  this.processParamInputStream(diIS, errorVector);
	  diIS.close();
      }
      catch (java.io.IOException e) {
	  System.err.println("IOException: "+e);
      }

      int numParams = paramVector.size();
      if (numParams > 0) {
	  int i;
	  grid = new MlGrid();
	  grid.enable(new Ml30Key());

	  // Create a table containing the current parameters
	  grid.setValue("layoutFrozen",true);
	  MlResources res = new MlResources();
	  res.add("cellFont",new Font("SansSerif",Font.PLAIN,12));
	  res.add("columns",5);
	  res.add("allowColumnResize",true);
	  res.add("selectionPolicy","SELECT_BROWSE_ROW");
	  res.add("headingRows",1);
	  res.add("simpleHeadings",CMGUtils.localString("PDtableheadings",mainFrame.myRB));
	  res.add("horizontalSizePolicy","SIZE_TO_FIT");
	  res.add("verticalSizePolicy","SIZE_TO_FIT");
	  res.add("blankBackground","#FFFFFF");
	  res.add("scrollbarSize",0);
	  grid.setValues(res);

	  res.clear();
	  res.add("cellDefaults",true);
	  res.add("cellFont",new Font("SansSerif",Font.PLAIN,12));
	  res.add("cellBackground","#FFFFFF");
	  res.add("cellAlignment","ALIGNMENT_LEFT");
	  res.add("cellBottomBorderType","BORDER_NONE");
	  res.add("cellTopBorderType","BORDER_NONE");
	  res.add("cellLeftBorderType","BORDER_NONE");
	  grid.setValues(res);

	  // setup the modified column
	  res.clear();
	  res.add("cellDefaults",true);
	  res.add("column",2);
	  res.add("cellType","IMAGE_CELL");
	  res.add("cellAlignment","ALIGNMENT_CENTER");
	  grid.setValues(res);

	  // One row per parameter, in vector order, which keeps row numbers equal to paramVector
	  // indices.
	  grid.addRows(paramVector.size());
	  for ( i=0; i < numParams; i++) {
	      Parameter p = (Parameter) paramVector.elementAt(i);

	      res.clear();
	      res.add("row",i);
	      res.add("column",0);
	      res.add("cellString",p.getName());
	      grid.setValues(res);

	      res.clear();
	      res.add("row",i);
	      res.add("column",1);
	      res.add("cellString",p.getValue());
	      grid.setValues(res);

	      res.clear();
	      res.add("row",i);
	      res.add("column",2);
	      // Every row starts with the cross image because nothing has been changed yet.
	      res.add("cellImage",parent.cross);
	      grid.setValues(res);

	      res.clear();
	      res.add("row",i);
	      res.add("column",3);
	      if (p.update == Parameter.STATIC) {
		  res.add("cellString",CMGUtils.localString("static",mainFrame.myRB));
	      }
	      else if (p.update == Parameter.DYNAMIC) {
		  res.add("cellString",CMGUtils.localString("dynamic",mainFrame.myRB));
	      }
	      else {
		  res.add("cellString",CMGUtils.localString("unknown",mainFrame.myRB));
	      }
	      grid.setValues(res);

	      res.clear();
	      res.add("row",i);
	      res.add("column",4);
	      res.add("cellString",p.shortDescription);
	      grid.setValues(res);

	  }

	  MlResources widthRes = new MlResources();
	  {
	      int cols[] = getColumnSizes();
	      // Five space-separated entries, each a width followed by "p", e.g. "100p 80p 23p 60p
	      // 300p".
	      widthRes.add("simpleWidths",""+cols[0]+"p "+cols[1]+"p "+cols[2]+"p "+cols[3]+"p "+cols[4]+"p");
	      grid.setValues(widthRes);
	  }
	  grid.setValue("layoutFrozen",false);
      }
      else { // numParams <= 0
	  // No controls are built. The caller can tell this case apart through getStatus.
	  status = ACTION_NO_PARAMS;
	  return;
      }

    //{{INIT_CONTROLS
      setLayout(new BorderLayout(0,0));
      // addNotify creates the native peer first so insets() returns the real border sizes used in
      // resize and reshape.
      addNotify();
      resize(insets().left + insets().right + 750,insets().top + insets().bottom + 293);
      setBackground(Color.lightGray);
      paramBasePanel = new BorderPanel();
      paramBasePanel.setLayout(new BorderLayout(0,0));
      paramBasePanel.reshape(insets().left,insets().top + 204,577,89);
      try {
      this.add("South", paramBasePanel);
      paramBasePanel.setPaddingTop(4);
      paramBasePanel.setPaddingBottom(2);
      paramBasePanel.setPaddingLeft(2);
      paramBasePanel.setPaddingRight(2);
      paramBasePanel.setBevelStyle(3);
      horizontalLinePanel = new BorderPanel();
      horizontalLinePanel.setLayout(null);
      horizontalLinePanel.reshape(0,0,564,7);
      horizontalLinePanel.setPaddingTop(2);
      horizontalLinePanel.setPaddingBottom(2);
      horizontalLinePanel.setPaddingLeft(2);
      horizontalLinePanel.setPaddingRight(2);
      horizontalLinePanel.setIPadBottom(2);
      horizontalLinePanel.setIPadSides(2);
      horizontalLinePanel.setBevelStyle(1);
      buttonBarPanel = new Panel();
      buttonBarPanel.setLayout(new FlowLayout(FlowLayout.RIGHT,5,0));
      buttonBarPanel.reshape(0,7,564,33);
      paramBasePanel.add("Center", buttonBarPanel);
      buttonBar = new Panel();
      buttonBar.setLayout(new GridLayout(1,2,5,0));
      buttonBar.reshape(310,5,249,21);
      buttonBarPanel.add(buttonBar);
      paramOKButton = new Button(CMGUtils.localString("PDokbutton",mainFrame.myRB));
      paramOKButton.reshape(0,0,58,21);
      buttonBar.add(paramOKButton);
      paramApplyButton = new Button(CMGUtils.localString("PDapplybutton",mainFrame.myRB));
      paramApplyButton.reshape(63,0,58,21);
      buttonBar.add(paramApplyButton);
      // Apply starts disabled and is enabled only by setParamValue or setTableParamValue.
      paramApplyButton.disable(); // disabled by default. can only
      // become enabled in response to
      // a change to one or more params
      paramCancelButton = new Button(CMGUtils.localString("PDcancelbutton",mainFrame.myRB));
      paramCancelButton.reshape(126,0,58,21);
      buttonBar.add(paramCancelButton);
      paramHelpButton = new Button(CMGUtils.localString("PDhelpbutton",mainFrame.myRB));
      paramHelpButton.reshape(189,0,58,21);
      buttonBar.add(paramHelpButton);
      paramStatusBar = new StatusBar();
      paramStatusBar.reshape(0,40,564,33);
      paramStatusBar.setFont(new Font("Dialog", Font.PLAIN, 10));
      paramBasePanel.add("South", paramStatusBar);
      paramStatusBar.setPaddingTop(5);
      paramStatusBar.setPaddingBottom(2);
      paramStatusBar.setPaddingLeft(2);
      paramStatusBar.setPaddingRight(2);
      paramStatusBar.setIPadBottom(2);
      paramStatusBar.setIPadSides(2);
      paramStatusBar.setBevelStyle(0);
      paramMainPanel = new BorderPanel();
      paramMainPanel.setLayout(new BorderLayout(0,0));
      paramMainPanel.reshape(insets().left,insets().top,577,204);
      this.add("Center", paramMainPanel);
      paramMainPanel.setAlignStyle(0);
      paramMainPanel.setPaddingBottom(2);
      paramMainPanel.setIPadBottom(2);
      paramMainPanel.setBevelStyle(3);
      paramModifyPanel = new Panel();
      paramModifyPanel.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
      paramModifyPanel.reshape(450,21,106,166);
      paramMainPanel.add("East", paramModifyPanel);
      paramModifyButton = new Button(CMGUtils.localString("PDmodifybutton",mainFrame.myRB));
      paramModifyButton.reshape(5,5,96,21);
      paramModifyPanel.add(paramModifyButton);

      Vector args = new Vector(1);
      args.addElement(circuitName);
      // The label and the title are formatted with the circuit name as their only argument.
      paramMainLabel = new Label(CMGUtils.localFString("PDtablelabel",args,mainFrame.myRB));
      paramMainLabel.reshape(0,0,556,21);
      paramMainPanel.add("North", paramMainLabel);
      paramListPanel = new CMGScrollPane();
      paramListPanel.reshape(0,21,450,166);
      paramMainPanel.add("Center", paramListPanel);
      //}}

      Vector title = new Vector(1);
      title.addElement(circuitName);
      setTitle(CMGUtils.localFString("PDtitle",title,mainFrame.myRB));

      paramListPanel.add(grid,0);
      // Row 0 starts selected.
      grid.deselectRow(0,false);
      grid.selectRow(0,true);
      } catch (java.beans.PropertyVetoException e) { };
      // From here on printStatus writes to the dialog's own status bar.
      frameDisplayed = true;
  }

  public paramDialog(mainFrame parentPtr, String name, boolean loaded, Vector errorVector) {
      // Same as the main constructor, with modal set to true.
      this(parentPtr, true, name, loaded, errorVector);
  }

  public synchronized void show() {
      // The dialog is made resizable every time it is shown.
      setResizable(true);
      super.show();
  }

    ////////////////////////////////////////////////////////////
    // handleEvent()
    ////////////////////////////////////////////////////////////
  public boolean handleEvent(Event event) {
//{{HANDLE_EVENTS
        if(event.id == Event.WINDOW_DESTROY) {
            // Closing the window behaves like Cancel, including the unsaved-changes prompt.
            paramCancelButton_Clicked();
            return true;
        }

	if (event.target == grid) {
            if(event.id == MlGridEvent.SELECT_ROW) { // row selected
                grid_RowSelected(event);
                return true;
            }

            if(event.id == MlGridEvent.DESELECT_ROW) { // row deselected
                grid_RowDeselected(event);
                return true;
            }

	    // After a column resize the scroll pane is laid out again. The event still falls through
	    // to super.handleEvent.
	    if (event.id == MlGridEvent.RESIZE_COLUMN) {
		paramListPanel.doLayout();
	    }
        }

        if (event.target == paramOKButton) {
            if(event.id == Event.ACTION_EVENT) {
                paramOKButton_Clicked();
                return true;
            }
        }

        if (event.target == paramApplyButton) {
            if(event.id == Event.ACTION_EVENT) {
                paramApplyButton_Clicked();
                return true;
            }
        }

        if (event.target == paramCancelButton) {
            if(event.id == Event.ACTION_EVENT) {
                paramCancelButton_Clicked();
                return true;
            }
        }

        if (event.target == paramHelpButton) {
            if(event.id == Event.ACTION_EVENT) {
                paramHelpButton_Clicked();
                return true;
            }
        }

        if (event.target == paramModifyButton) {
            if(event.id == Event.ACTION_EVENT) {
                paramModifyButton_Clicked();
                return true;
            }
        }
//}}
      return super.handleEvent(event);
  }

}
