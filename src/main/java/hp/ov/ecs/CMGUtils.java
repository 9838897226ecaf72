package hp.ov.ecs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.text.Format;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
  * Collection of static utility routines
  */
public final class CMGUtils
{
    static String rcsid = "@(#)CMGUtils.java $Revision: 1.11 $$Date: 1998/07/29 18:47:25 $";

    /**
      * safegaurded copy routine, returns null for a null or empty string
      */
    public static String stringCopy(String string)
    {
	// An empty string is treated the same as null.
	if(string == null || string.length() == 0) {
	    return null;
	} else {
	    return new String(string);
	}
    }

    /**
      * read a value
      *
	given the first char already read, read either a length value or
	string value by calling the appropriate routines.
      */
    public static String readValue(char firstChar, BufferedReader byteReader)
    {
	// The first character is consumed by the caller and is never part of the returned value in
	// either form.
	if(firstChar == '@') {
	    return readLengthValue(byteReader);
	} else {
	    return readStringValue(byteReader);
	}
    }

    /**
      * Reads a Length Value from the given reader.
      */
    public static String readLengthValue(BufferedReader byteReader)
    {
	try {
	    char nextChar;

	    // skip the count digits
	    while(Character.isDigit((nextChar = (char)byteReader.read()))){
		;
	    }
	    // if it is a space read the rest of the line
	    if(Character.isSpace(nextChar)) {
		return byteReader.readLine();
	    } else {
		System.out.println("Internal error: Space expected " +
		    "after count");
		// we have already read the chars upto the space
		// just flush the line as best error recovery
		byteReader.readLine();
		// The rest of the line has already been consumed, so the next read starts on a fresh line.
		return null;
	    }
        } catch (IOException e) {
	    System.err.println("IOException: " + e);
	    return null;
	}
    }

    /**
      * Reads a String Value from the given reader.
      */
    public static String readStringValue(BufferedReader byteReader)
    {
	try {
	    return byteReader.readLine();
        } catch (IOException e) {
	    System.err.println("IOException: " + e);
	    return null;
	}
    }

    /**
      * Read a long description
      */
    public static String readLongDes(int peek, BufferedReader byteReader)
    {
	StringBuffer sbuff = new StringBuffer();

	try {
	    int nextChar;

	    // if the first char was an '@'  then there was a leading count
	    if(peek == '@') {
		// The first non-digit, normally the separator after the count, is consumed and dropped.
		while( ((nextChar = byteReader.read()) != -1)
		    && Character.isDigit((char)nextChar) ) {
		    ;
		}
	    }

	    sbuff.append(byteReader.readLine());
	    String line = new String("");
	    while(true) {
		// reset is only guaranteed if the peeked line is no longer than 500 characters.
		byteReader.mark(500); // allow the line to be pushed back
		if((line = byteReader.readLine()) == null) {
		    break;
		}
		// reset the Reader on Leaving the loop
		if(line.length() > 0 && (line.charAt(0) == ';'
		    || line.charAt(0) == ':')) {
		    byteReader.reset();
		    break;
		}
		sbuff.append("\n" + line);
	    }
        } catch (IOException e) {
	    System.err.println("IOException in readLongDesc: " + e);
	}
	return sbuff.toString();
    }

    /**
      * wrapper for getBufferedReader using the UTF8 encoding
      */
    public static BufferedReader getUTF8BufferedReader(URLConnection conn)
        throws IOException
    {
	return CMGUtils.getBufferedReader(conn, "UTF8");
    }

    /**
      * return a BufferedReader for URLConnection conn
       use the default encoding if charSet is null
      */
    public static BufferedReader getBufferedReader(
	URLConnection conn, String charSet) throws IOException
    {
	InputStreamReader inChar = null;
	if(charSet != null) {
	    try {
                inChar = new InputStreamReader(
		    conn.getInputStream(), charSet);
	    } catch(UnsupportedEncodingException e) {
		// Falls back to the platform default encoding and reports that the requested one is
		// unsupported.
		inChar = new InputStreamReader(conn.getInputStream());
		System.err.println(e + "\nencoding type \"" +
		    charSet + "\" not supported\n");
	    }
	} else {
            inChar = new InputStreamReader(conn.getInputStream());
	}
	return new BufferedReader(inChar, 32000);
    }

    /**
      * returns the local String specified by the given key and rb
      */
    public static String localString(String key, ResourceBundle rb)
    {
	try {
	    return rb.getString(key);
	} catch (MissingResourceException e) {
	    // A missing key yields this text instead of an exception.
	    return "Internal error: no local string for key " + key;
	}
    }

    /**
      * returns the local format string specified by the given key and rb
      * with arguments args
      */
    public static String localFString(String key, Vector args, ResourceBundle rb)
    {
        // no args are specified simply use localString
	if(args == null || args.size() == 0) {
	    try {
		return rb.getString(key);
	    } catch (MissingResourceException e) {
		// Without arguments, the text is returned raw, so any quotes and braces in it are not
		// processed.
		return "Unknown Error : " + key;
	    }
	}
	Format msg;
	try {
	    msg = new MessageFormat(rb.getString(key));
	} catch (MissingResourceException e) {
	    // construct the error message
	    StringBuffer sBuf = new StringBuffer();
	    sBuf.append("Unknown Error : " + key + " (");
	    // For example, key "X" with args [a,b] gives "Unknown Error : X (a, b)".
	    for(int i=0; i< args.size(); i++) {
		if(i != 0) {
		    sBuf.append(", ");
		}
		sBuf.append((String)args.elementAt(i));
	    }
	    sBuf.append(")");
	    return sBuf.toString();
	}

	Object [] argArray = new Object[args.size()];
	for(int i=0; i< args.size(); i++) {
	    // Elements must be Strings or null, otherwise the cast throws ClassCastException.
	    // MessageFormat prints a null argument as "null".
	    argArray[i] = (String)args.elementAt(i);
	}
	String localStr;
	try {
	    localStr = msg.format(argArray);
	} catch(IllegalArgumentException e) {
	    // MessageFormat throws this when an argument does not fit a typed element, such as a
	    // String given to {0,number}.
	    return "Internal Error: not enough arguments for key " + key;
	}
	return localStr;
    }
}
