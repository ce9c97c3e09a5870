package blackbox.impromptu.API;

public interface IPeerEvent extends IImpromptuEvent
{
	/**
	 * Same "Action" key as IFileEvent.ATTR_ACTION, though the value here is a PEER_ACTION.
	 */
	public static final String ATTR_ACTION = "Action";
	/**
	 * Color is a plain string; the tests use "#BBBBBB".
	 */
	public static final String ATTR_COLOR = "NewColor";
	
	/**
	 * Retrieve the color of this event
	 * @return the color
	 */
	public String getColor();

	/**
	 * Set the peer color
	 * @param color color to set for this event
	 */
	public void setColor(String color);

	/**
	 * Retrieve the action of this peer event
	 */
	public PEER_ACTION getAction();

	/**
	 * Set the peer action for this event
	 */
	public void setAction(PEER_ACTION action);
	
	 public enum PEER_ACTION
	 {
		 LEAVE_NOTIFY,  // leave notification times out rather than removing planets.
		LEAVE_CONTINUE, // leave and continue operation
		SHUTDOWN,       // leave and shutdown
		ADD_PEER,       // add a peer
		CHANGE_COLOR    // change peer color
	 }
	 
} // End of IPeerEvent
