/*
 * Stand-in for ksoap2-android (org.ksoap2): the SOAP envelope, holding the outgoing and the
 * incoming body. Only the members the app uses, plus what the transport needs to write and read.
 */
package org.ksoap2;

public class SoapEnvelope {

    /** SOAP 1.1 envelope, XML Schema of 1999 (ksoap2's oldest version constant). */
    public static final int VER10 = 100;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSI1999 = "http://www.w3.org/1999/XMLSchema-instance";
    public static final String XSD1999 = "http://www.w3.org/1999/XMLSchema";

    /** The body sent: a SoapObject naming the method. */
    public Object bodyOut;

    /** The body received: a SoapObject, or a SoapFault when the server answered with a fault. */
    public Object bodyIn;

    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
