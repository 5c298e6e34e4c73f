// Stand-in for the Ogury analytics sender; it sends nothing and returns the event's line.
package com.ogury.analytics;

public class IIIIIIIIlIIl {
    public static String IIIIIIIIIIII(String label, IIIIllllllll event) {
        return event.category + "/" + event.action + "/" + label;
    }
}
