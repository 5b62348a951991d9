package com.qualario.gf.mtqa.linux.util;

import com.qualario.util.Constants;

import java.io.File;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Run on the server by Helper on the nodes an XPath selects: "modifyXML file xpath old new"
 * replaces old with new in their text, "modifyXML file xpath text" sets it, "removeXMLNode file
 * xpath" removes them (each saves the file and prints true or false); "verifyXMLNodeVal file xpath
 * value" prints whether the node's text equals value, "getXMLNodeCount file xpath" the number of
 * its child elements and "getXMLNodeVal file xpath" its text.
 */
public final class XMLUtils {

	private XMLUtils() {
	}

	/**
	 * A failure still prints false on standard output, so the caller always reads a result.
	 */
	public static void main(String[] args) {
		try {
			System.out.println(run(args));
		} catch (Exception e) {
			System.err.println(e);
			System.out.println(false);
		}
	}

	private static String run(String[] args) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
		// A document with a DOCTYPE is refused, which ends in false.
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document document = factory.newDocumentBuilder().parse(new File(args[1]));
		// The XPath must select nodes; an expression yielding a number or string throws and prints
		// false.
		NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate(args[2], document, XPathConstants.NODESET);
		// No match gives "false" for every action, the count included, not 0.
		if (nodes.getLength() == 0) {
			return "false";
		}
		// Verify, count and get read only the first node; modify and remove act on all of them.
		Node first = nodes.item(0);
		switch (args[0]) {
		case Constants.VERIFYXMLNODECONTENT:
			return String.valueOf(first.getTextContent().equals(args[3]));
		case Constants.GETXMLNODECOUNT:
			int count = 0;
			for (Node child = first.getFirstChild(); child != null; child = child.getNextSibling()) {
				count += child.getNodeType() == Node.ELEMENT_NODE ? 1 : 0;
			}
			return String.valueOf(count);
		case Constants.GETXMLNODEVALUE:
			return first.getTextContent();
		case Constants.MODIFYXMLPROPERTIES:
		case Constants.REMOVEXMLPROPERTIES:
			for (int i = 0; i < nodes.getLength(); i++) {
				change(nodes.item(i), args);
			}
			// Written only after every node is changed, so nothing is saved when change throws.
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(new File(args[1])));
			return "true";
		default:
			throw new IllegalArgumentException("Unknown action " + args[0]);
		}
	}

	private static void change(Node node, String[] args) {
		if (Constants.REMOVEXMLPROPERTIES.equals(args[0])) {
			// An attribute has no parent node, so it is removed through its owner element.
			if (node instanceof Attr) {
				((Attr) node).getOwnerElement().removeAttributeNode((Attr) node);
			} else {
				node.getParentNode().removeChild(node);
			}
		} else if (args.length > 4) {
			// Replaces every literal occurrence of old; it is not a pattern.
			node.setTextContent(node.getTextContent().replace(args[3], args[4]));
		} else {
			// Setting the text of an element replaces all its children with one text node.
			node.setTextContent(args[3]);
		}
	}
}
