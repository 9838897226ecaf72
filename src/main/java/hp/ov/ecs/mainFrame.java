/*
 * Runs an applet that lists the circuits of a selected stream in a four-column grid and lets the
 * user enable, disable, describe or modify them. Every server exchange follows the same steps:
 * open a connection to the CGI program, write a one-line command, then read back a line-based
 * reply until a line starting with ';' or end of input. init reads the parameters, requires a
 * session, picks the locale and resource bundle and finds the enclosing Frame, then calls
 * mainFrame to build the icons, grid and panels and to do the first load. circVector holds the
 * parsed rows in the same order as the grid rows, and streamList holds the streams and the current
 * selection. handleEvent routes each button, choice and grid event to a handler, and most handlers
 * wrap their server round trip between waitCursor and resetCursor.
 */
package hp.ov.ecs;

import hp.ov.session.NoSessionException;
import hp.ov.session.Session;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlIconMaker;
import fennelix.mct.MlResources;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.StatusBar;

import unnamed.Ml30Key;

public class mainFrame extends Applet
{
	static String rcsid = "@(#)mainFrame.java $Revision: /main/2 $$Date: 1998/09/09 05:56 UTC $";
	/**
	 * Set by init from the Session constructor; if no session exists, init redirects the browser
	 * and returns before any layout is built.
	 */
	public Session session;

	/**
	 * Static, so every instance shares one locale and one bundle; init loads both before any
	 * localString call.
	 */
	public static Locale myLocale;
	public static ResourceBundle myRB;

	/**
	 * Raw parameter values after init has replaced missing or malformed ones with defaults.
	 */
	public static String locale;
	public static String country;
	public static String helpPath, binaryPath;
	/**
	 * Stays 0 unless init finds a matching vendor string, in which case it becomes 1.
	 */
	public static int browserType;
	public static Dimension tableDimension = new Dimension(700, 520);

	/**
	 * appletContext and appletURL are stored by mainFrame(title, ac, base); appletURL is the base
	 * that the CGI and help URLs are resolved against.
	 */
	AppletContext appletContext;
	URL appletURL;
	paramDialog pd;
	/**
	 * Enclosing window found in init; waitCursor, resetCursor and every ErrorDialog use it, so it
	 * must be set before any of them runs.
	 */
	Frame parentFrame;

	/** A convenience method for looking up resource
	 *  in the resource bundle for this locale
	 */
	public String localString(String pKey)
	{
		// Looks up pKey in the shared myRB bundle, so it only works after init has loaded that
		// bundle.
		return CMGUtils.localString(pKey, myRB);
	}

	/**
	 * applet info.
	 */
	public String getAppletInfo()
	{
		return localString("appletInfo");
	}

	/**
	 * parameter info.
	 */
	public String[][] getParameterInfo()
	{
		// The defaults listed here match the fallbacks init applies when a parameter is absent or
		// malformed.
		String pinfo[][] =
		{
			{ "locale", "String", "The ISO Language Code (default: en)" },
			{ "country", "String", "The ISO Country Code (default: US)" },

			{ "help_path", "String", "The path to the ECS CMG help files (default: /C/help/ecs/)" },
			{ "binary_path", "String", "The path/name of the ecscmg perl executable (default: /cgi-bin/ecscmg.pl)" },
		};
		return pinfo;
	}

	/** debugging utility */
	@SuppressWarnings("unused")
	private void dumpDetails(ResourceBundle pBundle)
	{
		// Counts every key in pBundle and the whitespace-separated words of each value; for
		// example, a key whose value is "Refresh now" adds 1 key and 2 words. The value is looked
		// up through localString, which reads myRB rather than pBundle.
		int numKeys = 0;
		int numWords = 0;
		String key;
     	Enumeration eKeys = pBundle.getKeys();
		while (eKeys.hasMoreElements())
		{
			key = (String)eKeys.nextElement();
			numKeys += 1;
			StringTokenizer st = new StringTokenizer(localString(key));
			numWords += st.countTokens();
		}
		System.out.println("This bundle contains "+numKeys+" keys,");
		System.out.println("and "+numWords+" words.\n");
	}

	void redrawGraph()
	{
	    // Rebuilds every grid row from circVector; layout stays frozen while rows are replaced so
	    // the grid does not redo its layout for each cell.
	    grid.setValue("layoutFrozen",true); /* tell it to suspend GuiDom
					   stuff and just listen for data...*/
	    grid.deselectAllRows(true);
	    grid.deleteAllRows();
	    if ( circVector != null )
	    {
		int size = circVector.size();
	    	if ( size > 0 )
	    	{
		    // All rows are allocated first and then filled by index, so grid row i always shows
		    // circVector element i; getButtonSettings depends on that match.
		    grid.addRows(size);
		    for ( int i = 0; i < size; i++ )
		    {
			String circuitInfo[] = (String [])circVector.elementAt(i);
			addRow(i,
			      circuitInfo[0],  // circuit label
			      circuitInfo[1],  // circuit state
			      circuitInfo[2]); // description
		    }
	    	}
	    }
	    // All rows were just deselected, so the four buttons that depend on a selection are
	    // switched off; each isEnabled check skips a call when the button is already off.
	    if (enableButton.isEnabled())
	    {
       		enableButton.disable();
	    }
	    if (disableButton.isEnabled())
	    {
       		disableButton.disable();
	    }
	    if (describeButton.isEnabled())
	    {
        	describeButton.disable();
	    }
	    if (modifyButton.isEnabled())
	    {
        	modifyButton.disable();
	    }
	    grid.setValue("layoutFrozen",false);
	}

	/**
	 * isApplet is set in init and lets it search for a parent Frame; initialised is set true by
	 * show.
	 */
	boolean isApplet = false;
	boolean initialised = false;
	StreamList streamList = new StreamList();
        /**
         * Cursor type saved by waitCursor and restored by resetCursor; the two calls must pair up
         * and must not nest, or the saved value would be the wait cursor itself.
         */
        static int oldCursor;
	/**
	 * One String[3] per circuit, holding label, state and description in server order;
	 * processCircuitInputStream empties and refills it on every reply.
	 */
	Vector circVector = new Vector();
	Frame getFrame()
	{
		return parentFrame;
	}

	// Applet does not have a parent frame : methods to implement waiting
	// cursor and disable-ness.

	void waitCursor()
	{
		// Disabling the applet blocks user input while a server round trip runs under the wait
		// cursor.
		disable();
		oldCursor = parentFrame.getCursorType();
		parentFrame.setCursor(Frame.WAIT_CURSOR);
	}

	void resetCursor()
	{
		// Restores the cursor saved by the matching waitCursor and re-enables input.
		parentFrame.setCursor(oldCursor);
		enable();
	}

