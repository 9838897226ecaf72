/*
 * Builds a confirmation dialog with up to three centered lines of text, an apply button and an
 * optional cancel button, and records the user's answer in the static
 * paramDialog.applyStaticChanges flag. The short constructor takes every text from mainFrame.myRB
 * through CMGUtils.localString and hands them to the long constructor, which builds the layout.
 * show centers the dialog over its parent, and handleEvent sends button clicks to the two
 * handlers.
 */
package hp.ov.ecs;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;

public class StaticChangedDialog extends Dialog {

  Frame parent;

  paramDialog pd;

  //{{DECLARE_CONTROLS
  Panel basePanel;
  Panel buttonPanel;
  Button applyButton;
  Button cancelButton;

  Panel labelPanel;
  Label label1;
  Label label2;
  Label label3;

  //}}

  void applyButton_Clicked( Event evt ) {

    // The answer is stored in a static field of the paramDialog class, not in the pd instance.
    // hide then dispose closes the window and releases its resources.
    paramDialog.applyStaticChanges = true;

    hide();
    dispose();

  }

  void cancelButton_Clicked( Event evt ) {

    // Cancel clears the same shared flag before closing, so a later reader sees false.
    paramDialog.applyStaticChanges = false;

    hide();
    dispose();

  }

  /**
  * localString - returns the String for key from the ResourceBundle
  **/
  private String localString( String key ) {
    return CMGUtils.localString( key, mainFrame.myRB );
  } /* private String localString( String key ) */

  public StaticChangedDialog( Frame parent, paramDialog pd, boolean modal ) {

    // All six texts come from the SCD resource keys. After delegating, the dialog is resized to
    // 300 by 130 plus insets, which replaces the 262 by 123 size set in the long constructor.
    this( parent, pd, modal,
          CMGUtils.localString( "SCDline1", mainFrame.myRB ),
          CMGUtils.localString( "SCDline2", mainFrame.myRB ),
          CMGUtils.localString( "SCDline3", mainFrame.myRB ),
          CMGUtils.localString( "SCDapplybutton", mainFrame.myRB ),
          CMGUtils.localString( "SCDcancelbutton", mainFrame.myRB ),
          CMGUtils.localString( "SCDtitle", mainFrame.myRB ) );

    //{{INIT_CONTROLS
    resize(insets().left + insets().right + 300, insets().top + insets().bottom + 130);
    //}}

  }

  public StaticChangedDialog( Frame parent, paramDialog pd, boolean modal,
                              String line1, String line2, String line3,
                              String apply, String cancel, String title ) {

    super( parent, modal );

    this.pd = pd;
    this.parent = parent;

    // Counts the non-empty lines so the label grid gets exactly one row per line shown. For
    // example, an empty line2 gives a two-row grid holding line1 and line3.
    int labelCount = 0;

    if ( line1 != null && line1.length() > 0 ) {
      labelCount++;
    }
    if ( line2 != null && line2.length() > 0 ) {
      labelCount++;
    }
    if ( line3 != null && line3.length() > 0 ) {
      labelCount++;
    }

    // With no text at all the constructor stops here, before any layout, buttons or title are set.
    if ( labelCount == 0 ) {
      // internal error - caller must specify some label.
      System.err.println( "Internal Error: invalid data to SCD" );
      return;
    }

    //{{INIT_CONTROLS
    setLayout( new BorderLayout( 5, 0 ) );
    resize(insets().left + insets().right + 262, insets().top + insets().bottom + 123);

    setBackground( Color.lightGray );
    //}}

    labelPanel = new Panel();
    labelPanel.setLayout( new GridLayout( labelCount, 1, 0, 1 ) );
    labelPanel.reshape( insets().left, insets().top, 262, 90 );

    add( "Center", labelPanel );

    if ( line1 != null && line1.length() > 0 ) {
      label1 = new Label( line1, Label.CENTER );
      label1.reshape( 0, 0, 262, 30 );
      labelPanel.add( label1 );
    }

    if ( line2 != null && line2.length() > 0 ) {
      label2 = new Label( line2, Label.CENTER );
      label2.reshape( 0, 30, 262, 30 );
      labelPanel.add( label2 );
    }

    if ( line3 != null && line3.length() > 0 ) {
      label3 = new Label( line3, Label.CENTER );
      label3.reshape( 0, 60, 262, 30 );
      labelPanel.add( label3 );
    }

    basePanel = new Panel();
    basePanel.setLayout( new FlowLayout( FlowLayout.CENTER, 5, 5 ) );
    basePanel.reshape( insets().left, insets().top + 90, 262, 33 );
    add( "South", basePanel );

      buttonPanel = new Panel();
      buttonPanel.setLayout( new GridLayout( 1, 1, 10, 0 ) );
      buttonPanel.reshape( 78, 5, 106, 23 );
      basePanel.add( buttonPanel );

        applyButton = new Button();
        applyButton.setLabel( apply );
        applyButton.reshape( 0, 0, 31, 23 );
        applyButton.setBackground( Color.lightGray );
        buttonPanel.add( applyButton );

      // The cancel button exists only when cancel text is supplied. Otherwise cancelButton stays
      // null and only apply can answer the dialog.
      if ( cancel != null && cancel.length() != 0 ) {
        cancelButton = new Button();
        cancelButton.setLabel( cancel );
        cancelButton.reshape( 58, 0, 48, 23 );
        cancelButton.setBackground( Color.lightGray );
        buttonPanel.add( cancelButton );
      }

    setTitle( title );

  }
  public synchronized void show() {
    Rectangle bounds = getParent().bounds();
    Rectangle abounds = bounds();

    // The dialog's x is the parent's x plus half the leftover width. For a parent at x 100 that is
    // 600 wide and a dialog 300 wide: 100 + (600 - 300) / 2 = 250. y is worked out the same way.
    move( bounds.x + ( bounds.width - abounds.width ) / 2,
          bounds.y + ( bounds.height - abounds.height ) / 2 );

    super.show();
  }
  public boolean handleEvent( Event evt ) {
    switch ( evt.id ) {
    // Closing the window only hides it. Unlike the buttons, it neither disposes the dialog nor
    // touches applyStaticChanges, so the flag keeps its previous value.
    case Event.WINDOW_DESTROY:
      // Close the window, but do not exit
      hide();
      return true;
    default:
      break;
    }

    if ( evt.target == cancelButton ) {
      if ( evt.id == Event.ACTION_EVENT ) {
        cancelButton_Clicked( evt ); return true;
      }
    }

    if ( evt.target == applyButton ) {
      if ( evt.id == Event.ACTION_EVENT ) {
        applyButton_Clicked( evt ); return true;
      }
    }

    // Events that are not handled here go to Dialog's default handling.
    return super.handleEvent( evt );
  }

}
