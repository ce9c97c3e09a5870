package edu.uci.isr.yancees;

import edu.uci.isr.yancees.core.MessageParsingException;

import java.io.Serializable;
import java.util.Date;

import org.w3c.dom.Node;

/**
 * A subscription: an XML message whose elements name the plugins that evaluate it. Subscriptions
 * travel by value over RMI; the id names the same subscription on both sides.
 */
public interface SubscriptionInterface extends Serializable
{
    long getId();

    Node getDOM();

    void setDOM(Node node) throws MessageParsingException;

    String getXMLTextContent();

    void setXMLTextContent(String content);

    Date getDateCreated();

    /**
     * @return the date the server received the subscription, or null before it reached a server
     */
    Date getDateReceivedInServer();
}
