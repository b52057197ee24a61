/*
 * Stand-in for ksoap2-android (org.ksoap2.serialization): writes the outgoing SoapObject as a
 * SOAP envelope and reads a response envelope back into SoapObject / SoapPrimitive trees
 * (or a SoapFault), with the org.xmlpull.v1 serializer and pull parser.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /** true: properties go in the method's namespace without xsi:type (.NET style). */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * The first property of the response body (for a typical service, the returned value as a
     * SoapPrimitive); a fault is thrown.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        SoapObject body = (SoapObject) bodyIn;
        if (body == null || body.getPropertyCount() == 0) {
            return null;
        }
        return body.getProperty(0);
    }

    /** Writes the whole envelope, with bodyOut as the single body element. */
    public void write(XmlSerializer xw) throws IOException {
        xw.setPrefix("i", XSI1999);
        xw.setPrefix("d", XSD1999);
        xw.setPrefix("c", ENC);
        xw.setPrefix("v", ENV);
        xw.startTag(ENV, "Envelope");
        xw.startTag(ENV, "Header");
        xw.endTag(ENV, "Header");
        xw.startTag(ENV, "Body");
        if (bodyOut instanceof SoapObject) {
            SoapObject obj = (SoapObject) bodyOut;
            if (obj.getNamespace() != null && !obj.getNamespace().isEmpty()) {
                xw.setPrefix("n0", obj.getNamespace());
            }
            xw.startTag(obj.getNamespace(), obj.getName());
            if (!dotNet) {
                xw.attribute(ENC, "root", "1");
            }
            writeProperties(xw, obj);
            xw.endTag(obj.getNamespace(), obj.getName());
        }
        xw.endTag(ENV, "Body");
        xw.endTag(ENV, "Envelope");
    }

    private void writeProperties(XmlSerializer xw, SoapObject obj) throws IOException {
        String childNs = dotNet ? obj.getNamespace() : "";
        for (int i = 0; i < obj.getPropertyCount(); i++) {
            String name = obj.getPropertyName(i);
            Object value = obj.getProperty(i);
            xw.startTag(childNs, name);
            if (value == null) {
                xw.attribute(XSI1999, "null", "true");
            } else if (value instanceof SoapObject) {
                writeProperties(xw, (SoapObject) value);
            } else {
                if (!dotNet) {
                    xw.attribute(XSI1999, "type", "d:" + xsdType(value));
                }
                xw.text(value.toString());
            }
            xw.endTag(childNs, name);
        }
    }

    private static String xsdType(Object value) {
        if (value instanceof Integer) {
            return "int";
        } else if (value instanceof Long) {
            return "long";
        } else if (value instanceof Boolean) {
            return "boolean";
        }
        return "string";
    }

    /** Reads a response envelope; the parser must be namespace aware. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, null, "Envelope");
        bodyIn = null;
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            if ("Body".equals(parser.getName())) {
                while (parser.nextTag() == XmlPullParser.START_TAG) {
                    if ("Fault".equals(parser.getName())) {
                        bodyIn = readFault(parser);
                    } else if (bodyIn == null) {
                        Object element = readElement(parser);
                        if (element instanceof SoapObject) {
                            bodyIn = element;
                        } else {
                            // 空的返回元素
                            bodyIn = new SoapObject(parser.getNamespace(), parser.getName());
                        }
                    } else {
                        skip(parser);
                    }
                }
            } else {
                skip(parser);
            }
        }
    }

    /**
     * Reads the element the parser stands on up to its end tag: with child elements it becomes a
     * SoapObject, without them a SoapPrimitive of its text (null when marked nil).
     */
    private Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        String ns = parser.getNamespace();
        String name = parser.getName();
        boolean nil = "true".equals(nilAttribute(parser));
        SoapObject obj = null;
        StringBuilder text = new StringBuilder();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_TAG) {
            if (type == XmlPullParser.START_TAG) {
                if (obj == null) {
                    obj = new SoapObject(ns, name);
                }
                String childName = parser.getName();
                obj.addProperty(childName, readElement(parser));
            } else if (type == XmlPullParser.TEXT || type == XmlPullParser.CDSECT
                    || type == XmlPullParser.ENTITY_REF) {
                text.append(parser.getText());
            } else if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document in " + name);
            }
        }
        if (obj != null) {
            return obj;
        }
        return nil ? null : new SoapPrimitive(ns, name, text.toString());
    }

    private static String nilAttribute(XmlPullParser parser) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attr = parser.getAttributeName(i);
            if ("nil".equals(attr) || "null".equals(attr)) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    private SoapFault readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
        String code = null;
        String string = null;
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String name = parser.getName();
            if ("faultcode".equals(name)) {
                code = parser.nextText();
            } else if ("faultstring".equals(name)) {
                string = parser.nextText();
            } else {
                skip(parser);
            }
        }
        return new SoapFault(code, string);
    }

    private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int type = parser.next();
            if (type == XmlPullParser.START_TAG) {
                depth++;
            } else if (type == XmlPullParser.END_TAG) {
                depth--;
            } else if (type == XmlPullParser.END_DOCUMENT) {
                return;
            }
        }
    }
}
