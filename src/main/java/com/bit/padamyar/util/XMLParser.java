/*
 * Adds one lookup to XMLParserForLink: given a parsed element and a tag name, it returns the text
 * of the first matching element beneath it, or an empty string.
 */
package com.bit.padamyar.util;

import com.bit.padamyar.async.XMLParserForLink;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Parses with XMLParserForLink's getDomElement and reads child element text.
 */
public class XMLParser extends XMLParserForLink {

	/**
	 * The text of the element's first child with this tag, "" when it has none.
	 */
	public String getValue(Element item, String tag) {
		NodeList nodes = item.getElementsByTagName(tag);
		// getElementsByTagName searches all descendants in document order, so a deeper element
		// with the same tag can be the one returned.
		return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
	}
}
