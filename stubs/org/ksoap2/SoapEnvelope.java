// Small working replacement of ksoap2's SoapEnvelope, which no package registry serves: the SOAP 1.1
// envelope around a request body, and reading one around an answer.
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapEnvelope {

    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** Only VER11 is written and read, whatever version is given. */
    public SoapEnvelope(int version) {
    }

    /** Writes the whole request: the envelope and, inside its Body, what writeBody writes. */
    public void write(XmlSerializer xml) throws IOException {
        xml.startDocument("utf-8", null);
        xml.setPrefix("soap", ENV);
        xml.startTag(ENV, "Envelope");
        xml.startTag(ENV, "Body");
        writeBody(xml);
        xml.endTag(ENV, "Body");
        xml.endTag(ENV, "Envelope");
        xml.endDocument();
    }

    protected void writeBody(XmlSerializer xml) throws IOException {
    }

    /**
     * Reads an answer from a namespace-aware parser up to the Body's first element. A Fault there
     * throws an IOException with its code and string; any other element goes to parseBody.
     */
    public void parse(XmlPullParser xml) throws IOException, XmlPullParserException {
        while (!(xml.next() == XmlPullParser.START_TAG && ENV.equals(xml.getNamespace())
                && "Body".equals(xml.getName()))) {
            if (xml.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("no SOAP Body in the answer");
            }
        }
        if (xml.nextTag() != XmlPullParser.START_TAG) {
            return;
        }
        if (ENV.equals(xml.getNamespace()) && "Fault".equals(xml.getName())) {
            String code = null;
            String string = null;
            while (xml.nextTag() == XmlPullParser.START_TAG) {
                if ("faultcode".equals(xml.getName())) {
                    code = xml.nextText();
                } else if ("faultstring".equals(xml.getName())) {
                    string = xml.nextText();
                } else {
                    skip(xml);
                }
            }
            throw new IOException("SOAP fault " + code + ": " + string);
        }
        parseBody(xml);
    }

    /** Called on the START_TAG of the Body's first element. */
    protected void parseBody(XmlPullParser xml) throws IOException, XmlPullParserException {
    }

    private static void skip(XmlPullParser xml) throws IOException, XmlPullParserException {
        for (int depth = 1; depth > 0; ) {
            int event = xml.next();
            depth += event == XmlPullParser.START_TAG ? 1 : event == XmlPullParser.END_TAG ? -1 : 0;
        }
    }
}
