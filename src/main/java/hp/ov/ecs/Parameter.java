package hp.ov.ecs;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

/**
*
*   This class maps a parameter as received from the ECD or modified
*   by this Application
*
**/
public final class Parameter implements Cloneable {

  /**
  * Resource identifier
  **/
  static String rcsid = "@(#)Parameter.java $Revision: 1.18 $"
    + "$Date: 1998/06/09 07:23:09 $";

  /**
  * name
  **/
  public String name = " ";

  /**
  * keyString
  **/
  public String keyString = " ";

  /**
  * value of parameter
  **/
  public String value;

  /**
  * value loaded from a reset file
  **/
  public String resetValue;

  /**
  * Value received when engine sent update
  **/
  public String engineValue;

  /**
  * Type of parameter, single character
  **/
  public String type = "N";

  /**
  * default
  **/
  public String defaultValue;

  /**
  * How the value should be displayed in paramTable.
  **/
  public final static int SIMPLE_DISPLAY = 0;
  public final static int CHOICE_DISPLAY = 1;
  public final static int TABLE_DISPLAY  = 2;

  public int displayType = SIMPLE_DISPLAY;

  /**
  * changed
  **/
  public boolean changed = false;

  /**
  * shortDescription
  **/
  public String shortDescription = new String( " " );

  /**
  * longDescription
  **/
  public String longDescription;

  /**
  * maximum
  **/
  public String maximum;

  /**
  * minimum
  **/
  public String minimum;

  /**
  * Static Parameter states
  **/
  public final static int STATIC = 0;
  public final static int DYNAMIC = 1;
  public int update = STATIC;

  /**
  * Locale for displaying values
  **/
  public Locale L = Locale.getDefault();

  /**
  * Table associated with this parameter.
  **/
  Table table;

  /**
  * Wild card type, use for searching
  **/
  public String  ANY_TYPE = new String( "*" );

  /**
  * choiceVector - one element per choice
  *              - an array of length 2, where
  *                  element 0 is the label
  *                  element 1 is the value
  **/
  private Vector choiceVector = new Vector();

  /**
  * Full Constructor
  *
  * @param name - the parameter name
  * @param keyString - the key used by the engine for this parameter.
  * @param type a one letter code describing the parameter type,
  * @param value - the value
  * @param shortDescription - a brief description of the parameter.
  * @param longDescription - a more complete description
  * @param maximum - (NUMBER types) the maximum allowed value
  * @param minimum - (NUMBER types) the minimum allowed value
  **/
  public Parameter( String name, String keyString, String type,
                    String value, String shortDescription,
                    String longDescription, String maximum, String minimum ) {

    // name, type, shortDescription, longDescription, maximum and minimum must be non-null, because
    // new String( null ) throws; keyString and value may be null. The initial value is also kept
    // as resetValue.
    this.name = new String( name );
    this.keyString = keyString;
    this.type = new String( type );
    this.value = value;
    resetValue = value;
    this.shortDescription = new String( shortDescription );
    this.longDescription = new String( longDescription );
    this.maximum = new String( maximum );
    this.minimum = new String( minimum );

  } /* public Parameter( String name, String keyString, String type, ... */

  /**
  * Reduced Constructor
  *
  * @param name - the parameter name
  * @param keyString - the key used by the engine for this parameter.
  * @param type a one letter code describing the parameter type,
  * @param value - the value
  * @param shortDescription - a brief description of the parameter.
  **/
  public Parameter( String name, String keyString, String type,
                    String value, String shortDescription ) {

    // Same non-null rule as the full constructor. maximum, minimum and defaultValue stay null
    // here, so their getters return null.
    this.name = new String( name );
    this.keyString = keyString;
    this.type = new String( type );
    this.value = value;
    resetValue = value;
    this.shortDescription = new String( shortDescription );
    this.longDescription = new String( "" );

  } /* public Parameter( String name, String keyString, String type, ... */

  /**
  * Minimum Constructor for searching
  *
  * @param name - the parameter name
  **/
  public Parameter( String name ) {

    // Every other field keeps its initializer, so type is "N" and value is null.
    this.name = new String( name );

  }

  /**
  * Minimum Constructor for clone, set fields manually.
  *
  **/
  public Parameter() {} // don't do anything


  /**
  * Set locale for formatting dates, etc.
  **/
  public void setLocale( Locale locale ) {

    L = locale;

  } /* public void setLocale( Locale locale ) */