	void describeButton_Action(Event event) {
		// Uses only the first selected label; grid_RowSelected enables this button only when
		// exactly one row is selected. The dialog is built under the wait cursor and shown only
		// after the cursor is restored.
		String tmpStr[] = getSelectedCircuits();
		waitCursor();
		CircuitDetailsDialog cdd = new CircuitDetailsDialog(this,false,tmpStr[0]);
		// false: non-modal
		resetCursor();
		cdd.show();
    }


	/**
	 * Tracks whether the status bar shows text, so handleEvent clears it only when something is
	 * displayed.
	 */
	private static boolean statusEmpty = true;
	/**
	 * Built by doIcons before the grid is filled; addRow puts one of them in column 0 according to
	 * the circuit state, and modifyButton_Action compares that cell with tick.
	 */
	public Image tick, cross, outputEnabled, inputEnabled, unknown;
    	BorderPanel basePanel;
    	StatusBar mainStatusBar;
    	Panel buttonBarPanel;
    	Panel buttonBar;
    	Button refreshButton;
    	Button helpButton;
    	BorderPanel horizontalLinePanel;
    	BorderPanel circuitsPanel;
    	Panel circuitButtonsPanel;
    	Panel circuitButtons;
    	Button enableButton;
    	Button disableButton;
    	Button describeButton;
    	Button modifyButton;
    	BorderPanel centerPanel;
    	Panel streamPanel;
    	Label streamLabel;
    	Choice streamChoice;
    	MlGrid grid;
    	public void printStatus(String s)
    	{
		// The argument is a resource key, not display text. Null and strings shorter than two
		// characters clear the bar; for example, printStatus(null) clears it. A missing key is
		// logged to stderr, and statusEmpty stays false.
		if (s != null && s.length() > 1)
		{
        		statusEmpty = false;
			try { mainStatusBar.setStatusText(localString(s)); }
			catch (MissingResourceException mre)
			{
			    System.err.println( "MissingResourceException : " + mre +
			    			"\n in printStatus(\""+s+"\")" + "\n");
			}
			catch (java.beans.PropertyVetoException e) {}
		}
		else
		{
			mainStatusBar.clear();
        		statusEmpty = true;
		}
    }

    /**
     * Reloads the stream list first, because it may switch the current stream if the old one has
     * gone, and then loads the circuits of whatever stream is now current.
     */
    void refreshButton_Clicked(Event event) {
        waitCursor();
        updateStreamList();
        updateView(streamList.getCurrentStreamName());
        resetCursor();
    }

  	void streamChoice_Action(Event event) {
        String selectedStreamName = streamChoice.getSelectedItem();
        // Only queries the server when the choice actually differs from the current stream.
        if ( !selectedStreamName.equals(streamList.getCurrentStreamName()) )
        {
            streamList.setCurrentStream(selectedStreamName);
            waitCursor();
            updateView(streamList.getCurrentStreamName());
            resetCursor();
        }
    }

    /**
     * Resolves binaryPath against the code base; an absolute path such as the default keeps only
     * the scheme and host of that base. Returns null on a malformed URL or an IOException, and
     * every caller checks for null before writing. The status message is cleared only on success.
     */
    URLConnection connectToServer()
    {
	URLConnection cgiURLConn = null;
	URL cgiURL;

	printStatus("connectingToHost");

	try {cgiURL = new URL(appletURL,binaryPath); }
	catch(MalformedURLException mue) {
			printStatus("connectingtoHostFailed");
			System.err.println("MalformedURLException: " + mue);
			return null;
	}

	try{

		cgiURLConn = cgiURL.openConnection();
		// Output is enabled so callers can write the command as the request body before reading
		// the reply; caching is off so each request reaches the server.
		cgiURLConn.setDoOutput(true);
		cgiURLConn.setDoInput(true);
		cgiURLConn.setAllowUserInteraction(false);
		cgiURLConn.setUseCaches(false);

	}

	catch (IOException e1)
	{
	    	System.err.println("IOException: " + e1);
	    	return null;
	}

	printStatus(null);
	return cgiURLConn;
    }

    /**
     * Column layout: 0 holds the state icon, 1 the localized state text, 2 the raw label and 3 the
     * description. getSelectedCircuits reads the label back from column 2. Each cell needs its own
     * setValues call because one resource set carries one row and column pair.
     */
    void addRow(int row, String circuitLabel, String circuitState, String description)
    {
    	MlResources resources = new MlResources();
	resources.add("row", row);
	resources.add("column", 2);	/*circuit label column*/
	resources.add("cellString", circuitLabel);
	grid.setValues(resources);

	resources.clear();
	resources.add("row", row);
	resources.add("column", 3);	/*circuit description column*/
	resources.add("cellString", description);
	grid.setValues(resources);

	resources.clear();
	resources.add("row", row);

	resources.add("column", 1);	/*circuit state column*/
	// The state must match exactly and case-sensitively one of "enabled", "disabled", "input
	// enabled" or "output enabled"; any other value gets the unknown text and icon.
	if ( circuitState.compareTo("enabled") == 0 )
	{
	    resources.add("cellString",localString("circuitEnabled"));
	    grid.setValues(resources);
	    resources.clear();
	    resources.add("row", row);
	    resources.add("column", 0);	/*indicator column*/
	    resources.add("cellImage", tick);
	}
	else if ( circuitState.compareTo("disabled") == 0 )
	{
	    resources.add("cellString",localString("circuitDisabled"));
	    grid.setValues(resources);
	    resources.clear();
	    resources.add("row", row);
	    resources.add("column", 0);	/*indicator column*/
	    resources.add("cellImage", cross);
	}
	else if ( circuitState.compareTo("input enabled") == 0 )
	{
	    resources.add("cellString",localString("circuitInputEnabled"));
	    grid.setValues(resources);
	    resources.clear();
	    resources.add("row", row);
	    resources.add("column", 0);	/*indicator column*/
	    resources.add("cellImage", inputEnabled);
	}
	else if ( circuitState.compareTo("output enabled") == 0 )
	{
	    resources.add("cellString",localString("circuitOutputEnabled"));
	    grid.setValues(resources);
	    resources.clear();
	    resources.add("row", row);
	    resources.add("column", 0);	/*indicator column*/
	    resources.add("cellImage", outputEnabled);
	}
	else
	{
	    // unrecognised circuit state

	    resources.add("cellString", localString("circuitStateUnknown"));
	    grid.setValues(resources);
	    resources.clear();
	    resources.add("row", row);
	    resources.add("column", 0);	/*indicator column*/
	    resources.add("cellImage", unknown);
	}

	// Applies the icon cell for column 0 that the chosen branch set up.
	grid.setValues(resources);
    }

