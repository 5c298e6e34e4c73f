package app.ads;

import java.util.Date;

/**
 * Debug statistics of one request to an ad network: its name, time-out, start, end and status
 * ("1" loaded, "2" failed, "3" timed out).
 */
public class AdapterStats {
    public final String adapter;
    public String timeout;
    /**
     * Taken when this object is built, so build it as the request starts. endTime and status stay
     * null until set.
     */
    public final Date start = new Date();
    public Date endTime;
    public String status;

    public AdapterStats(String adapter) {
        this.adapter = adapter;
    }

    public void setTimeoutMs(String timeout) {
        this.timeout = timeout;
    }
}