  /**
  * dump parameter
  **/
  public String toString() {
    return ( "Parameter: [name="
             + getName()
             + ",currentValue="
             + getValue()
             + ",shortDescription="
             + getShortDescription()
             + "]" );

  } /* toString() */


  /**
  * getName()
  *
  * @return name
  **/
  public String getName() {
    return name;
  }

  /**
  * getDisplayVariable - this private method returns the string for display.
  * If the variable is associated to a time parameter of
  * the form "yyyymmddhhmmssZ" then it returns the string in the appropriate
  * format and time zone and returns it.
  *
  * @return s - the time representation.
  **/
  private String getDisplayVariable( String s ) {

    // Null passes through, so getters of unset fields return null.
    if ( s == null ) { return s; }

    if ( type.equals( "t" ) ) {

      String st = s.trim();

      int length = st.length();

      // Only a 15 or 22 character string ending in 'Z' is treated as a timestamp; anything else is
      // shown exactly as stored. Only the first 14 digits are read, so the extra characters of the
      // 22 character form are ignored.
      if ( ( ( length != 15 ) && ( length != 22 ) )
         || st.charAt( length-1 ) != 'Z' ) {
        return s; // not a timestamp, just do format
      }
      // break it up into a date

      int year = Integer.parseInt( st.substring( 0, 4 ) );
      // Calendar months are zero-based, so the stored "06" becomes 5.
      int month = Integer.parseInt( st.substring( 4, 6 ) ) - 1;
      int day = Integer.parseInt( st.substring( 6, 8 ) );
      int hour = Integer.parseInt( st.substring( 8, 10 ) );
      int minute = Integer.parseInt( st.substring( 10, 12 ) );
      int second = Integer.parseInt( st.substring( 12, 14 ) );
      // The stored digits are GMT. They are displayed in the default time zone using the
      // parameter's locale.
      Calendar calendar = Calendar.getInstance( TimeZone.getTimeZone( "GMT" ), L );
      calendar.set( year, month, day, hour, minute, second );
      Date date = calendar.getTime();
      TimeZone timezone = TimeZone.getDefault();

      DateFormat df;
      df = DateFormat.getDateTimeInstance( DateFormat.LONG,
                                           DateFormat.LONG,
                                           L );
      df.setTimeZone( timezone );
      return df.format( date );
    } else {
      return s;
    }
  } /* private String getDisplayVariable( String s ) */

  /**
  * getDefault - returns the formated default
  *
  * @return default
  **/
  public String getDefault() {

    return getDisplayVariable( defaultValue );

  } /* String getDefault() */

  /**
  * getMaximum - returns the formated maximum
  *
  * @return maximum
  **/
  public String getMaximum() {

    return getDisplayVariable( maximum );

  } /* String getMaximum() */

  /**
  * getMinimum - returns the formated minimum
  *
  * @return minimum
  **/
  public String getMinimum() {

    return getDisplayVariable( minimum );

  } /* public String getMinimum() */

  /**
  * getValue - returns the formated value
  *
  * @return value
  **/
  public String getValue() {

    return getDisplayVariable( value );

  } /* String getValue() */

  /**
  * intWidth - returns a string of n which is of length width.
  **/
  private String intWidth( int n, int width ) {

    // Pads with leading zeros, so intWidth( 7, 2 ) gives "07". A number already as long as width,
    // or longer, is returned unchanged.
    String s = String.valueOf( n );
    int needed = width - s.length();

    if ( needed <= 0 ) {
      return s;
    } else {
      StringBuffer sb = new StringBuffer();
      for ( int i = 0; i < needed; i++ ) {
        sb.append( "0" );
      }
      sb.append( s );
      return sb.toString();
    }
  } /* private String intWidth( int n, int width ) */