    /**
     * Reads reply lines until end of input or a line starting with ';'. Lines starting with '#'
     * are echoed to stdout, lines starting with '!' become error messages, and any other line is
     * "label,state[,description]". For example, "c1,enabled,Main link" is stored as
     * {"c1","enabled","Main link"}, while "c2,disabled" gets " " as its description. Fields after
     * the third are ignored.
     */
    int processCircuitInputStream(BufferedReader circuitStream)
    {
		int numCircuits = 0;

		printStatus("waitingForHostResponse");
                Vector errors = new Vector(); // vector of Strings

		// Emptied before reading, so if the read fails part way circVector holds only the rows
		// parsed so far.
		circVector.removeAllElements();

                try
                {
		    String inputLine;
		    while ((inputLine = circuitStream.readLine()) != null &&
			   inputLine.charAt(0) != ';')
		    {
		    	if ( inputLine.charAt(0) == '#')
		    	{
		    	    System.out.println(inputLine);
		    	    continue;
                    	}
                    	else if ( inputLine.charAt(0) == '!')
                    	{
                            // For "!E!key" the first field is dropped and CMGError is given the
                            // key; it reads any further error lines from the same stream, so
                            // the loop resumes after them.
                            StringTokenizer errTokenizer = new StringTokenizer(inputLine, "!\n\r");
                            errTokenizer.nextToken(); // discard the first field
                            CMGError cmgerror = new CMGError(errTokenizer.nextToken(), circuitStream, myRB);
                            // circuitStream gets advanced
                            errors.addElement(cmgerror.toString());
                        }
                        else
                        {
                            // Counted before the field check, so a line with too few fields still
                            // adds to the returned total.
                            numCircuits++;
                            // Consecutive commas count as one delimiter, so an empty field moves
                            // the later fields one place left.
                            StringTokenizer circuitInfoTokenizer = new StringTokenizer(inputLine, ",");
                            if (circuitInfoTokenizer.countTokens() >= 2)
                            {
                                String circuitLabel     = circuitInfoTokenizer.nextToken();
                                String circuitState     = circuitInfoTokenizer.nextToken();
                                String circuitDescription;
				// nextToken throws NoSuchElementException, which is a RuntimeException, when only
				// two fields are present; the catch substitutes a single space.
				try { circuitDescription = circuitInfoTokenizer.nextToken(); }
				catch (RuntimeException e)
				{
					circuitDescription = new String(" "); // no description
				}
                                circVector.addElement(new String[]{circuitLabel, circuitState, circuitDescription});
                            }
                            else
                            {
                                System.out.println("Protocol error: circuit info countained " +
                                                      circuitInfoTokenizer.countTokens() + "tokens instead of >= 2 (description optional)" );
                            }
                        }
                    }

                    // All errors from one reply are shown together in a single non-modal dialog,
                    // so this method returns while the dialog is still open.
                    if (!errors.isEmpty())	//errors during line change or listing ports.
		    {
                        ErrorDialog ed = new ErrorDialog(parentFrame,
                                                    errors,
                                                    CMGUtils.localString("EDtitle",myRB),
                                                    CMGUtils.localString("EDokbutton",myRB),
                                                    false);
                        ed.show();
			try
			{
			    // make sure the user can see the failure message
                            printStatus("hostReturnedErrors");
			    // Short pause after setting the status; any exception from the sleep is ignored.
			    Thread.sleep(100); // 100 ms
			}
			catch(Throwable t){};
                    }
                    else
		    {
			printStatus("hostReturnedOK");
		    }
		}
		catch (IOException e2)
		{
	    	    System.err.println("IOException: " + e2);
		}
		// This is the number of data lines read, which can be larger than circVector.size() when
		// some lines were malformed.
		return numCircuits;
    }

    /**
     * Sends "GetStreamList" and parses "name,status[,description]" lines until ';' or end of
     * input; lines with any other field count are skipped without a message. It then refills the
     * Choice and keeps the old current stream if it still exists. Otherwise it selects the default
     * stream, or the first entry if there is no default, and tells the user which stream replaced
     * the old one. Returns -1 when no connection could be opened.
     */
    int updateStreamList()
    {
	URLConnection    cgiURLConn  = connectToServer();
        BufferedReader  streamListStream = null;
	PrintStream     cgiOutputStream;
	String inputLine;

	if (cgiURLConn == null)
	{
	    return -1;
	}
	try {

		cgiOutputStream = new PrintStream(cgiURLConn.getOutputStream());
		printStatus("requestingStreamList");
		cgiOutputStream.println("GetStreamList");
		// Closing the writer completes the request body before the reply is read.
		cgiOutputStream.close();
		streamListStream  = CMGUtils.getUTF8BufferedReader(cgiURLConn);

		printStatus("waitingForHostResponse");

		// Cleared before parsing, so the list reflects only this reply.
		streamList.clear();

		while ((inputLine = streamListStream.readLine()) != null && inputLine.charAt(0) != ';')
		{
		    if ( inputLine.charAt(0) != '#')
		    {
			StringTokenizer st = new StringTokenizer(inputLine, ",");
			if ( st.countTokens() == 2 )
			{
			    String stream = st.nextToken();
			    String status = st.nextToken();
			    // A two-field line gets a single-space description, so every Stream has a
			    // non-empty description.
			    String desc = new String(" ");
			    Stream strm = new Stream(stream, status, desc);
			    streamList.add(strm);
			}
			else if ( st.countTokens() == 3)
			{
			    String stream = st.nextToken();
			    String status = st.nextToken();
			    String desc = st.nextToken();
			    if ( desc == null || desc.length() == 0 )
				desc = new String(" ");
			    Stream strm = new Stream(stream, status, desc);
			    streamList.add(strm);
			}
		    }
		    else
		    	System.out.println(inputLine);
		}
		streamList.isEmpty();
		streamListStream.close();
	}

	catch (IOException e2)
	{
	    // Execution continues after this dialog, so the Choice below is rebuilt from whatever
	    // streamList holds when the failure happened.
	    Vector args = new Vector(1); // vector of strings
            args.addElement(CMGUtils.localString("PDconnectfailed",myRB));
            ErrorDialog ed =
                new ErrorDialog(parentFrame,
                                args,
                                CMGUtils.localString("EDtitle",myRB),
                                CMGUtils.localString("EDokbutton",myRB),
                                false);
            ed.show();

    	    System.err.println("IOException: " + e2);
	}

        // When the list gives back null, the Choice and current stream are left as they were.
        String[] streamNames = streamList.getStreamNames();
        if (streamNames != null)
        {
	    String oldStream = streamList.getCurrentStreamName();

	    try
	    {
            	// removeAll needs JDK 1.1; on older runtimes the error is caught and the new items
            	// are appended after the existing ones.
            	streamChoice.removeAll();
	    }
	    catch (NoSuchMethodError nsme)
	    {
	    	System.err.println
  ("****************************************************\n" +
   "This applet requires a browser that supports JDK1.1.\n" +
   "Stream selection behaviour is undefined\n" +
   "****************************************************\n");
	    }

            for (int i = 0; i < streamNames.length; i++)
            {
            	streamChoice.addItem( streamNames[i] );
            }
 	    // Lays the panel out again so the Choice resizes to fit its new items.
 	    streamPanel.layout();

	    // is the old stream still configured?
	    if ( streamList.find(oldStream) == null )
	    {
		// No, it has been taken away !

	    	// is there a no_stream stream ?
	    	if ( streamList.find(StreamList.DEFAULT_STREAM_NAME) == null )
	    	{
	    	    // no, so select by index
	    	    streamChoice.select(0);
	    	}
	    	else
	    	{
		    // yes, so select it :
	    	    streamChoice.select( StreamList.DEFAULT_STREAM_NAME );
	    	}

                // The message is built by CMGError from the key plus two arguments, the old stream
                // name and the newly selected one.
                Vector args = new Vector(); // vector of strings
		Vector tmpVec = new Vector(2);

		tmpVec.addElement(oldStream);
		tmpVec.addElement(streamChoice.getSelectedItem());
                String msgKey = new CMGError("streamNoLongerExists", tmpVec, myRB).toString();

                args.addElement(msgKey);
                ErrorDialog ed =
                    new ErrorDialog(parentFrame,
                                args,
                                CMGUtils.localString("EDtitle",myRB),
                                CMGUtils.localString("EDokbutton",myRB),
                                false);
                ed.show();
           	// Keeps streamList in step with the Choice, so later requests use the stream that
           	// replaced the old one.
           	streamList.setCurrentStream(streamChoice.getSelectedItem());
	    }

	    else
	    {
            	// There is a configuration entry for the old stream
            	streamChoice.select(oldStream);
	    }
        }

	// The count includes the default stream entry if the server listed one.
	return streamList.size();  // no. of streams ... (incl no_stream)
    }

