/*
 * Turns subscription XML held in a string into a DOM Document. The factory is set not to load
 * external entities, external DTDs or XIncludes. Call setXMLContent, then getDocument.
 */
package blackbox.cassius.kernel;

import java.io.StringReader;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Parses the XML text of a subscription into a DOM document, whose first child is the root element.
 */
public class DOMParser
{
	/**
	 * Null until a parse succeeds, and set back to null after a parse fails.
	 */
	private Document document = null;

	public void setXMLContent(String content) throws CassiusSubscriptionParsingException
	{
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setXIncludeAware(false);
			this.document = factory.newDocumentBuilder()
				.parse(new InputSource(new StringReader(content)));
		} catch (Exception e) {
			// Clears any earlier result, so after a failed parse getDocument returns null instead
			// of the previous document.
			this.document = null;
			throw new CassiusSubscriptionParsingException("DOMParser: cannot parse XML content: " + e.getMessage());
		}
	}

	public Document getDocument()
	{
		return this.document;
	}
}
