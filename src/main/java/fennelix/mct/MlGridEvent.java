package fennelix.mct;

import java.awt.Event;

/**
  * This class defines an event which occurs within an MlGrid.
  */
  
public class MlGridEvent extends Event
{
		/**
		 * Maps an id to its name for paramString. Any id not listed, including first_EVENT and
		 * last_EVENT, gives "UNKNOWN".
		 */
		protected String eventTypeToString(int id)
	{
		if ( id == MlGridEvent.CELL_FOCUS_IN )		return "CELL_FOCUS_IN"; 
		if ( id == MlGridEvent.CELL_FOCUS_OUT )		return "CELL_FOCUS_OUT"; 
		if ( id == MlGridEvent.DESELECT_CELL )		return "DESELECT_CELL"; 
		if ( id == MlGridEvent.DESELECT_COLUMN )	return "DESELECT_COLUMN"; 
		if ( id == MlGridEvent.DESELECT_ROW )		return "DESELECT_ROW"; 
		if ( id == MlGridEvent.EDIT_BEGIN	)		return "EDIT_BEGIN"; 
		if ( id == MlGridEvent.EDIT_CANCEL )		return "EDIT_CANCEL"; 
		if ( id == MlGridEvent.EDIT_COMPLETE)		return "EDIT_COMPLETE"; 
		if ( id == MlGridEvent.EDIT_INSERT)			return "EDIT_INSERT"; 
		if ( id == MlGridEvent.RESIZE_ROW)			return "RESIZE_ROW"; 		
		if ( id == MlGridEvent.RESIZE_COLUMN)		return "RESIZE_COLUMN"; 
		if ( id == MlGridEvent.SCROLL_ROW)			return "SCROLL_ROW"; 
		if ( id == MlGridEvent.SCROLL_COLUMN)		return "SCROLL_COLUMN"; 
		if ( id == MlGridEvent.SELECT_CELL)			return "SELECT_CELL"; 
		if ( id == MlGridEvent.SELECT_COLUMN)		return "SELECT_COLUMN"; 
		if ( id == MlGridEvent.SELECT_ROW)			return "SELECT_ROW";
		if ( id == Event.ACTION_EVENT)				return "ACTION_EVENT";
		
		return "UNKNOWN";
	}
	
	protected String posTypeToString(int id)
	{
		// Position types are 0 heading, 1 content and 2 footer. Any other value prints as "UNSET".
		if ( id == MlGrid.HEADING ) return "HEADING";
		if ( id == MlGrid.CONTENT ) return "CONTENT";
		if ( id == MlGrid.FOOTER ) 	return "FOOTER";
		return "UNSET";
	}

	/**
	 * Optional parts (key, modifiers, target, arg) are appended only when they are set.
	 */
	protected String paramString()
	{
		String str;
		
		str = 	"rowType=" + posTypeToString(rowType) + 
				",row=" + row +  
				",columnType=" + posTypeToString(columnType) + 
				",column=" + column +  
			    ",idType=" + eventTypeToString(id) +
				",x=" + x + ",y=" + y;
		if (key != 0)
		{
			str += ",key=" + key;
		}
		if (shiftDown()) 
		{
			str += ",shift";
		}
		if (controlDown()) 
		{
			str += ",control";
		}
		if (metaDown()) 
		{
			str += ",meta";
		}
		if (target != null)
		{
			str += ",target=" + target;
		}
		if (arg != null)
		{
			str += ",arg=" + arg;
		}
		return str;
	}
		
	/**
	  * Ids of the various events. These are assigned high numbers
	  * to avoid clashing with the Event ids.
	  */
	 
	public static final int first_EVENT  			= 5000;
	/**
	 * Grid ids run from 5001 to 5016, strictly between first_EVENT and last_EVENT, well above the
	 * Event ids.
	 */
	public static final int CELL_FOCUS_IN 		= 5001;
	public static final int CELL_FOCUS_OUT 		= 5002;
	public static final int DESELECT_CELL 		= 5003;
	public static final int DESELECT_COLUMN 	= 5004;
	public static final int DESELECT_ROW 			= 5005;
	public static final int EDIT_BEGIN 				= 5006;
	public static final int EDIT_CANCEL 			= 5007;
	public static final int EDIT_COMPLETE			= 5008;
	public static final int EDIT_INSERT 			= 5009;
	public static final int RESIZE_ROW 				= 5010;
	public static final int RESIZE_COLUMN 		= 5011;
	public static final int SCROLL_ROW 				= 5012;
	public static final int SCROLL_COLUMN 		= 5013;
	public static final int SELECT_CELL 			= 5014;
	public static final int SELECT_COLUMN 		= 5015;
	public static final int SELECT_ROW 				= 5016;
	public static final int last_EVENT 				= 5017;
		
	/**
	  * Defines which kind of Row this event applies to
	  */
	public int rowType;

	/**
	  * The number of the row that this event applies to.
	  */
	public int row;
	
	/**
	  * Defines which kind of Column this event applies to
	  */
	public int columnType;
	
	/**
	  * The number of the column that this event applies to.
	  */
	public int column;
	
	/**
	  * Constructor specifies the object that generated the event, the id (kind)
	  * of event, the kinds and position of row and columns the event applies to,
	  * a common Event object that will be decoded to fill in x,y,when,
	  * modifier keys, and an object to supplement the event.
	  */
	public MlGridEvent(Object sourceComp,int id,
					   int rowType,int row, 
					   int columnType,int column,
					   Event ev,Object arg)
	{
		// Null is passed for arg here; the real arg is assigned at the end of the constructor.
		super(sourceComp,id,null);
		
		this.rowType = rowType;
		this.row = row;
		this.columnType = columnType;
		this.column = column;
		// Without ev, the position, time, key and modifiers keep the Event defaults.
		if (ev != null) 
		{
			this.when = ev.when;
			this.x = ev.x;
			this.y = ev.y;
			this.key = ev.key;
			this.modifiers = ev.modifiers;
			this.clickCount = ev.clickCount;
			this.arg = ev.arg; 
		}
		// arg is always replaced, even by null, so ev.arg never survives.
		this.arg = arg;			// overrides the arg taken from ev
	}
}
