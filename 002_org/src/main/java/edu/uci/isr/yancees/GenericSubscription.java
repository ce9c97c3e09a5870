package edu.uci.isr.yancees;

import edu.uci.isr.yancees.core.MessageParsingException;
import edu.uci.isr.yancees.util.DOMParser;

import java.util.Date;

import org.w3c.dom.Node;

/**
 * A subscription held as XML text and parsed where it is used (on the server). Two copies of one
 * subscription, e.g. the client's and the one the server received over RMI, are equal: they have
 * the same id.
 */
public class GenericSubscription implements SubscriptionInterface
{
    private static final long serialVersionUID = 1L;
    private static long globalID = 0L;

    private long id;
    private String xmlContent = null;
    private transient Node dom = null;
    private Date dateCreated;
    private Date dateReceivedInServer = null;

    /**
     * @param xmlContent the subscription, e.g. "<subscription><filter>...</filter></subscription>"
     */
    public GenericSubscription(String xmlContent)
    {
        synchronized (GenericSubscription.class)
        {
            this.id = ++globalID;
        }
        this.dateCreated = new Date();
        this.xmlContent = xmlContent;
    }

    /**
     * A subscription made of a part of another one, as the plugins hand it to the dispatcher.
     */
    public GenericSubscription(Node node)
    {
        this((String) null);
        this.dom = node;
    }

    public long getId()
    {
        return this.id;
    }

    /**
     * @return the root element of the subscription; null when the text does not parse
     */
    public Node getDOM()
    {
        if (this.dom == null && this.xmlContent != null)
        {
            DOMParser parser = new DOMParser();
            parser.setXMLContent(this.xmlContent);
            if (parser.getDocument() != null)
            {
                this.dom = parser.getDocument().getDocumentElement();
            }
        }
        return this.dom;
    }

    public void setDOM(Node node) throws MessageParsingException
    {
        this.dom = node;
    }

    public String getXMLTextContent()
    {
        return this.xmlContent;
    }

    public void setXMLTextContent(String content)
    {
        this.xmlContent = content;
        this.dom = null;
    }

    public Date getDateCreated()
    {
        return this.dateCreated;
    }

    public Date getDateReceivedInServer()
    {
        return this.dateReceivedInServer;
    }

    /** Stamped by the server when the subscription reaches it. */
    void setDateReceivedInServer(Date date)
    {
        this.dateReceivedInServer = date;
    }

    public boolean equals(Object o)
    {
        return (o instanceof GenericSubscription) && ((GenericSubscription) o).id == this.id;
    }

    public int hashCode()
    {
        return Long.hashCode(this.id);
    }

    public String toString()
    {
        return "GenericSubscription " + this.id + ": " + this.xmlContent;
    }
}
