/*
 * Builds and runs a dialog for viewing and changing the value of one Parameter shown in a row of
 * the parent paramDialog. The constructor lays out a button bar along the bottom and a four-column
 * grid of read-only fields, plus one editable value widget: a TextField for simple display or a
 * ComboBox for anything else. handleEvent routes button clicks, Enter in the text field and window
 * close to the *_Clicked methods. OK checks the edit against a clone of the parameter and the
 * parent's checkSyntax, then writes it back through parent.setParamValue(row, ...). Cancel and
 * window close only hide and dispose, so nothing reaches the parent.
 */
package hp.ov.ecs;

import java.awt.BorderLayout;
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
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.TextField;
import java.beans.PropertyVetoException;
import java.util.Vector;

import symantec.itools.awt.ComboBox;

public class ParamEditDialog extends Dialog {

    static String rcsid="@(#)paramEditDialog.java $Revision: /main/2 $$Date: 1998/09/09 05:59 UTC $";

    mainFrame frameParent;
    paramDialog parent;
    /**
     * Used only together with a STATIC update mode, to decide whether the reload warning row is
     * shown.
     */
    boolean	circuitLoaded=false;

    /**
     * The parameter being edited; validation works on clones of it, but the constructor may add
     * choice entries to this object itself.
     */
    Parameter param;
    /**
     * Row index handed back to parent.setParamValue so the parent knows which entry to update.
     */
    int row;

    /**
     * Localized label for the choice entry added when the default value has no label of its own;
     * defaultButton_Clicked also falls back to it.
     */
    String defaultChoiceLabel;
    /**
     * Localized label for the choice entry added when the current value is not among the known
     * choices.
     */
    String unsupportedChoiceLabel;

    Panel basePanel;
		
    Panel buttonBar;
    Button okButton;
    Button cancelButton;
    Button defaultButton;
    Button helpButton;
		
    Panel detailsPanel;

    Label circuitReloadLabel;

    Label nameLabel;
    TextField nameText;
    Label typeLabel;
    TextField typeText;
    Label minLabel;
    TextField minText;
    Label maxLabel;
    TextField maxText;
    Label valueLabel;
    TextField valueText;
    /**
     * Only one of valueText and valueChoice is created: valueText for SIMPLE_DISPLAY, valueChoice
     * for every other display type.
     */
    ComboBox valueChoice;
    Label defaultLabel;
    TextField defaultText;
    Label descriptionLabel;
    TextArea descriptionTextarea;