    int updateView()
    {
        // Sends an empty stream name, so the request line is "update " with nothing after the
        // space.
        waitCursor();
        int retVal = updateView("");
        resetCursor();
        return retVal;
    }

    /**
     * Sends "update <stream>", empties the grid, parses the reply into circVector and redraws.
     * Returns the number of data lines read, or 0 when no connection could be opened. If an
     * IOException occurs after the rows are deleted, redrawGraph is skipped and the grid stays
     * empty.
     */
    int updateView(String stream)
    {
	int numCircuits = 0;
	URLConnection cgiURLConn = connectToServer();
	PrintStream cgiOutputStream;
	if (cgiURLConn == null)
	{
	    return numCircuits;
	}

	try
	{
    	    cgiOutputStream = new PrintStream(cgiURLConn.getOutputStream());
    	    printStatus("requestingViewUpdate");
    	    cgiOutputStream.println("update " + stream);
    	    cgiOutputStream.close();

    	    // Passing false lets the grid report the deselection, so the deselect handler updates
    	    // the buttons before the rows are removed.
    	    grid.deselectAllCells(false); // don't ignore event!

    	    grid.deleteAllRows(MlGrid.CONTENT);

    	    BufferedReader circuitsStream =
            CMGUtils.getUTF8BufferedReader(cgiURLConn);

        	numCircuits = processCircuitInputStream(circuitsStream);

            redrawGraph();

    	    circuitsStream.close();
        }

        catch (IOException e) {
		System.err.println(String.valueOf(e));
		}
    	return numCircuits;
    }

	void enableButton_Action(Event event)
	{
		waitCursor();
        	// Same sequence as disableButton_Action; only the operation word sent to the server
        	// differs.
        	enable_disableCircuit("enable");
        	resetCursor();
    	}

    	void disableButton_Action(Event event)
    	{
		waitCursor();
        	enable_disableCircuit("disable");
        	resetCursor();
        }

    	/**
    	 * The request body is the operation word, the selected labels separated by ';', then ";; "
    	 * and the current stream name. For example, enabling c1 and c2 on stream s sends "enable
    	 * c1;c2;; s\n". The reply has the same format as a circuit listing and replaces
    	 * circVector. With nothing selected, only a status message is shown and no request is
    	 * sent.
    	 */
    	void enable_disableCircuit(String operation) {
        String cmdOpts[] = getSelectedCircuits();
        URLConnection    cgiURLConn;
        PrintStream     cgiOutputStream;
        BufferedReader currentCircuitEnabledStream;

        if ( cmdOpts == null || cmdOpts.length == 0)
        {
             printStatus("noCircuitsSelected");
             return;
        }

       	cgiURLConn = connectToServer();
        if (cgiURLConn == null)
        {
            return;
        }

        try {

            cgiOutputStream = new PrintStream(cgiURLConn.getOutputStream());
            printStatus("requestingCircuitStateChange");
            cgiOutputStream.print(operation + " " );
            for ( int i = 0; i < cmdOpts.length; i++)
            {
                if (i != 0)
            		cgiOutputStream.print(";"); // delimiter
            	 cgiOutputStream.print(cmdOpts[i]);
            }
            cgiOutputStream.print(";; ");	// end of list and stream code delimiters
            cgiOutputStream.print(streamList.getCurrentStreamName() + "\n");
            cgiOutputStream.close();

            currentCircuitEnabledStream = CMGUtils.getUTF8BufferedReader(cgiURLConn);

            processCircuitInputStream(currentCircuitEnabledStream);
            currentCircuitEnabledStream.close();

        }
        catch (IOException e2) {
            System.err.println("IOException: " + e2);
    	}

	// Runs even after an IOException, so the grid always shows the current circVector.
	redrawGraph();
    }

    String[] getSelectedCircuits()
    {
	// Each label is read from column 2, in the order the grid reports its selected rows; returns
	// null when nothing is selected.
	int selectedRows[] = grid.getSelectedRows();

	if ( selectedRows != null && selectedRows.length > 0 )
	{
	    String circuits[] = new String[selectedRows.length];

	    for ( int i = 0; i < selectedRows.length; i++ )
	    {
		circuits[i] =
		     new String((String)grid.getCellValue(selectedRows[i], 2,
			"cellString"));
	    }
	    return circuits;
	}
	return null;
    }

