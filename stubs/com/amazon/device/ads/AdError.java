// Stand-in for the Amazon Publisher Services SDK's bid error; not the vendor's code.
package com.amazon.device.ads;

public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