    public ParamEditDialog(mainFrame frameParent, paramDialog parent, boolean modal, Parameter aParam, int aRow, boolean circuitLoaded) {
	
	super(frameParent.getFrame(), modal);

	this.frameParent = frameParent;
	this.parent = parent;
	this.circuitLoaded = circuitLoaded;
	this.param = aParam;
	this.row = aRow;

	// With no parameter the constructor stops here, so no layout, widgets or title are set up.
	if (param == null) {
	    return;
	}

	defaultChoiceLabel = CMGUtils.localString("defaultChoiceLabel",mainFrame.myRB);
	unsupportedChoiceLabel = CMGUtils.localString("unsupportedChoiceLabel",mainFrame.myRB);

	setLayout(new BorderLayout(0,0));
		
	// Creating the peer first makes insets() return the real window borders, so the resize gives a
	// 675 by 354 content area inside them.
	addNotify();
	resize(insets().left + insets().right + 675, insets().top + insets().bottom + 354);
	setBackground(Color.lightGray);
		
	basePanel = new Panel();
	GridBagLayout basePanelLayout = new GridBagLayout();
	basePanel.setLayout(basePanelLayout);
	// The reshape coordinates here and below are replaced by the BorderLayout and GridBagLayout
	// managers when the dialog is laid out.
	basePanel.reshape(insets().left, insets().top + 313, 675, 41);
	add("South", basePanel);
		
	buttonBar = new Panel();
	buttonBar.setLayout(new GridLayout(1, 4, 10, 0));
	buttonBar.reshape(315, 10, 354, 21);
	// Anchored east with no fill, the four equal-width buttons stay together at the right edge
	// however wide the dialog gets.
	GridBagConstraints buttonBarConstraints = new GridBagConstraints();
	buttonBarConstraints.gridx = 0;
	buttonBarConstraints.gridy = 1;
	buttonBarConstraints.weightx = 1.0;
	buttonBarConstraints.weighty = 1.0;
	buttonBarConstraints.anchor = GridBagConstraints.EAST;
	buttonBarConstraints.fill = GridBagConstraints.NONE;
	buttonBarConstraints.insets = new Insets(10, 0, 10, 10);
	basePanelLayout.setConstraints(buttonBar, buttonBarConstraints);
	basePanel.add(buttonBar);
	okButton = new Button(CMGUtils.localString("PEDok",mainFrame.myRB));
	okButton.reshape(0, 0, 81, 21);
	buttonBar.add(okButton);

	cancelButton = new Button(CMGUtils.localString("PEDcancel",mainFrame.myRB));
	cancelButton.reshape(91, 0, 81, 21);
	buttonBar.add(cancelButton);

	defaultButton = new Button(CMGUtils.localString("PEDusedefault",mainFrame.myRB));
	defaultButton.reshape(182, 0, 81, 21);
	buttonBar.add(defaultButton);

	helpButton = new Button(CMGUtils.localString("PEDhelp",mainFrame.myRB));
	helpButton.reshape(273, 0, 81, 21);
	buttonBar.add(helpButton);

	detailsPanel = new Panel();
	GridBagLayout detailsLayout = new GridBagLayout();
	detailsPanel.setLayout(detailsLayout);
	add("Center", detailsPanel);

	// Top and bottom insets of 2 put a small vertical gap between the grid rows.
	Insets insets = new Insets(2, 0, 2, 0);
	// warn that static parameters only take effect after a circuit reload
	if (circuitLoaded && param.update==Parameter.STATIC) {
	    // Takes row 0 and spans all four columns; without it row 0 stays empty and the name row is
	    // the first one shown.
	    circuitReloadLabel = new Label(CMGUtils.localString("PEDstaticWarning",mainFrame.myRB),Label.CENTER);
	    circuitReloadLabel.reshape(0, 5, 674, 21);
	    GridBagConstraints circuitReloadConstraints = new GridBagConstraints();
	    circuitReloadConstraints.gridx = 0;
	    circuitReloadConstraints.gridy = 0;
	    circuitReloadConstraints.gridwidth = 4;
	    circuitReloadConstraints.weightx = 1.0;
	    circuitReloadConstraints.weighty = 0.0;
	    circuitReloadConstraints.fill = GridBagConstraints.HORIZONTAL;
	    circuitReloadConstraints.insets = insets;
	    detailsLayout.setConstraints(circuitReloadLabel, circuitReloadConstraints);
	    detailsPanel.add(circuitReloadLabel);
	}

	nameLabel = new Label(CMGUtils.localString("PEDname",mainFrame.myRB), Label.RIGHT);
	nameLabel.reshape(0, 32, 98, 21);
	GridBagConstraints nameLabelConstraints = new GridBagConstraints();
	nameLabelConstraints.gridx = 0;
	nameLabelConstraints.gridy = 1;
	nameLabelConstraints.weightx = 1.0;
	nameLabelConstraints.weighty = 0.0;
	nameLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
	nameLabelConstraints.insets = insets;
	detailsLayout.setConstraints(nameLabel, nameLabelConstraints);
	detailsPanel.add(nameLabel);

	nameText = new TextField();
	nameText.setEditable(false);
	nameText.reshape(98, 32, 242, 21);
	GridBagConstraints nameConstraints = new GridBagConstraints();
	nameConstraints.gridx = 1;
	nameConstraints.gridy = 1;
	// Text fields weigh 20 against 1 for their labels, so almost all spare width goes to the
	// fields.
	nameConstraints.weightx = 20.0;
	nameConstraints.weighty = 0.0;
	nameConstraints.fill = GridBagConstraints.HORIZONTAL;
	nameConstraints.insets = insets;
	detailsLayout.setConstraints(nameText, nameConstraints);
	detailsPanel.add(nameText);

	typeLabel = new Label(CMGUtils.localString("PEDtype",mainFrame.myRB), Label.RIGHT);
	typeLabel.reshape(340, 32, 87, 21);
	GridBagConstraints typeLabelConstraints = new GridBagConstraints();
	typeLabelConstraints.gridx = 2;
	typeLabelConstraints.gridy = 1;
	typeLabelConstraints.weightx = 1.0;
	typeLabelConstraints.weighty = 0.0;
	typeLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
	typeLabelConstraints.insets = insets;
	detailsLayout.setConstraints(typeLabel, typeLabelConstraints);
	detailsPanel.add(typeLabel);

	typeText = new TextField();
	typeText.setEditable(false);
	typeText.reshape(427, 32, 246, 21);
	GridBagConstraints typeConstraints = new GridBagConstraints();
	typeConstraints.gridx = 3;
	typeConstraints.gridy = 1;
	typeConstraints.weightx = 20.0;
	typeConstraints.weighty = 0.0;
	typeConstraints.fill = GridBagConstraints.HORIZONTAL;
	typeConstraints.insets = insets;
	detailsLayout.setConstraints(typeText, typeConstraints);
	detailsPanel.add(typeText);

	minLabel = new Label(CMGUtils.localString("PEDminimum",mainFrame.myRB), Label.RIGHT);
	minLabel.reshape(0, 59, 98, 21);
	GridBagConstraints minLabelConstraints = new GridBagConstraints();
	minLabelConstraints.gridx = 0;
	minLabelConstraints.gridy = 2;
	minLabelConstraints.weightx = 1.0;
	minLabelConstraints.weighty = 0.0;
	minLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
	minLabelConstraints.insets = insets;
	detailsLayout.setConstraints(minLabel, minLabelConstraints);
	detailsPanel.add(minLabel);

	minText = new TextField();
	minText.setEditable(false);
	minText.reshape(98, 59, 242, 21);
	GridBagConstraints minConstraints = new GridBagConstraints();
	minConstraints.gridx = 1;
	minConstraints.gridy = 2;
	minConstraints.weightx = 20.0;
	minConstraints.weighty = 0.0;
	minConstraints.fill = GridBagConstraints.HORIZONTAL;
	minConstraints.insets = insets;
	detailsLayout.setConstraints(minText, minConstraints);
	detailsPanel.add(minText);

	maxLabel = new Label(CMGUtils.localString("PEDmaximum",mainFrame.myRB), Label.RIGHT);
	maxLabel.reshape(340, 59, 87, 21);
	GridBagConstraints maxLabelConstraints = new GridBagConstraints();
	maxLabelConstraints.gridx = 2;
	maxLabelConstraints.gridy = 2;
	maxLabelConstraints.weightx = 1.0;
	maxLabelConstraints.weighty = 0.0;
	maxLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
	maxLabelConstraints.insets = insets;
	detailsLayout.setConstraints(maxLabel, maxLabelConstraints);
	detailsPanel.add(maxLabel);

	maxText = new TextField();
	maxText.setEditable(false);
	maxText.reshape(427, 59, 246, 21);
	GridBagConstraints maxConstraints = new GridBagConstraints();
	maxConstraints.gridx = 3;
	maxConstraints.gridy = 2;
	maxConstraints.weightx = 20.0;
	maxConstraints.weighty = 0.0;
	maxConstraints.fill = GridBagConstraints.HORIZONTAL;
	maxConstraints.insets = insets;
	detailsLayout.setConstraints(maxText, maxConstraints);
	detailsPanel.add(maxText);

	valueLabel = new Label(CMGUtils.localString("PEDcurrent",mainFrame.myRB), Label.RIGHT);
	valueLabel.reshape(0, 92, 98, 21);
	GridBagConstraints valueLabelConstraints = new GridBagConstraints();
	valueLabelConstraints.gridx = 0;
	valueLabelConstraints.gridy = 3;
	valueLabelConstraints.weightx = 1.0;
	valueLabelConstraints.weighty = 0.0;
	valueLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
	valueLabelConstraints.insets = insets;
	detailsLayout.setConstraints(valueLabel, valueLabelConstraints);
	detailsPanel.add(valueLabel);

	// The value widget spans columns 1 to 3, and its extra right inset of 5 matches the default
	// and description rows below it.
	GridBagConstraints choiceConstraints = new GridBagConstraints();
	choiceConstraints.gridx = 1;
	choiceConstraints.gridy = 3;
	choiceConstraints.gridwidth = 3;
	choiceConstraints.weightx = 1.0;
	choiceConstraints.weighty = 0.0;
	choiceConstraints.insets = new Insets(insets.top,insets.left,insets.bottom,insets.right+5);
	// a simple parameter gets a text card, anything else a choice list
	if (param.displayType==Parameter.SIMPLE_DISPLAY) {
	    valueText = new TextField();
	    choiceConstraints.fill = GridBagConstraints.HORIZONTAL;
	    detailsLayout.setConstraints(valueText, choiceConstraints);
	    detailsPanel.add(valueText);
	} else 
	    {
	    // The combo box is not stretched; it sits at the left of its cell and ipadx adds 70 pixels
	    // to its width.
	    valueChoice = new ComboBox();
	    choiceConstraints.anchor = GridBagConstraints.WEST;
	    choiceConstraints.ipadx=70;
	    detailsLayout.setConstraints(valueChoice, choiceConstraints);
	    detailsPanel.add(valueChoice);
	}
            
	defaultLabel = new Label(CMGUtils.localString("PEDdefault",mainFrame.myRB), Label.RIGHT);
	defaultLabel.reshape(0, 126, 98, 21);
	GridBagConstraints defaultLabelConstraints = new GridBagConstraints();
	defaultLabelConstraints.gridx = 0;
	defaultLabelConstraints.gridy = 4;
	defaultLabelConstraints.weightx = 1.0;
	defaultLabelConstraints.weighty = 0.0;
	defaultLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
	defaultLabelConstraints.insets = insets;
	detailsLayout.setConstraints(defaultLabel, defaultLabelConstraints);
	detailsPanel.add(defaultLabel);

	defaultText = new TextField();
	defaultText.setEditable(false);
	defaultText.reshape(98, 126, 575, 21);
	GridBagConstraints defaultTextConstraints = new GridBagConstraints();
	defaultTextConstraints.gridx = 1;
	defaultTextConstraints.gridy = 4;
	defaultTextConstraints.gridwidth = 3;
	defaultTextConstraints.weightx = 20.0;
	defaultTextConstraints.weighty = 0.0;
	defaultTextConstraints.fill = GridBagConstraints.HORIZONTAL;
	defaultTextConstraints.insets = new Insets(insets.top,insets.left,insets.bottom,insets.right+5);
	detailsLayout.setConstraints(defaultText, defaultTextConstraints);
	detailsPanel.add(defaultText);

	descriptionLabel = new Label(CMGUtils.localString("PEDdescription",mainFrame.myRB), Label.RIGHT);
	descriptionLabel.reshape(0, 150, 98, 21);
	GridBagConstraints descriptionLabelConstraints = new GridBagConstraints();
	descriptionLabelConstraints.gridx = 0;
	descriptionLabelConstraints.gridy = 5;
	descriptionLabelConstraints.weightx = 1.0;
	descriptionLabelConstraints.weighty = 0.0;
	// Keeps the label at the top of the description row, which grows taller than one line.
	descriptionLabelConstraints.anchor = GridBagConstraints.NORTH;
	descriptionLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
	descriptionLabelConstraints.insets = insets;
	detailsLayout.setConstraints(descriptionLabel, descriptionLabelConstraints);
	detailsPanel.add(descriptionLabel);

	descriptionTextarea = new TextArea();
	descriptionTextarea.setEditable(false);
	descriptionTextarea.reshape(98, 150, 575, 160);
	GridBagConstraints descriptionConstraints = new GridBagConstraints();
	descriptionConstraints.gridx = 1;
	descriptionConstraints.gridy = 5;
	descriptionConstraints.gridwidth = 3;
	// The only non-zero weighty in detailsPanel, so all spare height goes to the description area.
	descriptionConstraints.weightx = 1.0;
	descriptionConstraints.weighty = 1.0;
	descriptionConstraints.fill = GridBagConstraints.BOTH;
	descriptionConstraints.insets = new Insets(insets.top,insets.left,insets.bottom,insets.right+5);
	detailsLayout.setConstraints(descriptionTextarea, descriptionConstraints);
	detailsPanel.add(descriptionTextarea);

	// Fills the localized title pattern with the parameter name first and the circuit name second.
	Vector vector = new Vector(2);
	vector.addElement(param.getName());
	vector.addElement(parent.circuitName);
	setTitle(CMGUtils.localFString("PEDtitle",vector,mainFrame.myRB));

	if (param.displayType==Parameter.SIMPLE_DISPLAY) {
	    valueText.setText(param.getValue());
	} else 
	    if (param.displayType==Parameter.CHOICE_DISPLAY) {
		// Add the default choice value if necessary
		if (param.getChoiceLabel(param.defaultValue)==null) {
		    // This changes the Parameter itself, so the added entries stay on it after the dialog
		    // closes. Default is checked before current: if both values are equal and unlabelled,
		    // the second test finds the entry just added and only one entry is made.
		    param.addChoice(defaultChoiceLabel,param.defaultValue);
		}
		// Add the current choice value if necessary
		if (param.getChoiceLabel(param.value)==null) {
		    param.addChoice(unsupportedChoiceLabel,param.value);
		}
		// Add the choices to the ComboBox
		try {
		    // Clearing first keeps the box from holding entries twice if it already has items.
		    valueChoice.clear();
		    for (int i=0; i<param.getChoiceCount(); i++) {
			valueChoice.addItem(param.getChoiceLabel(i));
		    }
		    String label = param.getChoiceLabel(param.value);
		    // Shows the current value's label, which exists because of the step above.
		    valueChoice.setText(label);
		} catch (PropertyVetoException e) {
		    // no op
		}
		// Re-lays the panel out after the combo box contents have changed.
		detailsPanel.layout();
	    } else {
		// Any other non-simple display type still gets a ComboBox, but it is left empty.
		System.err.println("Internal error: Unsupported display type");
	    }
	nameText.setText(param.getName());
	typeText.setText(param.getType(mainFrame.myRB));
	// Null limits and default leave their fields blank; a null default also disables the
	// use-default button.
	if (param.maximum!=null) {
	    maxText.setText(param.getMaximum());
	}
	if (param.minimum!=null) {
	    minText.setText(param.getMinimum());
	}
	if (param.defaultValue!=null) {
	    defaultText.setText(param.getDefault());
	} else {
	    defaultButton.disable();
	}
	if (param.longDescription!=null) {
	    descriptionTextarea.setText(param.longDescription);
	}
    }

