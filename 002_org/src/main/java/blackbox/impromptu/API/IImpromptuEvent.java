package blackbox.impromptu.API;

import java.io.Serializable;

/**
 * Interface that defines an API for interacting with an Impromptu event.
 */

public interface IImpromptuEvent extends Serializable
{
    /**
     * The attribute is written as "OwnerPeer", which differs from the constant's name; match on
     * the string value.
     */
    public static final String ATTR_PEER_NAME = "OwnerPeer"; /**< XML attribute name for peer name*/
    public static final String ATTR_TIMESTAMP = "Timestamp";  /**< XML attribute name for timestamp*/
    public static final String ATTR_EVENT_TYPE = "EventType"; /**< XML attribute name for event type*/
    /**
     * Actor is kept apart from the peer name; the tests give every event actor "actorName" while
     * the peer name varies.
     */
    public static final String ATTR_ACTOR = "Actor";            /**< XML attribute name for actor name*/

    /**
     * Enumeration of possible types of events
     */
    public enum EVENT_TYPE
    {
        /**
         * Each type pairs with a topic: FILE with FILE_EVENTS, PEER with PEER_EVENTS; ALL_EVENTS
         * subscribers receive both.
         */
        FILE, /**< File event type */
        PEER  /**< Peer event type */
    }

    /**
     * Abstract function to set the name of the peer associated with this event. Should be overridden by implementations.
     * @param peerName Name to be assigned to the peer.
     */
    public void setPeerName(String peerName);

    /**
     * Abstract function to access a string containing the peer name. Should be overridden by implementations.
     * @return a string containing the peer name
     */
    public String getPeerName();

    /**
     * Abstract function to set the timestamp of the Event. Should be overridden by implementations.
     * @param timestamp the timestamp to be assigned to the Event.
     */
    public void setTimestamp(long timestamp);

    /**
     * Abstract function to access the timestamp associated with the Event. Should be overridden by implementations.
     * @return the timestamp of this Event
     */
    public long getTimestamp();

    /**
     * Set the Actor name as a string.
     *
     * @param actorName the name of the Actor
     */
    public void setActorName(String actorName);

    /**
     * Retrieve the Actor name as a string.
     * @return a string containing the Actor name
     */
    public String getActorName();

} // End of IImpromptuEvent
