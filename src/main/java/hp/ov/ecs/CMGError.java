package hp.ov.ecs;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
  * Error class for errors with arguments.
  *
  * The errorCode field is used as a key to a resource bundle to
  * determine the error text to be displayed
  *
  * The args vector contains the arguments use when creating the error
  * message.
  */
public final class CMGError
{
    static String rcsid = "@(#)CMGError.java $Revision: 1.10 $$Date: 1998/07/29 18:44:45 $";

    public String errorCode;
    public Vector args;
    public ResourceBundle rb;

    /**
      * Constructor.  takes a errorCode, a vector of args and
      * a ResourceBundle to get to the local string objects from
      */
    public CMGError(String errorCode, Vector args, ResourceBundle rb)
    {
        // The code is copied so that later changes to the caller's string cannot reach this error.
        this.errorCode = new String(errorCode);
	this.rb = rb;
	// When args is null or empty, this.args stays null, and toString returns the bundle text with
	// no formatting.
	if(args != null && args.size() > 0) {
	    // A shallow copy, so the additions and removals in translateArgs leave the caller's vector
	    // unchanged.
	    this.args = (Vector) args.clone();
	    translateArgs();
	}
    }

    /**
      * Alternate Constructor.  takes an errorCode, a reader from which
      * it should read the args and a ResourceBundle to get to the
      * local string objects from
      */
    public CMGError(String errorCode, BufferedReader byteReader,
	ResourceBundle rb)
    {
        this.errorCode = new String(errorCode);
	this.rb = rb;
	// args is never null here. It stays empty when the stream ends or the first character read is
	// ';'.
	args = new Vector();
	try {
	    char nextChar;
	    int next;
	    // stop at the ';' terminator or at end of stream
	    while( (next = byteReader.read()) != -1
		&& (nextChar = (char)next) != ';' ) {
		// readValue can return null on malformed input, and the null is stored as an argument.
		args.addElement(CMGUtils.readValue(nextChar, byteReader));
	    }

	    // read the trailing newline
	    byteReader.readLine();
	} catch (IOException e) {
	    // The arguments read before the failure are kept and still translated.
	    System.err.println(e + "\n in CMGError constructor");
	}
	if(args != null && args.size() > 0) {
	    translateArgs();
	}
    }

    /**
      * Return the local string,  if args are not null then these are
      * used as the args to the localFString call
      */
    public String toString()
    {
	return CMGUtils.localFString(errorCode, args, rb);
    }

    /**
      * private method to translate any args to their corresponding
      * string if needed.
      */
    private void translateArgs()
    {
	// Only "Type" and "Bounds" arguments are rewritten. Any other code keeps its arguments
	// unchanged.
	if(errorCode.equals("Type")) {
	    Parameter p = new Parameter();
	    // expects exactly 4 args
	    if(args.size() != 4) {
		return;
	    }

	    args.addElement(p.typeToString(
		(String) args.elementAt(2), rb));
	    args.addElement(p.typeToString(
		(String) args.elementAt(3), rb));
	    // Two removals at index 2 drop the raw type codes, because the second one has shifted into
	    // slot 2. For example, [a,b,x,y] becomes [a,b,x,y,X,Y] and then [a,b,X,Y].
	    args.removeElementAt(2);
	    args.removeElementAt(2);
	} else if(errorCode.equals("Bounds")) {
	    // expects exactly 3 args
	    if(args.size() != 3) {
		return;
	    }

	    try {
		// The lookup happens before the removal, so a missing key leaves args exactly as received.
		// [a,b,high] becomes [a,b,<text for "high">].
		String direction = rb.getString(
		    (String) args.elementAt(2));
		args.removeElementAt(2);
		args.addElement(direction);
	    } catch(MissingResourceException e) {
		// no translation needed
		return;
	    }
	}
    }
}
