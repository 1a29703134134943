package com.bit.padamyar.async;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLParserForLink {

	/**
	 * doc, nl and nd hold the results of the most recent call only; each getter overwrites all
	 * three.
	 */
	private Document doc;

	private NodeList nl;

	private Node nd;

	/**
	 * Each getter needs the tag to be present with a text first child. For example,
	 * <news_link_android>X</news_link_android> returns "X", and only the first matching element is
	 * read.
	 */
	public String getLinkFromCentral(String xml) {
		doc = getDomElement(xml);
		nl = doc.getElementsByTagName("news_link_android");
		nd = nl.item(0);
		return nd.getFirstChild().getNodeValue();
	}

	public String getMessageFromCentral(String xml) {
		doc = getDomElement(xml);
		nl = doc.getElementsByTagName("message_link");
		nd = nl.item(0);
		return nd.getFirstChild().getNodeValue();
	}

	/**
	 * The interval is returned as text; converting it to a number is left to the caller.
	 */
	public String getIntervalFromCentral(String xml) {
		doc = getDomElement(xml);
		nl = doc.getElementsByTagName("message_interval");
		nd = nl.item(0);
		return nd.getFirstChild().getNodeValue();
	}

	public String getAdvFromCentral(String xml) {
		doc = getDomElement(xml);
		nl = doc.getElementsByTagName("ads_link");
		nd = nl.item(0);

		return nd.getFirstChild().getNodeValue();
	}
	
	public String getConfigLinkFromCentral(String xml)
	{
		doc = getDomElement(xml);
		nl = doc.getElementsByTagName("config_link");
		nd = nl.item(0);
		
		return nd.getFirstChild().getNodeValue();
		
	}

	/**
	 * Parses a string into a DOM Document and returns null when parsing fails, since all three
	 * exception types are swallowed.
	 */
	public Document getDomElement(String xml) {
		Document doc = null;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Keep external entities out of the parsed document where the parser allows it
		try {
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
		}
		dbf.setExpandEntityReferences(false);
		try {

			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource is = new InputSource();
			// The string is read through a StringReader, so no byte encoding is involved.
			is.setCharacterStream(new StringReader(xml));
			doc = db.parse(is);

		} catch (ParserConfigurationException | SAXException | IOException e) {
		
		}
		
		return doc;

	}

	public String getMessageDes(String message) {
		doc = getDomElement(message);
		// Reads the tag spelled message_decr, which is the spelling the reply must use.
		nl = doc.getElementsByTagName("message_decr");
		nd = nl.item(0);
		return nd.getFirstChild().getNodeValue();

	}

	public String getMessageType(String message) {
		doc = getDomElement(message);
		nl = doc.getElementsByTagName("message_type");
		nd = nl.item(0);
		return nd.getFirstChild().getNodeValue();
	}

	public String getMessageActionType(String message) {
		doc = getDomElement(message);
		nl = doc.getElementsByTagName("action_type");
		nd = nl.item(0);
		return nd.getFirstChild().getNodeValue();
	}

	public String getMessageLanguage(String message) {
		doc = getDomElement(message);
		nl = doc.getElementsByTagName("language");
		nd = nl.item(0);
		return nd.getFirstChild().getNodeValue();
	}

	public String getMessageUrl(String message) {
		doc = getDomElement(message);
		// Reads the first url element; Getmessage uses it as the target for ACTION_VIEW
		// notifications.
		nl = doc.getElementsByTagName("url");
		nd = nl.item(0);
		return nd.getFirstChild().getNodeValue();
	}

	
}
