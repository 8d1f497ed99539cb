// Small working replacement of ksoap2's SoapSerializationEnvelope, which no package registry
// serves: writes a SoapObject as the request body and reads the method's result from the answer.
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /**
     * Writes the properties in the request's namespace, as .NET services read them; otherwise they
     * are written with no namespace.
     */
    public boolean dotNet;

    private SoapObject request;
    private Object response;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject request) {
        this.request = request;
    }

    /**
     * The answer's result: a SoapPrimitive where it holds text, a SoapObject where it holds
     * elements, null where the response element is empty.
     */
    public Object getResponse() {
        return response;
    }

    @Override
    protected void writeBody(XmlSerializer xml) throws IOException {
        String propertyNamespace = dotNet ? request.getNamespace() : "";
        xml.startTag(request.getNamespace(), request.getName());
        for (int i = 0; i < request.propertyNames.size(); i++) {
            xml.startTag(propertyNamespace, request.propertyNames.get(i));
            Object value = request.propertyValues.get(i);
            if (value != null) {
                xml.text(value.toString());
            }
            xml.endTag(propertyNamespace, request.propertyNames.get(i));
        }
        xml.endTag(request.getNamespace(), request.getName());
    }

    @Override
    protected void parseBody(XmlPullParser xml) throws IOException, XmlPullParserException {
        if (xml.nextTag() != XmlPullParser.START_TAG) {
            return;
        }
        SoapObject element = new SoapObject(xml.getNamespace(), xml.getName());
        if (xml.next() == XmlPullParser.START_TAG) {
            response = element;
            return;
        }
        StringBuilder text = new StringBuilder();
        while (xml.getEventType() != XmlPullParser.END_TAG) {
            text.append(xml.getText());
            xml.next();
        }
        response = new SoapPrimitive(text.toString());
    }
}
