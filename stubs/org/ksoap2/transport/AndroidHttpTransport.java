// Small working replacement of ksoap2's AndroidHttpTransport, which no package registry serves:
// posts a SOAP 1.1 request over HTTP with the SOAPAction header and reads the answer into the
// envelope.
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class AndroidHttpTransport {

    private final String url;

    /** Accepted for callers; this replacement keeps no request or answer dumps. */
    public boolean debug;

    public AndroidHttpTransport(String url) {
        this.url = url;
    }

    /**
     * Throws an IOException when the service cannot be reached, answers a SOAP fault, or answers
     * an HTTP error with no SOAP envelope.
     */
    public void call(String soapAction, SoapEnvelope envelope)
            throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        XmlSerializer serializer = factory.newSerializer();
        serializer.setOutput(request, "utf-8");
        envelope.write(serializer);

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setFixedLengthStreamingMode(request.size());
            try (OutputStream out = connection.getOutputStream()) {
                request.writeTo(out);
            }
            int status = connection.getResponseCode();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = status < 400 ? connection.getInputStream()
                    : connection.getErrorStream()) {
                byte[] buffer = new byte[8192];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
            }
            // A fault comes with status 500 inside an XML envelope; other errors have none.
            String type = connection.getContentType();
            if (status != HttpURLConnection.HTTP_OK && (type == null || !type.contains("xml"))) {
                throw new IOException("HTTP status " + status);
            }
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new ByteArrayInputStream(answer.toByteArray()), null);
            envelope.parse(parser);
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP status " + status);
            }
        } finally {
            connection.disconnect();
        }
    }
}
