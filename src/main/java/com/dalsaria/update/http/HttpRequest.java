/*
 * send starts a new Thread on each call, which builds the form body and reads the response, and
 * then posts the outcome back through a main-looper Handler. As a result, params and the
 * connection are used on the worker thread, while the callback and parser run on the main thread.
 * serverUrl decides where the connection goes before anything is written.
 */
package com.dalsaria.update.http;

import android.os.Handler;
import android.os.Looper;

import com.dalsaria.update.parser.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Posts the parameters (already encoded by the caller) as a form to the URL on a worker thread and
 * answers on the main thread: onFailure when no answer comes, onError for an HTTP error or a body
 * that does not parse, else onResponse with the body, then onSuccess with what the parser made of
 * it. With the system property "dalsaria.server" (host:port) set, the request goes to that server
 * instead of the URL's host, path and query kept.
 */
public class HttpRequest {

    public static void send(final String url, final Map<String, String> params, final ResponseCallback callback, final JsonParser parser) {
        // The Handler is bound to the main looper rather than the caller's looper, so send may be
        // called from any thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String body;
                final int code;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
                    // Connecting and reading each wait at most 5000 ms; a timeout throws into the
                    // catch below and becomes onFailure.
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    StringBuilder form = new StringBuilder();
                    // Keys and values are joined exactly as given, with no encoding here, so any
                    // '&' or '=' inside a value must already be escaped by the caller.
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        if (form.length() > 0) {
                            form.append('&');
                        }
                        form.append(param.getKey()).append('=').append(param.getValue());
                    }
                    OutputStream out = conn.getOutputStream();
                    out.write(form.toString().getBytes("UTF-8"));
                    out.close();
                    code = conn.getResponseCode();
                    // Codes of 400 and above are read from the error stream so the server's error
                    // body still reaches onError. When no stream is given, the loop is skipped and
                    // the body is empty.
                    InputStream in = code < HttpURLConnection.HTTP_BAD_REQUEST ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int len;
                    while (in != null && (len = in.read(buffer)) != -1) {
                        bytes.write(buffer, 0, len);
                    }
                    conn.disconnect();
                    body = bytes.toString("UTF-8");
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e.toString());
                        }
                    });
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only 200 counts as success; another code below 400, such as 204, also
                        // goes to onError with its body.
                        if (code != HttpURLConnection.HTTP_OK) {
                            callback.onError("responseCode:" + code + " " + body);
                            return;
                        }
                        // onResponse receives the raw body before parsing, so it still runs when
                        // parsing then fails and onError follows.
                        callback.onResponse(body);
                        Object data;
                        try {
                            data = parser.parse(body);
                        } catch (Exception e) {
                            callback.onError(e.toString());
                            return;
                        }
                        callback.onSuccess(data);
                    }
                });
            }
        }).start();
    }

    private static String serverUrl(String url) throws Exception {
        String server = System.getProperty("dalsaria.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        // getFile returns the path plus the query, so only the scheme, host and port are replaced,
        // and the scheme becomes plain http.
        return "http://" + server + new URL(url).getFile();
    }

    public interface ResponseCallback {
        void onFailure(String message);

        void onResponse(String response);

        <T> void onSuccess(T data);

        void onError(String message);
    }
}
