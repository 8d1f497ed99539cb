// Stand-in for the EIBView web service, so the app can be run and tested on this machine. It
// serves on localhost at any path, reads a SOAP 1.1 EIBView request, takes its RegnNo, prints one
// line per call, and answers that number's dataset from a records file as the method's string
// result, escaped in the SOAP body as an ASMX service sends a string. A number with no record gets
// an empty dataset; a request that is not an EIBView call gets a SOAP fault.
//
// Start: java stubs/eibview/EibViewServer.java PORT [RECORDS-FILE]
// (the records file defaults to stubs/eibview/records.xml)
package eibview;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class EibViewServer {

    static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String TEMPURI = "http://tempuri.org/";

    public static void main(String[] args) throws Exception {
        File records = new File(args.length > 1 ? args[1] : "stubs/eibview/records.xml");
        start(Integer.parseInt(args[0]), records);
        System.out.println("EIBView stand-in on 127.0.0.1:" + args[0] + " with " + records);
    }

    /** Serves the records file's datasets on 127.0.0.1 at port until the server is stopped. */
    public static HttpServer start(int port, File records) throws Exception {
        Map<String, String> datasets = load(records);
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            int status = 200;
            String body;
            try {
                Node request = parse(exchange.getRequestBody())
                        .getElementsByTagNameNS(TEMPURI, "EIBView").item(0);
                if (request == null) {
                    throw new IllegalArgumentException("not an EIBView request");
                }
                Node regnNo = ((Element) request).getElementsByTagNameNS(TEMPURI, "RegnNo").item(0);
                String number = regnNo == null ? null : regnNo.getTextContent();
                System.out.println("EIBView RegnNo=" + number);
                body = "<EIBViewResponse xmlns=\"" + TEMPURI + "\"><EIBViewResult>"
                        + escape(datasets.getOrDefault(number, "<NewDataSet />"))
                        + "</EIBViewResult></EIBViewResponse>";
            } catch (Exception e) {
                status = 500;
                body = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>"
                        + escape(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault>";
            }
            byte[] answer = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\""
                    + SOAP + "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return server;
    }

    /** Maps each record's RegnNo to its dataset element, written out as XML text. */
    static Map<String, String> load(File records) throws Exception {
        Transformer transformer = TransformerFactory.newDefaultInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        Map<String, String> datasets = new HashMap<>();
        NodeList list = parse(records.toURI().toURL().openStream()).getElementsByTagName("record");
        for (int i = 0; i < list.getLength(); i++) {
            Element record = (Element) list.item(i);
            StringWriter dataset = new StringWriter();
            transformer.transform(new DOMSource(record.getElementsByTagName("*").item(0)),
                    new StreamResult(dataset));
            datasets.put(record.getAttribute("RegnNo"), dataset.toString());
        }
        return datasets;
    }

    static Document parse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();
        factory.setNamespaceAware(true);
        try (InputStream stream = in) {
            return factory.newDocumentBuilder().parse(stream);
        }
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
