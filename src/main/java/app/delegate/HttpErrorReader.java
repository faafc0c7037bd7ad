package app.delegate;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import logging.LogUtil;

/** Reads an HTTP error response body from an open {@link HttpURLConnection}. */
public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * Builds an error message from the response code and the error stream of {@code connection}.
     *
     * @return {@code null} when the response code is 2xx, otherwise the error message
     */
    public String readErrorMessage() {
        HttpURLConnection connection = this.connection;
        try {
            // Integer division gives the status class, e.g. 404 becomes 4 and 204 becomes 2. If
            // reading the code throws, the response is handled as an error.
            int type = connection.getResponseCode() / 100;
            if (type == 2) {
                // OK
                return null;
            }
        } catch (IOException ignored) {
            // Treated as an error response.
        }
        try {
            // Error
            StringBuilder sb = new StringBuilder();
            // This second getResponseCode() call can throw too. The catch below then returns the
            // exception message in place of the built text.
            sb.append("Unable to fetch ").append(connection.getURL())
                    .append(". Failed with ").append(connection.getResponseCode()).append("\n");
            InputStream errorStream = connection.getErrorStream();
            if (errorStream == null) {
                return sb.toString();
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(errorStream));
            StringBuilder buffer = new StringBuilder();
            String inputLine;
            try {
                // Every line gets a '\n', so a non-empty body always ends with a newline.
                while ((inputLine = in.readLine()) != null) {
                    buffer.append(inputLine).append('\n');
                }
            } finally {
                // Close failures are swallowed so they never replace a body already read.
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
            sb.append(buffer.toString());
            return sb.toString();
        } catch (IOException e) {
            LogUtil.warn("get error failed ", e);
            return e.getMessage();
        }
    }

    @Override
    public void close() {
        // Disconnects the connection passed in, which also ends it for anyone else holding it.
        connection.disconnect();
    }
}