    public synchronized void show() {

	// Centres the dialog over the parent: a parent at x 100 and 800 wide with a 700-wide dialog
	// gives left = 100 + (800 - 700) / 2 = 150. Negative results are clamped to 0 to keep the
	// dialog on screen, and a parent with zero width leaves the position unchanged.
	Rectangle bounds = parent.getBounds();
	if (bounds.width>0) {
	    Rectangle abounds = getBounds();
	    int left = bounds.x + ((bounds.width-abounds.width)/2);
	    int top =  bounds.y + ((bounds.height-abounds.height)/2);
	    if (left<0) {left = 0;}
	    if (top<0) {top = 0;}
	    move(left,top);
	}
	super.show();
    }

    public boolean handleEvent(Event event) {
	// Closing the window is treated exactly like Cancel.
	if (event.id == Event.WINDOW_DESTROY) {
	    cancelButton_Clicked();
	    return true;
	}	   	        

	else if ((event.target==valueText) && (event.id==Event.ACTION_EVENT)) {
	    if (param.displayType==Parameter.SIMPLE_DISPLAY) {
		// Pressing Enter in the value field parses a clone, so the edited parameter is left
		// unchanged. setValue gives back the normalized text, or null if it cannot be parsed. On
		// success the field is rewritten with the normalized form, and on failure an error dialog
		// names the text entered.
		String realValue = ((Parameter)param.clone()).setValue(valueText.getText());
		if (realValue==null) {
		    Vector vector = new Vector(1);
		    vector.addElement(valueText.getText());
		    CMGError error = new CMGError("timeParseError",vector,mainFrame.myRB);
		    Vector messages = new Vector(1);
		    messages.addElement(error.toString());
		    new ErrorDialog(
				    frameParent.getFrame(),
				    messages,
				    CMGUtils.localString("PEDsyntaxtitle",mainFrame.myRB),
				    CMGUtils.localString("EDokbutton",mainFrame.myRB),
				    false).show();
		} else {
		    valueText.setText(realValue);
		}
	    }
	    return true;
	} else if ((event.target == cancelButton) && (event.id==Event.ACTION_EVENT)) {
	    cancelButton_Clicked();
	    return true;
	} else if (((event.target == okButton) && (event.id==Event.ACTION_EVENT))) {
	    okButton_Clicked();
	    return true;
	} else if ((event.target == helpButton) && (event.id==Event.ACTION_EVENT)) {
	    // The help topic key is fixed for this dialog whatever the display type.
	    this.parent.showHelp("ViewModifySimpleParameterWindow");
	    return true;
	} else if ((event.target == defaultButton) && (event.id==Event.ACTION_EVENT)) {
	    defaultButton_Clicked();
	    return true;
	}
	// Events not handled above go to the Dialog's default handling.
	return super.handleEvent(event);
    }

