package hp.ov.ecs;

/**
*
*   This class contains a stream.
*
**/
public final class Stream {

  /**
  * Resource identifier
  **/
  static String rcsid = "@(#)Stream.java $Revision: 1.3 $"
    + "$Date: 1997/11/26 04:39:32 $";

  /*
  * defined policies now supported.
  */
  public int STREAM_OUTPUT  = 0;
  /**
   * Each policy value is an index into policyStrings, so "output" maps to 0 and "discard" maps to
   * 1.
   */
  public int STREAM_DISCARD = 1;
  public int STREAM_UNKNOWN = -1;

  /*
  * text displayed for each policy.
  */
  private String policyStrings[] = { "output", "discard" };

  /**
  * display name of the stream
  **/
  private String name;

  /**
  * policy
  * Indication of how data for this stream should be handled.
  **/
  private int policy;

  /**
  * description
  **/
  private String description;

  /**
  * Full Constructor
  *
  * @param name - the stream name
  * @param policy - the data policy
  * @param description - a description of the stream
  **/
  public Stream( String name, int policy, String description ) {

    // The policy is stored unchecked. getPolicyString falls back for values outside policyStrings.
    // name and description must be non-null.
    this.name = new String( name );
    this.policy = policy;
    this.description = new String( description );

  }

  /**
  * Constructor
  *
  * @param name - the stream name
  * @param policyString - the text of the data policy
  * @param description - a description of the stream
  **/
  public Stream( String name, String policyString, String description ) {

    boolean found = false;

    this.name = new String( name );
    this.description = new String( description );

    // A null or unrecognised policyString leaves policy as STREAM_UNKNOWN.
    if ( policyString != null ) {
      for ( int i = 0; i < policyStrings.length; i++ ) {
        if ( policyString.equals( policyStrings[i] ) ) {
          found = true;
          this.policy = i;
        }
      }
    }
    if ( found == false ) {
      this.policy = STREAM_UNKNOWN;
    }
  }


  /**
  * dump stream
  **/
  public String toString() {
    return ( getClass().getName() + "[name=" + getName()
         + ",policy=" + getPolicyString()
         + ",description=" + getDescription()
         + "]" );

  }

  /**
  * getName()
  *
  * @return the name of the stream
  **/
  public String getName() {
    return name;
  }

  /**
  * getPolicy()
  *
  * @return the policy of the stream
  **/
  public int getPolicy() {
    return policy;
  }

  /**
  * getPolicyString()
  *
  * @return the policy of the stream
  **/
  public String getPolicyString() {
    // Any index outside policyStrings, including STREAM_UNKNOWN, produces the fallback text.
    if ( ( policy >= 0 ) && ( policy < policyStrings.length ) &&
         ( policyStrings[policy] != null ) ) {
      return policyStrings[policy];
    } else {
      return "Unkown";
    }
  }

  /**
  * getDescription()
  *
  * @return the description of the stream
  **/
  public String getDescription() {
    return description;
  }

} /* public final class Stream  */
