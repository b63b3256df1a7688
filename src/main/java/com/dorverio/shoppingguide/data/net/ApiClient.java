/*
 * Each call hands its work to a shared cached thread pool, does a blocking HttpURLConnection
 * exchange there, and posts the outcome to the main thread through one Handler, so callbacks may
 * touch views. request builds the query or form body with encode, reads the whole answer with
 * read, and expects a JSON object with status, msg and data. A status of 0 means data is parsed by
 * Gson into the given type; any other status delivers msg as the error. download streams to a file
 * and posts a percent after each chunk.
 */
package com.dorverio.shoppingguide.data.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dataoke.shoppingguide.app411056.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shop's API: requests run off the main thread against the base address of the string
 * resource api_base_url, and their parsed results are posted back to the main thread.
 */
public class ApiClient {

    /**
     * A cached pool reuses idle threads and creates new ones when all are busy, so many requests
     * run at once with no queue limit.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so every callback of request, download and postError runs on the
     * UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Callback<T> {
        void onSuccess(T data);

        void onError(String message);
    }

    /**
     * Calls an API path with its parameters (sent as a form when post is true) and parses the
     * answer's data as the given type.
     */
    public static <T> void request(Context context, final String path, final Map<String, String> params,
                                   final boolean post, final Type type, final Callback<T> callback) {
        // Read on the caller's thread before the hand-off, so the worker needs only the finished
        // string and not the context.
        final String base = context.getString(R.string.api_base_url);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String query = encode(params);
                    HttpURLConnection connection = (HttpURLConnection) new URL(base + path
                            + (post || query.isEmpty() ? "" : "?" + query)).openConnection();
                    // Connect timeout of 5000 ms and read timeout of 10000 ms; hitting either
                    // throws, which ends in the catch below.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(10000);
                    // For a form post the encoded parameters go in the body with the form content
                    // type instead of in the URL.
                    if (post) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(query.getBytes("UTF-8"));
                        }
                    }
                    // Codes 400 and up are read from the error stream, so a failed answer that
                    // still carries JSON status and msg reports the server's own msg.
                    boolean failed = connection.getResponseCode() >= 400;
                    JsonObject body = JsonParser.parseString(read(failed ? connection.getErrorStream()
                            : connection.getInputStream())).getAsJsonObject();
                    // Any exception while parsing, such as a body that is not a JSON object, a
                    // missing status or data of the wrong shape, lands in the catch and the fixed
                    // network message.
                    if (body.get("status").getAsInt() != 0) {
                        postError(callback, body.get("msg").getAsString());
                    } else {
                        // Parsed on the worker thread; only the finished object is handed to the
                        // main thread.
                        final T data = new Gson().fromJson(body.get("data"), type);
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(data);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Each request posts exactly one of onSuccess or onError, since posting
                    // success is the last step of the try.
                    postError(callback, "网络异常，请稍后重试");
                }
            }
        });
    }

    /**
     * Downloads an address into a file, telling the progress in percent on the main thread.
     */
    public static void download(final String address, final File file, final Callback<Integer> progress) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                    // getContentLength gives -1 when the server sends no length, which makes every
                    // percent below 0.
                    int length = connection.getContentLength();
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[4096];
                        int done = 0;
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Long math keeps done * 100 from overflowing int once done passes
                            // about 21 MB; e.g. 2,500,000 of 10,000,000 bytes gives 25.
                            final int percent = length > 0 ? (int) (done * 100L / length) : 0;
                            // One post per chunk of up to 4096 bytes; percent is a fresh final per
                            // chunk, so each post carries the value of its own chunk.
                            MAIN.post(new Runnable() {
                                @Override
                                public void run() {
                                    progress.onSuccess(percent);
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    // Only IOException is caught here, and it is reported through onError of the
                    // same progress callback.
                    postError(progress, "下载失败");
                }
            }
        });
    }

    private static void postError(final Callback<?> callback, final String message) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(message);
            }
        });
    }

    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The separator goes before every pair but the first, and both key and value are
                // URL-encoded; e.g. {a=1, b=x y} gives a=1&b=x+y in the map's iteration order. A
                // null map gives an empty string.
                query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        return query.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until read returns -1 at end of stream, and decodes the bytes as UTF-8 only once
        // all of them are in, so a multi-byte character split across chunks stays whole.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