    /**
     * Discards any edit, since nothing is passed back to the parent.
     */
    void cancelButton_Clicked() {
	hide();
	dispose();
    }

    /**
     * Commits the edit to the parent row and closes, unless a check fails; in that case an error
     * dialog is shown and this dialog stays open so the value can be corrected. The first test
     * closes without calling the parent when the value is unchanged: the trimmed text for simple
     * display, or the value mapped from the selected label for choice display.
     */
    void okButton_Clicked() {

	// Check to see if actual value stored in var has been changed.
	if (
	    ((param.displayType==Parameter.SIMPLE_DISPLAY) && 
	    (valueText.getText().trim().equals(param.getValue())))
                                        || 
	    ((param.displayType==Parameter.CHOICE_DISPLAY) &&
	    (param.getChoiceValue(valueChoice.getSelectedItem()).equals(param.getValue())))) {
	    hide();
	    dispose();
	    return;
        }

	if (param.displayType==Parameter.SIMPLE_DISPLAY) {
	    /* Quickly verify that something has been entered. */
	    if (valueText.getText().trim().length()==0) {
		CMGError error = new CMGError("emptyValue",new Vector(),mainFrame.myRB);
		Vector messages = new Vector(1);
		messages.addElement(error.toString());
		new ErrorDialog(
				frameParent.getFrame(),messages,
				CMGUtils.localString("PEDemptytitle",mainFrame.myRB),
				CMGUtils.localString("EDokbutton",mainFrame.myRB),
				false).show();
		return;
	    }
            	
	    // A one-element array is built because checkSyntax takes a batch of parameters.
	    Parameter[] modparms = new Parameter[1];
	    modparms[0] = (Parameter)param.clone();

	    String textValue = valueText.getText().trim();
	    // Parsing on a clone means a rejected value never reaches param; null signals a parse
	    // failure.
	    String realValue = modparms[0].setValue(textValue);
	    if (realValue==null) {
		Vector vec = new Vector(1);		
		vec.addElement(valueText.getText().trim());
		CMGError error = new CMGError("timeParseError",vec,mainFrame.myRB);
		Vector messages = new Vector(1);
		messages.addElement(error.toString());
		new ErrorDialog(
				frameParent.getFrame(),messages,
				CMGUtils.localString("PEDsyntaxtitle",mainFrame.myRB),
				CMGUtils.localString("EDokbutton",mainFrame.myRB),
				false).show();
		return;
	    }
            	
	    // The returned vector starts with a tag: "error" followed by a CMGError, or "param"
	    // followed by the checked Parameter. A null or empty result, or any other tag, falls
	    // through to close the dialog without calling setParamValue.
	    Vector mod = parent.checkSyntax(modparms);
	    if (mod!=null && mod.size()>0) {
		if (((String)mod.elementAt(0)).equals("error")) {
		    /* Found syntax error */
		    Vector messages = new Vector();
		    messages.addElement(((CMGError)mod.elementAt(1)).toString());
		    new ErrorDialog(
				    frameParent.getFrame(),
				    messages,
				    CMGUtils.localString("PEDsyntaxtitle",mainFrame.myRB),
				    CMGUtils.localString("EDokbutton",mainFrame.myRB),
				    false).show();
		    return;
		} else if (((String)mod.elementAt(0)).equals("param")) {
		    /* Accept the checked value. */
		    Parameter checkedParam = (Parameter)mod.elementAt(1);
		    /* set the value to the displayed parameter */
		    parent.setParamValue(row,checkedParam.getValue());
		}
	    }
	} else if (param.displayType==Parameter.CHOICE_DISPLAY) {
	    // With no selected label the default value is written instead.
	    String label = valueChoice.getSelectedItem();
	    if (label==null) {
		parent.setParamValue(row,param.defaultValue);
	    } else {
		parent.setParamValue(row,param.getChoiceValue(label));
	    }
	}
	// Reached after a write to the parent, or when checkSyntax returned nothing to act on.
	hide();
	dispose();
	
    }
    
    /**
     * Only fills in the widget; the default is validated and stored only when OK is pressed.
     */
    void defaultButton_Clicked() {
	if (param.displayType==Parameter.SIMPLE_DISPLAY) {
	    // The default text is put in unparsed, so OK will run it through the same checks as typed
	    // input.
	    valueText.setText(param.getDefault());
	} else if (param.displayType==Parameter.CHOICE_DISPLAY) {
	    try {
		// If the default value has no label of its own, the entry labelled defaultChoiceLabel is
		// selected instead.
		String defaultLabel = param.getChoiceLabel(param.defaultValue);
		if (defaultLabel!=null) {
		    valueChoice.select(defaultLabel);
		} else {
		    valueChoice.select(defaultChoiceLabel);
		}
	    } catch (PropertyVetoException e) {
		// no op
	    }
	}
	return;
    }

}
