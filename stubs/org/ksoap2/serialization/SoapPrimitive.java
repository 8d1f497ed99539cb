// Small working replacement of ksoap2's SoapPrimitive, which no package registry serves: an answer
// element that holds text, which toString gives back.
package org.ksoap2.serialization;

public class SoapPrimitive {

    private final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
