package blackbox.cassius.kernel;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Parses the XML text of a subscription into a DOM document, whose first child is the root element.
 */
public class DOMParser
{
	private Document document = null;

	public void setXMLContent(String content) throws CassiusSubscriptionParsingException
	{
		try {
			this.document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(content)));
		} catch (Exception e) {
			this.document = null;
			throw new CassiusSubscriptionParsingException("DOMParser: cannot parse XML content: " + e.getMessage());
		}
	}

	public Document getDocument()
	{
		return this.document;
	}
}
