// Stand-in for the language runtime's xml value: a parsed XML element, written back as text.
package org.ballerinalang.jvm.values;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.w3c.dom.Node;

public class XMLValue implements RefValue {
    private final Node node;

    public XMLValue(Node node) {
        this.node = node;
    }

    @Override
    public BType getType() {
        return BTypes.typeXML;
    }

    @Override
    public String stringValue() {
        try {
            StringWriter text = new StringWriter();
            javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.transform(new DOMSource(node), new StreamResult(text));
            return text.toString();
        } catch (TransformerException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return stringValue();
    }
}