  /**
  * setValue
  *
  * @param s - the string to set the value of the variable to.
  * @return the conformed value.
  **/
  public String setValue( String s ) {

    // Null is rejected without touching value or changed.
    if ( s == null ) {
      return null;
    } else {
      s = s.trim();
    }

    // If the current value is equal to the value you are trying to set
    // then do not do anything

    String valueString = getValue();

    // The comparison uses the display form. Re-entering the text currently shown is a no-op, and
    // changed is not set.
    if ( ( valueString != null ) && ( valueString.equals( s ) ) )  {
      return s;
    }
    if ( type.equals( "t" ) ) {

      // if there are two spaces together, remove one them.
      if ( s.indexOf( "  " ) >= 0 ) {
        StringBuffer sb = new StringBuffer();
        for ( int i=0; i < s.length(); i++ ) {
          sb.append( s.charAt( i ) );
          if ( s.charAt( i ) == ' ' ) {
            // s was trimmed, so a space is never the last character and s.charAt( i+1 ) stays in
            // range.
            while ( s.charAt( i+1 ) == ' ' ) {
              i++;
            }
          }
        }
        s = sb.toString();
      }
      Date date = null;

      TimeZone timezone = TimeZone.getDefault();

      // see if the string can be broken down to a Date.

      DateFormat df;
      try {
        df = DateFormat.getDateTimeInstance( DateFormat.LONG,
                                             DateFormat.LONG,
                                             L );
        df.setTimeZone( timezone );
        // Input is parsed in the same LONG/LONG form that getDisplayVariable produces. A LONG date
        // with a MEDIUM time is tried second.
        date = df.parse( s );
      } catch ( Exception e ) {
        try {
          df = DateFormat.getDateTimeInstance( DateFormat.LONG,
                                               DateFormat.MEDIUM,
                                               L );
          df.setTimeZone( timezone );
          date = df.parse( s );
        } catch ( Exception e2 ) {
          // Text that is not a date is stored raw, changed stays false, and null tells the caller
          // the value could not be conformed.
          this.value = s;
          return null;
        } /* try & catch */
      } /* try & catch */

      // else get the value in the formatted string

      Calendar calendar = Calendar.getInstance( TimeZone.getTimeZone( "GMT" ), L );
      // Converted back to GMT, so the stored form matches what getDisplayVariable expects: yyyy MM
      // dd HH mm ss followed by Z, 15 characters.
      calendar.setTime( date );

      StringBuffer sb = new StringBuffer();
      sb.append( intWidth( calendar.get( Calendar.YEAR ), 4 ) );
      sb.append( intWidth( calendar.get( Calendar.MONTH ) + 1, 2 ) );
      sb.append( intWidth( calendar.get( Calendar.DATE ), 2 ) );
      sb.append( intWidth( calendar.get( Calendar.HOUR_OF_DAY ), 2 ) );
      sb.append( intWidth( calendar.get( Calendar.MINUTE ), 2 ) );
      sb.append( intWidth( calendar.get( Calendar.SECOND ), 2 ) );
      sb.append( "Z" );

      value = sb.toString();

      // The caller receives the localized display form, not the stored GMT digits.
      s = getValue();

    } else if ( type.equals( "s" ) ) {

      // if the string does not start with the double quote, then prepend it
      if ( ( s.length() < 2 ) || ( s.charAt( 0 ) != '"' ) )  {
        // Quotes are forced on both ends. abc becomes "abc", an empty string becomes "", and a
        // lone " also becomes "".
        s = '"' + s;
      }
      // if the string does not end with the double quote, then append it
      if ( ( s.length() < 2 ) || ( s.charAt( s.length()-1 ) != '"' ) )  {
        s = s + '"';
      }
      value = new String( s );

    } else if ( type.equals( "r" ) ) {

      // The following rules are manually applied to reals

      // a) no value must be "0.0"
      // b) one must have a period "."
      // c) the period must be enclosed on both sides by a number
      //   ( 0.8 = .8 = 0.800 = 000.8 )
      if ( s.length() == 0 ) { s = "0.0"; }
      // The empty case was handled first, so charAt( 0 ) below cannot fail. Examples: "5" becomes
      // "5.0", ".8" becomes "0.8", "3." becomes "3.0".
      if ( s.indexOf( "." ) < 0 ) { s = s + ".0"; }
      if ( s.charAt( 0 ) == '.' ) { s = '0' + s; }
      if ( s.charAt( s.length()-1 ) == '.' ) { s = s + '0'; }

      value = new String( s );

    } else {
      value = new String( s );
    }

    // Only paths that store a conformed value reach this line. The null, no-op and parse-failure
    // returns skip it.
    changed = true; // mark value changed for reset.

    return s;

  } /* setValue( String ) */

  /**
  * getShortDescription
  *
  * @return the short description of the variable.
  **/
  public String getShortDescription() {
    return shortDescription;
  }

  /**
  * getLongDescription
  *
  * @return the long description of the variable.
  **/
  public String getLongDescription() {
    return longDescription;
  }

  public String getType( ResourceBundle labels ) {
    return typeToString( type, labels );
  }

