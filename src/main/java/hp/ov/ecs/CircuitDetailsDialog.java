/*
 * Builds a details window for one circuit and fills it from a server reply, all inside the
 * constructor. The constructor lays out a title label, a long-description area, a stream-list
 * label, a stream-list area and a Close/Help button row, then sends "getInfo" plus the circuit
 * name over the connection from mparent and parses the reply line by line. Lines starting with '!'
 * become CMGError text in the description, lines starting with '#' go to standard output, and the
 * first other line is split into the stream list. handleEvent sends the two buttons to their
 * action methods and hides the window when it is closed.
 */
package hp.ov.ecs;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URLConnection;
import java.util.StringTokenizer;
import java.util.Vector;

// ==================================================================
// Class CircuitDetailsDialog
// ==================================================================
public class CircuitDetailsDialog extends Dialog
{
	static String rcsid = "@(#)CircuitDetailsDialog.java $Revision: 1.19 $$Date: 1998/06/02 05:14:46 $";
	// ==================================================================
	// Instance variables.
	// ==================================================================

	URLConnection uc;
	/**
	 * Owner that supplies the parent frame, the server connection and the help display.
	 */
	mainFrame mparent;
	/**
	 * Name sent in the getInfo request and passed as the only argument to the localized texts.
	 */
	String circuitName;
	// ==================================================================
	// Constructor for this class.
	// ==================================================================
	public CircuitDetailsDialog(mainFrame mparent, boolean modal, String circuit)
	{
		super(mparent.getFrame(), modal);
		this.mparent = mparent;
		this.circuitName = circuit;

		// One-element argument list given to every localFString call, so each formatted text can
		// include the circuit name.
		Vector v = new Vector();
		v.addElement(circuitName);
		this.uc = mparent.connectToServer();

		GridBagLayout gridBagLayout = new GridBagLayout();
		GridBagConstraints gridBagConstraints;

		setLayout(gridBagLayout);

		// Creates the native peer first, because insets() only has real values once it exists; the
		// window is then sized to 700 by 400 plus the border insets.
		addNotify();
		resize(insets().left + insets().right + 700,
			insets().top + insets().bottom + 400);
		setBackground(Color.lightGray);
		detailsLabel = new Label(CMGUtils.localFString("CDDcircuitdetails", v, mainFrame.myRB));
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
		gridBagLayout.setConstraints(detailsLabel, gridBagConstraints);
		add(detailsLabel);

		circDescArea = new TextArea(2, 80);
		circDescArea.setEditable(false);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.weightx = 5.0;
		gridBagConstraints.weighty = 10.0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new java.awt.Insets(4, 8, 4, 8);
		gridBagLayout.setConstraints(circDescArea, gridBagConstraints);
		add(circDescArea);

		streamListLabel = new Label(CMGUtils.localFString("CDDstreamlist", v, mainFrame.myRB));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
		gridBagLayout.setConstraints(streamListLabel, gridBagConstraints);
		add(streamListLabel);

		detailsStreamList = new TextArea(2, 80);
		detailsStreamList.setEditable(false);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.weightx = 5.0;
		gridBagConstraints.weighty = 3.0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new java.awt.Insets(4, 8, 4, 8);
		gridBagLayout.setConstraints(detailsStreamList, gridBagConstraints);
		add(detailsStreamList);

		buttonPanel = new Panel();
		// With one row given, GridLayout works out the column count from the components added, so
		// the two buttons sit side by side in two equal cells.
		buttonPanel.setLayout(new GridLayout(1, 1, 10, 5));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new java.awt.Insets(10, 0, 10, 0);
		gridBagLayout.setConstraints(buttonPanel, gridBagConstraints);
		add(buttonPanel);

		detailsCloseButton = new Button(CMGUtils.localString("CDDclose", mainFrame.myRB));
		buttonPanel.add(detailsCloseButton);

		detailsHelpButton = new Button(CMGUtils.localString("CDDhelp", mainFrame.myRB));
		buttonPanel.add(detailsHelpButton);

		setTitle("");
		// Lays out all components before the reply is read, so the areas exist when text is
		// appended to them.
		layout();

		setTitle(CMGUtils.localFString("CDDtitle", v, mainFrame.myRB));

		try {
			// The whole request is written and its stream closed before the reply is read from the
			// same connection.
			PrintStream ps = new PrintStream(uc.getOutputStream());
			ps.println("getInfo " + circuitName);
			ps.close();

			StringBuffer longInfo = new StringBuffer();
			BufferedReader r = CMGUtils.getUTF8BufferedReader(uc);
			while (true) {
				String s = r.readLine();
				// An empty line before the data is skipped. A reply that ends there counts as
				// data with no streams, so the errors read so far are shown.
				if (s == null)
					s = "\n";
				else if (s.length() == 0)
					continue;
				switch (s.charAt(0)) {
				case '!':
					{
						// Because '!' is itself a delimiter, a line such as !A!B yields the tokens
						// A and B, and B is what CMGError receives.
						StringTokenizer st = new StringTokenizer(s, "!\n\r");
						st.nextToken();// skip over "!"
						// CMGError also gets the reader r as well as the token.
						CMGError error = new CMGError(st.nextToken(), r, mainFrame.myRB);
						longInfo.append(error.toString() + "\n");
					}
					continue;
				case '#':
					System.out.println(s);
					continue;
				default:
					{
						// first data line holds the stream list, the rest is the long description
						StringTokenizer st = new StringTokenizer(s, ",;\t\n\r");
						// Each comma-, semicolon- or tab-separated item gets its own line, so
						// "s1,s2;s3" shows as three lines.
						while (st.hasMoreTokens()) {
							detailsStreamList.append(st.nextToken() + "\n");
						}
						// Every later line of the reply counts as description text, except '!'
						// error lines and '#' lines, which are handled as before the data line.
						while ((s = r.readLine()) != null) {
							if (s.length() == 0) {
								//empty line
								longInfo.append("\n");
							} else if (s.charAt(0) == '!') {
								StringTokenizer errorTokenizer = new StringTokenizer(s, "!");
								errorTokenizer.nextToken();// skip over "!"
								CMGError error = new CMGError(errorTokenizer.nextToken(), r, mainFrame.myRB);
								longInfo.append(error.toString() + "\n");
							} else if (s.charAt(0) == '#') {
								System.out.println(s);
							} else {
								longInfo.append(s + "\n");
							}
						}
						// Error text added before the data line counts too, so the NoLongInfo
						// message appears only when the reply held neither description lines nor
						// errors.
						if (longInfo.length() > 0) {
							circDescArea.setText(longInfo.toString());
						} else {
							circDescArea.appendText(CMGUtils.localFString("NoLongInfo", v, mainFrame.myRB));
						}
						r.close();
					}
					// Returns after the first data line, so the loop never runs again once the
					// reply has been read.
					return;
				}
			}
		} catch (IOException e) {
			// An I/O failure is only printed; the dialog keeps whatever text had been filled in so
			// far.
			System.err.println("IOException: " + e);
		}
	}

