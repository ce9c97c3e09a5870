package edu.uci.isr.yancees;

import edu.uci.isr.yancees.core.MessageParsingException;
import edu.uci.isr.yancees.util.DOMParser;

import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSSerializer;

/**
 * An event whose content is XML text. The DOM is built from the text on demand and is not
 * serialized.
 */
public class GenericEvent implements EventInterface
{
    private static final long serialVersionUID = 1L;
    private static long globalID = 0L;

    private long id;
    private String xmlContent = null;
    private transient Node dom = null;
    private Date dateCreated;
    private Date dateReceivedInServer = null;

    public GenericEvent()
    {
        synchronized (GenericEvent.class)
        {
            this.id = ++globalID;
        }
        this.dateCreated = new Date();
    }

    public long getId()
    {
        return this.id;
    }

    /**
     * @return the DOM set or parsed from the XML content; null when there is none or it does not parse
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
        if (node != null)
        {
            this.xmlContent = toXMLText(node);
        }
    }

    private static String toXMLText(Node node)
    {
        Document doc = (node instanceof Document) ? (Document) node : node.getOwnerDocument();
        DOMImplementationLS ls = (DOMImplementationLS) doc.getImplementation().getFeature("LS", "3.0");
        LSSerializer serializer = ls.createLSSerializer();
        serializer.getDomConfig().setParameter("xml-declaration", Boolean.FALSE);
        return serializer.writeToString(node);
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

    /** Stamped by the server when the event is published to it. */
    void setDateReceivedInServer(Date date)
    {
        this.dateReceivedInServer = date;
    }
}
