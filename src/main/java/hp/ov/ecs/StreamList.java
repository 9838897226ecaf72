package hp.ov.ecs;

import java.util.Vector;

/**
*
*   This class contains a list of streams
*
**/
public final class StreamList {


  /**
  * Resource identifier
  **/
  static String rcsid = "@(#)StreamList.java $Revision: 1.3 $"
    + "$Date: 1997/11/26 04:39:33 $";

  /**
  * streamVector
  *  - a vector to store the list of streams
  **/
  private Vector streamVector;

  /**
  * currentStream
  *  - which stream is currently active
  **/
  private Stream currentStream;

  /**
  * SUCCESS
  *  - the operation succeeded
  *
  * ALREADY_EXISTS
  *  - the item already exists in the list
  **/
  public int SUCCESS = 0;
  public final int ALREADY_EXISTS = -1;

  /**
  * DEFAULT_STREAM_NAME
  **/
  public static final String DEFAULT_STREAM_NAME = new String( "default" );

  /**
  * Constructor
  *  - create a vector of streams
  **/
  public StreamList() {

    streamVector = new Vector();

  } /* public StreamList() */

  /**
  * add
  *  - add a new stream to the Streams vector
  *
  * @param stream - the stream to add
  *
  * @return SUCCESS if the operation was successful,
  *         ALREADY_EXISTS if the item already exists in the vector.
  **/
  public int add( Stream stream ) {

    int rc = SUCCESS;

    // Names are unique within the list. A second stream with the same name is not added. stream
    // and its name must be non-null.
    if ( find( stream.getName() ) != null ) {
      rc = ALREADY_EXISTS;
    } else {
      streamVector.addElement( stream );
    }
    return rc;

  } /* public int add( Stream stream ) */

  /**
  * setCurrentStream
  *  - set a new currentStream
  *
  * @param name - the name of the stream to make current
  *
  * @return - true if the currentStream was set, false otherwise.
  *
  **/
  public boolean setCurrentStream( String name ) {

    Stream stream;
    boolean rc = true;

    // On failure the previous current stream is kept.
    if ( ( stream = find( name ) ) == null ) {
      rc = false;
    } else {
      currentStream = stream;
    }

    return rc;

  } /* public boolean setCurrentStream( String name ) */

  /**
  * clear
  *  - remove all items from the vector
  **/
  public void clear() {
    if ( streamVector.isEmpty() == false ) {
      // currentStream is left unchanged, so it can still refer to a removed stream. clearAll
      // resets it as well.
      streamVector.removeAllElements();
    } // else already cleared
  } /* public void clear() */

  /**
  * Clear the list
  **/
  public void clearAll() {
    clear();
    this.currentStream = null;
  } /* public void clearAll() */

  /**
  * find
  *  - return the requested stream
  *
  * @param name - name of the stream to find
  *
  * @return - stream with that name if found,
  *           null otherwise.
  **/
  public Stream find( String name ) {
    Stream stream = null;

    if ( streamVector.isEmpty() == false ) {

      int index = 0;
      int size = streamVector.size();

      // Returns the first stream whose name equals name. A null name never matches.
      while ( index < size && stream == null ) {
        stream = (Stream)streamVector.elementAt( index );
        if ( stream.getName().equals( name ) == false ) {
          stream = null;
          index++;
        }
      }
    }
    return stream;

  } /* public Stream find( String name ) */

  /**
  * getStreamNames
  *  - return a list of stream names
  **/
  public String [] getStreamNames() {

    String streamNames[] = null;

    // An empty list returns null, not a zero-length array.
    if ( streamVector.isEmpty() == false ) {
      int size = streamVector.size();
      streamNames = new String[size];
      for ( int i=0; i < size; i++ ) {
        Stream stream = (Stream)streamVector.elementAt( i );
        streamNames[i] = stream.getName();
      }
    }
    return streamNames;

  } /* public String [] getStreamNames() */

  /**
  * getCurrentStream()
  *
  * @return the current stream
  **/
  public Stream getCurrentStream() {
    if ( currentStream != null ) {
      return currentStream;
    } else {
      // With no explicit choice, the stream named "default" is used. This may be null if no such
      // stream was added.
      return find( DEFAULT_STREAM_NAME );
    }
  } /* public Stream getCurrentStream() */

  /**
  * getCurrentStreamName()
  *
  * @return the name of the current stream
  **/
  public String getCurrentStreamName() {
    Stream s  = getCurrentStream();
    return  s == null ? "" : s.getName();
  } /* public String getCurrentStreamName() */

  /**
  * isEmpty()
  *
  * @return true if no streams are defined, false otherwise.
  **/
  public boolean isEmpty() {
    return streamVector.isEmpty();
  } /* public boolean isEmpty() */

  /**
  * size()
  *
  * @return the number of streams defined.
  **/
  public int size() {
    return streamVector.size();
  } /* public int size() */

} /* public final class StreamList */