    boolean[] getButtonSettings(int selectedRows[])
    {
	// Index 0 is the enable button and index 1 the disable button. An enabled circuit allows
	// disable, a disabled one allows enable, and any other state allows both. For example,
	// selecting one enabled and one disabled row gives {true, true}, and the loop stops as soon as
	// both flags are true. A null or empty selection gives {false, false}.
	boolean btnState[] = { false, false }; // 0: enable button, 1: disable button

	if ( selectedRows == null )
	{
            return btnState;
	}
	else
	{
	    for ( int i = 0; i < selectedRows.length &&
		  ! (btnState[0] && btnState[1] ); i++ )
	    {
	    	// Grid row numbers index circVector directly; this relies on redrawGraph keeping the
	    	// two in the same order.
	    	String circState[] =
			(String[])circVector.elementAt(selectedRows[i]);
		if ( circState[1].compareTo("enabled") == 0 )
		    btnState[1] = true;
		else
		if ( circState[1].compareTo("disabled") == 0 )
		    btnState[0] = true;
		else // circuit has failed or is in unknown state ...
		{
		    btnState[0] = true;
		    btnState[1] = true;
		}
	    }
	}
	return btnState;
    }

    /**
     * Enable and disable follow getButtonSettings. Describe and modify are switched on for exactly
     * one selected row; when more than one row is selected they are switched off, but only if
     * modify is currently on. For example, selecting one row turns both on, and adding a second
     * row turns both off.
     */
    void grid_RowSelected(Event event)
    {
	// get selected rows
	int selectedRows[] = grid.getSelectedRows();

	boolean itemsToEnable[] = getButtonSettings(selectedRows);

	if ( itemsToEnable[0] != enableButton.isEnabled() )
	{
       	    enableButton.enable(itemsToEnable[0]);
	}

	if ( itemsToEnable[1] != disableButton.isEnabled() )
	{
            disableButton.enable(itemsToEnable[1]);
        }

	if ( selectedRows != null )
	{
	    if ( selectedRows.length == 1 )
	    {
	    	if (!modifyButton.isEnabled())
		{
		    modifyButton.enable();
		}
		if (!describeButton.isEnabled())
		{
        	    describeButton.enable();
		}
	    }
	    else
	    if ( selectedRows.length != 1 && modifyButton.isEnabled() )
	    {
		if (describeButton.isEnabled())
		{
		    describeButton.disable();
		}
		if (modifyButton.isEnabled())
		{
		    modifyButton.disable();
		}
	    }
	}
    }

    /**
     * After a deselection, no remaining selection turns describe and modify off and exactly one
     * remaining row turns them on; with several rows still selected they are left unchanged.
     */
    void grid_RowDeselected(Event event)
    {
	int selectedRows[] = grid.getSelectedRows();

	boolean itemsToEnable[] = getButtonSettings(selectedRows);

	if ( itemsToEnable[0] != enableButton.isEnabled() )
	{
       	    enableButton.enable(itemsToEnable[0]);
	}

	if ( itemsToEnable[1] != disableButton.isEnabled() )
	{
            disableButton.enable(itemsToEnable[1]);
        }

	if ( selectedRows == null )
	{
	    if (describeButton.isEnabled())
	    {
        	describeButton.disable();
	    }
	    if (modifyButton.isEnabled())
	    {
        	modifyButton.disable();
	    }
	}
	else
	{
	    if ( selectedRows.length == 1 )
	    {
	    	if (!modifyButton.isEnabled())
		{
		    modifyButton.enable();
		}
		if (!describeButton.isEnabled())
		{
        	    describeButton.enable();
		}
	    }
	}
    }

    void helpButton_Clicked(Event event) {
        showHelp("ECSEventCorrelationWindow");
    }

    /**
     * The topic name is appended to helpPath and resolved against the code base; the page opens in
     * a browser window named "OvHelp", so later help requests reuse that window. A malformed URL
     * is only logged.
     */
    public void showHelp(String helptopic) {
        URL helpURL = null;
        try
        {
            helpURL = new URL(appletURL, helpPath + helptopic);
            appletContext.showDocument(helpURL, "OvHelp");
        }
        catch (MalformedURLException e)
        {
            System.out.println("Malformed Help URL: " + appletURL.toString());
        }
    }
    /**
     * Works on the single selected row, which grid_RowSelected requires before this button is
     * enabled. The circuit counts as enabled only when its icon cell equals the tick image. If the
     * dialog reports ACTION_NO_PARAMS, a message box is shown instead of the dialog.
     */
    void modifyButton_Action(Event event)
    {
        String cmdOpts[] = getSelectedCircuits();
        boolean isEnabled = false;

        int selectedRow = grid.getSelectedRow();
        Image enabled = (Image)grid.getCellValue(selectedRow,
                                                 0,
                                                 "cellImage");

        if (enabled.equals(tick) )
            isEnabled = true;
        Vector err = new Vector();
        waitCursor();
        pd = new paramDialog(this, false, cmdOpts[0], isEnabled, err);
        resetCursor();

        // the circuit has no parameters
        if (pd.getStatus() == paramDialog.ACTION_NO_PARAMS)
        {
            err.addElement(localString("noparameters"));
            ErrorDialog ed =
                new ErrorDialog(parentFrame,
                                err,
                                CMGUtils.localString("noparameterstitle",myRB),
                                CMGUtils.localString("EDokbutton",myRB),
                                false);
            ed.show();
        }
        else
        {
            pd.show();
        }
    }

    public void init() {
        super.init();
        isApplet = true;

	try
	{
            // Reading a system property can throw SecurityException inside an applet; browserType
            // then stays 0.
            if (System.getProperty("java.vendor").indexOf("icrosoft") >= 0)
                browserType = 1;
	}
	catch (SecurityException se)
	{
	    System.out.println("Assuming browser vendor is Netscape");
	}

	// read parameters

	locale = getParameter("locale");
	// The locale and country parameters must be exactly two characters; for example, "en_GB" has
	// five, so it falls back to "en".
	if (locale == null || locale.length() != 2)
	{
	    locale = new String("en");
	}

	country = getParameter("country");
	if ( country == null || country.length() != 2)
	{
    	    country = new String("US");
	}

	helpPath = getParameter("help_path");
	if (helpPath == null || helpPath.length() == 0)
	{
	    helpPath = new String("/C/help/ecs/");
	}

	binaryPath = getParameter("binary_path");
	if (binaryPath == null || binaryPath.length() == 0)
	{
	    binaryPath = new String("/cgi-bin/ecscmg.pl");
	}
	try
	{
	    /* look for any session information :*/
	    session = new Session(this);
	    // Reaching this line means a session exists; without one, the catch below sends the
	    // browser to a launcher path on the same server with this page's document base as its URL
	    // argument, and init returns before any layout is built.
	    System.out.println("Session information for user "
				+ session.getUser() + " ("
				+ session.getRoles() + ") found");
	}
	catch (NoSessionException e)
	{
	    System.out.println("No session information available for current user\nPlease log in and try again");

	    URL base = getDocumentBase();
	    try
	    {
        	URL newURL = new URL(base,"/" +
				"OvCgi/ovlaunch.exe?URL=" + base);
		getAppletContext().showDocument(newURL);
		return;
	    }
	    catch (MalformedURLException mue)
	    {
		return;
	    }
	}

	// before constructing resource string look to see whether one has
        // been specified in a GUI session ...

	if (session != null)
	{
	    // A locale carried by the session takes priority over the locale and country parameters.
	    Locale sessionLocale = Session.getLocale();
	    if (sessionLocale == null)
	    {
	    	myLocale = new Locale(locale, country);
	    	System.out.println("Using default locale: "+locale+"-"+country);
	    }
	    else
	    {
	    	myLocale = sessionLocale;
        	System.out.println("Using session locale: "+myLocale);
	    }
	}
	else
	{
    	    System.out.println("Using default locale: "+locale+"-"+country);
	    myLocale = new Locale(locale, country);
	}
	setLocale(myLocale);

        // The bundle must be loaded before mainFrame runs, because every label, heading and status
        // message comes from it.
        myRB = ResourceBundle.getBundle("hp.ov.ecs.CMGResources", myLocale);

        // Walks up the container chain to the first Frame; if there is none, a new unshown Frame
        // is created so cursor and dialog calls still have a parent.
        if ( parentFrame == null && isApplet == true )
	{
	    // find the enclosing Frame object
	    Component frame = this.getParent();
	    while ( frame != null && !(frame instanceof Frame))
	    {
		frame = frame.getParent();
	    }
	    if ( frame == null )
	    	frame = new Frame(); // no enclosing Frame found, so create one
	    parentFrame = (Frame) frame;
	}

	mainFrame();
    }

