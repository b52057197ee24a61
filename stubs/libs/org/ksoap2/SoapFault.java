/*
 * Stand-in for ksoap2-android (org.ksoap2): a SOAP fault read from a response body. It is what
 * the envelope's bodyIn holds when the server answers with <Fault>, and what getResponse() throws.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    public String faultcode;
    public String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        super(faultcode + ": " + faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}
