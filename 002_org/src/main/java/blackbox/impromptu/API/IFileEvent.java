package blackbox.impromptu.API;

/**
 * Interface that defines an API for interacting with File Events
 */
public interface IFileEvent extends IImpromptuEvent
{
	public static final String ATTR_FILE_NAME = "File";  /**< XML attribute name for file path */
	/**
	 * Radius, angle and level together place the file; the tests use radius 10 or 0, angle 360 and
	 * level 1.
	 */
	public static final String ATTR_RADIUS = "Radius";	 /**< XML attribute name for radius */
	public static final String ATTR_ANGLE = "Angle";	 /**< XML attribute name for angle */
	public static final String ATTR_LEVEL = "Level";	 /**< XML attribute name for level */
	/**
	 * Same string as IPeerEvent.ATTR_ACTION, so this key alone does not say whether the action is
	 * a FILE_ACTION or a PEER_ACTION.
	 */
	public static final String ATTR_ACTION = "Action";	 /**< XML attribute name for file action type */
	
	/**
	 * Set the file name of this event 
	 * @param fileName Name to be set for the file
	 */
	public void setFileName(String fileName);

	/**
	 * Retrieve the file name of this event 
	 * @return File name of this file event
	 */
	public String getFileName();

	/**
	 * Retrieve the radius of this event. Radius defines the location of 
	 * an file on a geographical visualization.
	 * @return radius of this file event
	 */
	public long getRadius();

	/**
	 * Set the radius of this event 
	 * @param radius radius to set
	 */
	public void setRadius(long radius);

	/**
	 * Retrieve the angle of this event. Angle defines the location of 
	 * an file on a geographical visualization.
	 * @return angle of this file event
	 */
	public long getAngle();

	/**
	 * Set the angle of this event 
	 * @param angle angle to set
	 */
	public void setAngle(long angle);
	
	/**
	 * Retrieve the level of this event. Level defines the location of 
	 * an file on a geographical visualization.
	 * @return level of this file event
	 */
	public long getLevel();

	/**
	 * Set the level of this event 
	 * @param level level to set
	 */
	public void setLevel(long level);

	/**
	 * Retrieve the FILE_ACTION type of this event
	 * @return action of this file event
	 */
	public FILE_ACTION getAction();

	/**
	 * Set the FILE_ACTION type of this event
	 * @param action action to set for this file event
	 */
	public void setAction(FILE_ACTION action);
	
	/**
	 * Enumeration of possible file actions
	 */
	public enum FILE_ACTION 
	{
		/**
		 * The tests expect ten identical READ events to yield one notification but ten identical
		 * MOVE events to yield ten, so duplicate filtering depends on the action.
		 */
		ADD,     /**< file was added*/
		RE_ADD,  /**< file was re-added (is being modified)*/
		REMOVE,  /**< file was removed*/
		MOVE,    /**< file was moved*/
		READ,    /**< file was read*/ 
		WRITE    /**< file was written to (re-added)*/
	}
	
} // End of IFileEvent