    public void mainFrame() {
        String title = "ECS Configuration";
	// Uses the code base as the URL base that the CGI and help paths are resolved against.
	mainFrame(title, getAppletContext(), getCodeBase());
    }

    public void mainFrame(String title, AppletContext ac, URL base)
    {
	// mainFrame() has 2 functions: acting as constructor for mainFrame
	// objects, and laying out the Applet for display

        appletContext = ac;
        // Stored first because the server calls below resolve their URLs against it.
        appletURL = base;

	if ( parentFrame == null )
	{
	    System.out.println("Internal error: didn't set parent Frame. Exiting");
	    return;
	}
	System.out.println(localString("appletInfo"));
	// The images must exist before the first load, because addRow puts them into grid cells.
	doIcons();

	/****************************************
	 *table setup
	 ****************************************/
	grid = new MlGrid();
	grid.enable(new Ml30Key());
	MlResources resources = new MlResources();
	// Settings for the whole grid are gathered in one resource set and applied with a single
	// setValues call.
	resources.add("horizontalSizePolicy", "SIZE_FIXED");
	// indicator, state, label and description
	resources.add("columns", 4);
	resources.add("allowColumnResize", true);
	// multiple rows may be selected
	resources.add("selectionPolicy", "SELECT_MULTIPLE_ROW");
	// make it a 2D-Look
	resources.add("shadowThickness", 0);
	// one heading row
	resources.add("headingRows", 1);
	// and its heading values for each column
	resources.add("simpleHeadings", localString("circuitGridHeadings"));
	// Headings and column widths are each a single localized string from the bundle, in the form
	// the grid component expects.
	resources.add("simpleWidths", localString("circuitGridWidths"));
	// set it's background
	resources.add("blankBackground", "#FFFFFF");
	// and it's font
	resources.add("cellFont", new Font("SansSerif", Font.PLAIN, 12));
	grid.setValues( resources );
	// now CellDefaults are defined
	resources.clear();
	resources.add("cellDefaults", true);
	resources.add("cellFont", new Font("SansSerif", Font.PLAIN, 12));
	resources.add("cellBackground", "#ffffff");
	resources.add("cellAlignment", "ALIGNMENT_LEFT");
	resources.add("cellBottomBorderType", "BORDER_NONE");
	resources.add("cellTopBorderType", "BORDER_NONE");
	resources.add("cellRightBorderType", "BORDER_NONE");
	resources.add("cellLeftBorderType", "BORDER_NONE");
	grid.setValues( resources );
	// now HeadingsDefaults are defined
	resources.clear();
	resources.add("column",0);
	resources.add("rowType", "HEADING");
	resources.add("cellRightBorderType", "BORDER_NONE");
	resources.add("columnSizePolicy", "SIZE_FIXED");	// column 0 fixed
	grid.setValues( resources );
	resources.clear();
	resources.add("column",1);
	resources.add("rowType", "HEADING");
	resources.add("cellLeftBorderType", "BORDER_NONE");
	grid.setValues( resources );

	resources.clear();
	resources.add("cellDefaults", true);
	resources.add("column",0);
	// Column 0 is made of image cells so the icons that addRow sets are displayed.
	resources.add("cellType", "IMAGE_CELL"); // column 0 with icon cells
	resources.add("cellAlignment", "ALIGNMENT_CENTER");
	grid.setValues( resources );

	setLayout(new BorderLayout(0,0));
	// addNotify creates the native peer before the child components are added and sized.
	addNotify();
setBackground(Color.lightGray);

//basePanel

	basePanel = new BorderPanel();
	basePanel.setLayout(new BorderLayout(0,0));
	// Bounds given to reshape are replaced when the container's layout manager lays the components
	// out; they serve only as starting sizes.
	basePanel.reshape(0,305,646,88);
	add("South", basePanel);

	// The panel and status-bar setters can throw PropertyVetoException; if one does, the rest of
	// this block is skipped and the components created after it stay null.
	try {

    basePanel.setPaddingTop(1);
	basePanel.setPaddingBottom(1);
	basePanel.setPaddingLeft(1);
	basePanel.setPaddingRight(1);
	basePanel.setIPadTop(1);
	basePanel.setIPadBottom(1);
	basePanel.setIPadSides(1);
	basePanel.setBevelStyle(3);

	// basePanel.mainStatusBar
	mainStatusBar = new StatusBar();
	mainStatusBar.reshape(0,57,641,26);
	mainStatusBar.setFont(new Font("Dialog", Font.PLAIN, 10));
	basePanel.add("South", mainStatusBar);

    	mainStatusBar.setPaddingTop(1);
	mainStatusBar.setPaddingBottom(1);
	mainStatusBar.setPaddingLeft(1);
	mainStatusBar.setPaddingRight(1);
	mainStatusBar.setIPadTop(1);
	mainStatusBar.setIPadBottom(1);
	mainStatusBar.setIPadSides(1);
	mainStatusBar.setBevelStyle(0);

	// basePanel.buttonBarPanel
	buttonBarPanel = new Panel();
	buttonBarPanel.setLayout(new FlowLayout(FlowLayout.RIGHT,5,5));
	buttonBarPanel.reshape(0,26,641,31);
	basePanel.add("Center", buttonBarPanel);

	// basePanel.buttonBarPanel.buttonBar
	buttonBar = new Panel();
	buttonBar.setLayout(new GridLayout(1,4,5,0));
	buttonBar.reshape(449,5,187,21);
	buttonBarPanel.add(buttonBar);

	// basePanel.buttonBarPanel.buttonBar.refreshButton
	refreshButton = new Button(localString("refreshButtonLabel"));
	refreshButton.reshape(0,0,91,21);
	buttonBar.add(refreshButton);

	// basePanel.buttonBarPanel.buttonBar.helpButton
	helpButton = new Button(localString("helpButtonLabel"));
	helpButton.reshape(96,0,91,21);
	buttonBar.add(helpButton);

	// horizontalLinePanel
	horizontalLinePanel = new BorderPanel();
	horizontalLinePanel.setLayout(null);

	horizontalLinePanel.setPaddingLeft(2);
	horizontalLinePanel.setPaddingRight(2);
	horizontalLinePanel.setIPadTop(1);
	horizontalLinePanel.setIPadBottom(1);
	horizontalLinePanel.setIPadSides(1);
	horizontalLinePanel.setBevelStyle(0);

	// circuitsPanel
	circuitsPanel = new BorderPanel();
	circuitsPanel.setLayout(new BorderLayout(0,0));
	circuitsPanel.reshape(0,0,646,286);
	add("Center", circuitsPanel);

	circuitsPanel.setPaddingTop(5);
	circuitsPanel.setPaddingBottom(2);
	circuitsPanel.setIPadTop(1);
	circuitsPanel.setIPadBottom(1);
	circuitsPanel.setIPadSides(1);
	circuitsPanel.setBevelStyle(3);

	// circuitsPanel.circuitButtonsPanel
	circuitButtonsPanel = new Panel();
	circuitButtonsPanel.setLayout(new BorderLayout(0,0));
	circuitButtonsPanel.reshape(545,34,86,242);
	circuitsPanel.add("East", circuitButtonsPanel);

	// circuitsPanel.circuitButtonsPanel.circuitButtons
	circuitButtons = new Panel();
	// The four buttons are stacked in column 0, rows 0 to 3, with equal weights and horizontal
	// fill, so they share one width.
	GridBagLayout gridbag = new GridBagLayout();
        circuitButtons.setLayout(gridbag);
	circuitButtons.reshape(0,0,86,104);
	circuitButtonsPanel.add("North", circuitButtons);

	// circuitsPanel.circuitButtonsPanel.circuitButtons.enableButton
	enableButton = new Button(localString("enableButtonLabel"));
	enableButton.reshape(5,0,76,21);

	GridBagConstraints c = new GridBagConstraints();
	c.gridx = 0;
	c.gridy = 0;
	c.weightx = 2.0;
	c.weighty = 1.0;
	c.fill = GridBagConstraints.HORIZONTAL;
	c.insets = new Insets(0, 5, 5, 5);
	gridbag.setConstraints(enableButton, c);

	circuitButtons.add(enableButton);

	// circuitsPanel.circuitButtonsPanel.circuitButtons.disableButton
	disableButton = new Button(localString("disableButtonLabel"));
	disableButton.reshape(5,26,76,21);

	c = new GridBagConstraints();
	c.gridx = 0;
	c.gridy = 1;
	c.weightx = 2.0;
	c.weighty = 1.0;
	c.fill = GridBagConstraints.HORIZONTAL;
	c.insets = new Insets(0,5,5,5);
	gridbag.setConstraints(disableButton, c);

	circuitButtons.add(disableButton);

	// circuitsPanel.circuitButtonsPanel.circuitButtons.describeButton
	describeButton = new Button(localString("describeButtonLabel"));
	describeButton.reshape(5,52,76,21);

	c = new GridBagConstraints();
	c.gridx = 0;
	c.gridy = 2;
	c.weightx = 2.0;
	c.weighty = 1.0;
	c.fill = GridBagConstraints.HORIZONTAL;
	c.insets = new Insets(0,5,5,5);
	gridbag.setConstraints(describeButton, c);
	circuitButtons.add(describeButton);

	// circuitsPanel.circuitButtonsPanel.circuitButtons.modifyButton
	modifyButton = new Button(localString("modifyButtonLabel"));
	modifyButton.reshape(5,78,76,21);

	c = new GridBagConstraints();
	c.gridx = 0;
	c.gridy = 3;
	c.weightx = 2.0;
	c.weighty = 1.0;
	c.fill = GridBagConstraints.HORIZONTAL;
	c.insets = new Insets(0,5,5,5);
	gridbag.setConstraints(modifyButton, c);

	circuitButtons.add(modifyButton);

	// circuitsPanel.centerPanel
	centerPanel = new BorderPanel();
        centerPanel.setLayout(new BorderLayout(0,0));
	centerPanel.reshape(0,34,545,242);
       	circuitsPanel.add("Center", centerPanel);

	centerPanel.setPaddingTop(0);
	centerPanel.setPaddingBottom(0);
	centerPanel.setIPadTop(1);
	centerPanel.setIPadBottom(1);
	centerPanel.setIPadSides(1);
	centerPanel.setBevelStyle(0);

	// circuitsPanel.streamPanel
	streamPanel = new Panel();
	streamPanel.setLayout(new FlowLayout(FlowLayout.LEFT,5,5));
	streamPanel.reshape(0,0,631,34);
	circuitsPanel.add("North", streamPanel);

	// circuitsPanel.streamPanel.streamLabel
	streamLabel = new Label(localString("streamSelectLabel"));
	streamLabel.reshape(5,6,227,21);
	streamPanel.add(streamLabel);

 	// circuitsPanel.streamPanel.streamChoice
	streamChoice = new Choice();
	// Starts narrow; updateStreamList lays out streamPanel again after adding items so the Choice
	// can grow.
	streamChoice.reshape(237,5,28,21);
	streamPanel.add(streamChoice);
	} catch (java.beans.PropertyVetoException e) {}


		// The first stream and circuit load runs under the wait cursor, and the grid is added to
		// its panel only after the data is in place.
		waitCursor();

        updateStreamList();
        updateView(streamList.getCurrentStreamName());

        resetCursor();
        centerPanel.add("Center",grid);

        show();
	}