	// ==================================================================
	// Shows this dialog.
	// ==================================================================
	public synchronized void show() {
		super.show();
	}

	// ==================================================================
	// This function execute's the user actions.
	// ==================================================================
	public boolean handleEvent(Event event) {
		// Closing the window only hides it, while the Close button also disposes it.
		if ((event.id == Event.WINDOW_DESTROY)) {
			hide();
			return true;
		}
		if ((event.target == detailsCloseButton) && (event.id == Event.ACTION_EVENT)) {
			detailsCloseButton_Clicked();
			return true;
		}
		if ((event.target == detailsHelpButton) && (event.id == Event.ACTION_EVENT)) {
			detailsHelpButton_Clicked();
			return true;
		}
		return super.handleEvent(event);
	}


	// ==================================================================
	// Declaration for Java Visual Builder Components.
	// ==================================================================
	Label detailsLabel;
	TextArea circDescArea;
	Label streamListLabel;
	TextArea detailsStreamList;
	Panel buttonPanel;
	Button detailsCloseButton;
	Button detailsHelpButton;


	// ==================================================================
	// Action methods for the two buttons.
	// ==================================================================
	void detailsHelpButton_Clicked() {
		// Asks the owner to show the help topic for this window.
		mparent.showHelp("CorrelationDetailsWindow");
	}

	void detailsCloseButton_Clicked() {
		hide();
		dispose();
	}
}
