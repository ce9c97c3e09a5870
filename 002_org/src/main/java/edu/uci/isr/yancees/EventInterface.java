package edu.uci.isr.yancees;

import edu.uci.isr.yancees.core.MessageParsingException;

import java.io.Serializable;
import java.util.Date;

import org.w3c.dom.Node;

/**
 * An event published to and delivered by YANCEES. Events travel by value over RMI.
 */
public interface EventInterface extends Serializable
{
    long getId();

    Node getDOM();

    void setDOM(Node node) throws MessageParsingException;

    String getXMLTextContent();

    void setXMLTextContent(String content);

    Date getDateCreated();

    /**
     * @return the date the server received the event, or null before it reached a server
     */
    Date getDateReceivedInServer();
}