	void setTitle(String s) {
	}

	public void show() {
		// initialised becomes true only once the applet has been shown.
		super.show();
		initialised = true;
	}
	public boolean handleEvent(Event event) {
		// Any key press or mouse-down clears a status message that is showing, before the event is
		// routed by its target and id. Each handled event returns true to stop further handling;
		// anything unmatched goes to the superclass.
		if ((event.id == Event.KEY_ACTION || event.id == Event.MOUSE_DOWN) && !statusEmpty )
			printStatus(null);
	    	if (event.id == Event.WINDOW_DESTROY) {
			hide();
			return true;
		}
		else if (event.target == helpButton && event.id == Event.ACTION_EVENT)
		{
			// Action from helpButton Button
			helpButton_Clicked(event);
			return true;
		}
		else if (event.target == grid && event.id == MlGridEvent.SELECT_ROW)
		{
			// row selected in grid MlGrid
			grid_RowSelected(event);
			return true;
			}
		else if (event.target == grid && event.id == MlGridEvent.DESELECT_ROW)
		{
			// row deselected in grid MlGrid
			grid_RowDeselected(event);
			return true;
			}
		else if (event.target == enableButton &&
		    event.id == Event.ACTION_EVENT)
		{
			// Action from enableButton Button
			enableButton_Action(event);
			return true;
		}
		else if (event.target == disableButton &&
		    event.id == Event.ACTION_EVENT)
		{
			// Action from disableButton Button
			disableButton_Action(event);
			return true;
		}
		else if (event.target == refreshButton &&
		    event.id == Event.ACTION_EVENT)
		{
			// Action from refreshButton Button
			refreshButton_Clicked(event);
		    	return true;
		}

		else if (event.target == modifyButton &&
		    event.id == Event.ACTION_EVENT)
		{
			// Action from modifyButton Button
			modifyButton_Action(event);
			return true;
		}

		else if (event.target == streamChoice &&
		    event.id == Event.ACTION_EVENT)
		{
			// Action from streamChoice Choice
			streamChoice_Action(event);
			return true;
		}

		else if (event.target == describeButton &&
		    event.id == Event.ACTION_EVENT)
		{
			// Action from describeButton Button
			describeButton_Action(event);
			return true;
		}

		else return super.handleEvent(event);
	}

