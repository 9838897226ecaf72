/*
 * Shows a list of message strings in a read-only text area with a single button below it, which
 * hides and disposes the dialog. Closing the window does the same as pressing the button. The
 * dialog sizes itself to its content and appears at a fixed position each time it is shown.
 */
package hp.ov.ecs;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.util.Vector;

// ==================================================================
// Class ErrorDialog
// ==================================================================
public class ErrorDialog extends Dialog
{
	static String rcsid = "@(#)ErrorDialog.java $Revision: /main/2 $$Date: 1998/09/09 05:55 UTC $";
	// modal dialog or non-modal dialog
	private boolean modal = true;

	// ==================================================================
	// Constructor for this class.
	// ==================================================================
	public ErrorDialog(Frame frame, Vector messages, String title, String buttonLabel, boolean isModal)
	{
		super(frame, title, isModal);
		modal = isModal;
		setLayout(new BorderLayout(0, 0));
		addNotify();
		setBackground(Color.lightGray);
		// The text area gets one row per message plus one, so three messages give four rows.
		add("Center", errorTextArea = new TextArea(messages.size()+1, 70));
		errorTextArea.setEditable(false);
		add("South", buttonPanel = new Panel());
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		buttonPanel.add(okButton = new Button(buttonLabel));
		int size = messages.size();
		StringBuffer allLines = new StringBuffer();
		for (int i = 0; i < size; ++i) {
			// Each message is trimmed and put on its own line, so leading and trailing spaces do
			// not show.
			allLines.append(((String)messages.elementAt(i)).trim() + "\n");
		}

		errorTextArea.setText(allLines.toString());
		try {
			// Sizes the dialog to fit the text area and button; if these methods are missing, the
			// catch falls back to a fixed 550 by 300 window at 50, 50.
			setSize(new Dimension(getPreferredSize()));
		} catch (NoSuchMethodError e) {
			// older AWT without setSize/getPreferredSize
			reshape(50, 50, 550, 300);
		}
	}

	// ==================================================================
	// When this window is shown, place it at a fixed position.
	// ==================================================================
	public synchronized void show() {
		// Moves the dialog back to 50, 50 every time it is shown, wherever it was before.
		move(50, 50);
		super.show();
	}

	// ==================================================================
	// This function execute's the user actions.
	// ==================================================================
	public boolean handleEvent(Event event) {
		// Closing the window counts as pressing the button, so the dialog is disposed instead of
		// only hidden.
		if ((event.id == Event.WINDOW_DESTROY)) {
			okButton_Clicked();
			return true;
		}
		if ((event.target == okButton) && (event.id == Event.ACTION_EVENT)) {
			okButton_Clicked();
			return true;
		}
		return super.handleEvent(event);
	}




	// ==================================================================
	// Declaration for Java Visual Builder Components.
	// ==================================================================
	TextArea errorTextArea;
	Panel buttonPanel;
	Button okButton;

	// ==================================================================
	// Action method for the button.
	// ==================================================================

	void okButton_Clicked() {
		hide();
		dispose();
	}

}