  /**
  * typeToString
  *
  * @return the long name of the type
  **/
  public String typeToString( String type, ResourceBundle labels ) {
    try {
      // A type with no entry in the bundle yields readable text instead of an exception.
      return labels.getString( type );
    } catch ( MissingResourceException mre ) {
      return "Invalid type: " + type;
    }
  } /* public String typeToString( String type, ResourceBundle labels ) */

  /**
  * getChoiceCount - returns the number of choices for this parameter.
  *                - 0 means choices are not valid.
  **/
  int getChoiceCount() {
    if ( choiceVector != null ) {
      return choiceVector.size();
    } else {
      return 0;
    }
  } /* int getChoiceCount() */

  /**
  * addChoice - add the choice label and value for a parameter
  *
  * @param label - the label for this choice option.
  * @param value - the value for this choice option.
  **/
  void addChoice( String label, String value ) {
    // A duplicate label is ignored and the first value is kept. A null label is added only while
    // getValue() is null, because getChoiceValue( null ) returns the current value.
    if ( getChoiceValue( label ) == null ) {
      String sa[] = new String[2];
      sa[0] = label;
      sa[1] = value;
      choiceVector.addElement( sa );
    }
  } /* void addChoice( String label, String value ) */

  /**
  * getChoiceLabel - return the label for a given option number.
  **/
  String getChoiceLabel( int n ) {
    if ( n >= 0 && n < choiceVector.size() ) {
      String sa[] = (String[])choiceVector.elementAt( n );
      return sa[0];
    }
    return null;
  } /* String getChoiceLabel( int n ) */

  /**
  * getChoiceLabel - return the choice label for a given option value.
  **/
  String getChoiceLabel( String value ) {
    // value must not be null. The first choice whose value matches wins.
    for ( int i = 0; i < choiceVector.size(); i++ ) {
      String sa[] = (String[])choiceVector.elementAt( i );
      if ( value.equals( sa[1] ) ) {
        return sa[0];
      }
    }
    return null;
  } /* String getChoiceLabel( String value ) */

  /**
  * getChoiceValue - return the value for a given option number.
  **/
  String getChoiceValue( int n ) {
    if ( n >= 0 && n < choiceVector.size() ) {
      String sa[] = (String[])choiceVector.elementAt( n );
      return sa[1];
    }
    return null;
  } /* String getChoiceValue( int n ) */

  /**
  * getChoiceValue - return the choice value for a given option label.
  **/
  String getChoiceValue( String label ) {
    if ( label == null ) {
      return getValue();
    } else {
      for ( int i = 0; i < choiceVector.size(); i++ ) {
        String sa[] = (String[])choiceVector.elementAt( i );
        if ( label.equals( sa[0] ) ) {
          return sa[1];
        }
      }
    }
    return null;
  } /* String getChoiceValue( String label ) */

  /**
  * compareTo Method
  *
  * @param variable - the Parameter Object to compare to this parameter.
  * @return - equal(0), less(-1), greater(1)
  **/
  public int compareTo( Parameter variable ) {

    int rc = 0;

    // Set comparison sign based on alphabetical order

    if ( value == null && variable.value == null ) {
      rc = 0;
    } else if ( value == null ) {
      rc = -1;
    } else if ( variable.value == null ) {
      rc = 1;
    } else {
      rc = value.compareTo( variable.value );
    }
    return rc;

  } /* public int compareTo( Parameter variable ) */

  /**
  * Prevents problems with multiple references to
  * the same value.
  **/
  public Object clone() {

    // Only the fields below are copied. Choices, locale, update and table start at their defaults
    // in the copy: an empty choice list, the default locale, STATIC and null.
    Parameter v = new Parameter();
    v.name                  = CMGUtils.stringCopy( this.name );
    v.keyString             = CMGUtils.stringCopy( this.keyString );
    v.type                  = this.type;
    v.value                 = CMGUtils.stringCopy( this.value );
    v.resetValue            = CMGUtils.stringCopy( this.resetValue );
    v.defaultValue          = CMGUtils.stringCopy( this.defaultValue );
    v.engineValue           = CMGUtils.stringCopy( this.engineValue );
    v.shortDescription      = CMGUtils.stringCopy( this.shortDescription );
    v.longDescription       = CMGUtils.stringCopy( this.longDescription );
    v.maximum               = CMGUtils.stringCopy( this.maximum );
    v.minimum               = CMGUtils.stringCopy( this.minimum );
    v.displayType           = this.displayType;
    v.changed               = this.changed;
    return v;
  }

} /* public final class Parameter implements Cloneable  */