	void doIcons() {
// Each image is built from sixteen 16-character rows, where each letter uses the colour assigned
// to it by setColor. The images are made in this order: tick, cross, outputEnabled, inputEnabled
// and unknown, with clear() called before each new set of rows. createImage needs this component
// to produce the image.
MlIconMaker iconMaker;
iconMaker = new MlIconMaker();
iconMaker.setDimensions(16, 16);
iconMaker.setColor('G', 0xFFFF6666 );
iconMaker.setColor('R', 0xFFAA0000 );
iconMaker.setColor('B', 0xFF000000 );
iconMaker.setColor('U', 0xFF0000AA );
iconMaker.setPixels( "                " );
iconMaker.setPixels( "           GGG  " );
iconMaker.setPixels( "           GGG  " );
iconMaker.setPixels( "          GGG   " );
iconMaker.setPixels( "          GGG   " );
iconMaker.setPixels( "         GGG    " );
iconMaker.setPixels( "         GGG    " );
iconMaker.setPixels( "        GGG     " );
iconMaker.setPixels( "        GGG     " );
iconMaker.setPixels( " GGG   GGG      " );
iconMaker.setPixels( "  GGG  GGG      " );
iconMaker.setPixels( "   GGGGGG       " );
iconMaker.setPixels( "    GGGGG       " );
iconMaker.setPixels( "     GGG        " );
iconMaker.setPixels( "     GGG        " );
iconMaker.setPixels( "                " );

tick = iconMaker.createImage( this );

iconMaker.clear();
iconMaker.setPixels( "                " );
iconMaker.setPixels( "                " );
iconMaker.setPixels( "                " );
iconMaker.setPixels( "                " );
iconMaker.setPixels( "                " );
iconMaker.setPixels( "                " );
iconMaker.setPixels( "                " );
iconMaker.setPixels( "                " );
iconMaker.setPixels( "                " );
iconMaker.setPixels( "                " );
iconMaker.setPixels( "                " );
iconMaker.setPixels( "                " );
iconMaker.setPixels( "                " );
iconMaker.setPixels( "                " );
iconMaker.setPixels( "                " );
iconMaker.setPixels( "                " );

cross = iconMaker.createImage( this );
iconMaker.clear();

iconMaker.setPixels( "                " );
iconMaker.setPixels( "                " );
iconMaker.setPixels( "R   R          G");
iconMaker.setPixels( " R R          G ");
iconMaker.setPixels( "  R   BBBB    G ");
iconMaker.setPixels( " R R  BBBB G G  ");
iconMaker.setPixels( "R   R BBBB  G   ");
iconMaker.setPixels( "      BBBB      ");
iconMaker.setPixels( "  B   BBBB   B  ");
iconMaker.setPixels( "   B  BBBB    B ");
iconMaker.setPixels( "BBBBB BBBB BBBBB");
iconMaker.setPixels( "   B  BBBB    B ");
iconMaker.setPixels( "  B   BBBB   B  ");
iconMaker.setPixels( "      BBBB      ");
iconMaker.setPixels( "                " );
iconMaker.setPixels( "                " );

outputEnabled = iconMaker.createImage( this );

iconMaker.clear();

iconMaker.setPixels( "                " );
iconMaker.setPixels( "                " );
iconMaker.setPixels( "    G      R   R");
iconMaker.setPixels( "   G        R R ");
iconMaker.setPixels( "   G  BBBB   R  ");
iconMaker.setPixels( "G G   BBBB  R R ");
iconMaker.setPixels( " G    BBBB R   R");
iconMaker.setPixels( "      BBBB      ");
iconMaker.setPixels( "  B   BBBB   B  ");
iconMaker.setPixels( "   B  BBBB    B ");
iconMaker.setPixels( "BBBBB BBBB BBBBB");
iconMaker.setPixels( "   B  BBBB    B ");
iconMaker.setPixels( "  B   BBBB   B  ");
iconMaker.setPixels( "      BBBB      ");
iconMaker.setPixels( "                " );
iconMaker.setPixels( "                " );

inputEnabled = iconMaker.createImage( this );

iconMaker.clear();

iconMaker.setPixels( "                " );
iconMaker.setPixels( "      UUUU      ");
iconMaker.setPixels( "     UUUUUU     ");
iconMaker.setPixels( "    UUU  UUU    ");
iconMaker.setPixels( "    UUU  UUU    ");
iconMaker.setPixels( "    UUU  UUU    ");
iconMaker.setPixels( "         UUU    ");
iconMaker.setPixels( "        UUU     ");
iconMaker.setPixels( "       UUU      ");
iconMaker.setPixels( "       UU       ");
iconMaker.setPixels( "                ");
iconMaker.setPixels( "       UU       ");
iconMaker.setPixels( "      UUUU      ");
iconMaker.setPixels( "      UUUU      ");
iconMaker.setPixels( "       UU       ");
iconMaker.setPixels( "                " );

unknown = iconMaker.createImage( this );

	}

	void doQuit() {
	}
}
