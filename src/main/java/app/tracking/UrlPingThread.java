/*
 * When started, the thread sends one request to its URL on its own, logs the response code or the
 * failure, and disconnects the connection in every case.
 */
package app.tracking;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import support.logging.Logger;

/**
 * Requests its URL once and drops the answer; a failure is only logged.
 */
public class UrlPingThread extends Thread {
    public final String url;

    public UrlPingThread(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds each for connecting and reading bound how long the thread can hang on a
            // silent server.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // getResponseCode is what sends the request and waits for the answer.
            Logger.log(3, "UrlPingThread", url + " answered " + connection.getResponseCode());
        } catch (IOException | RuntimeException e) {
            Logger.log(5, "UrlPingThread", url + " failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
