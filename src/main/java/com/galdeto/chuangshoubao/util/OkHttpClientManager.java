package com.galdeto.chuangshoubao.util;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;

/**
 * Posts forms to the server off the main thread and hands the reply body, as a String, back on the
 * main thread. For each request: onBefore on the caller's thread, then onResponse or onError on the
 * main thread, then onAfter on the main thread in both cases.
 */
public class OkHttpClientManager {
    private static OkHttpClientManager instance;

    /**
     * One client for all requests, so connections and worker threads are shared.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UploadDelegate uploadDelegate = new UploadDelegate();

    private OkHttpClientManager() {
    }

    /**
     * Synchronized so two threads cannot each make an instance.
     */
    private static synchronized OkHttpClientManager getInstance() {
        if (instance == null) {
            instance = new OkHttpClientManager();
        }
        return instance;
    }

    /**
     * Posts params as an url-encoded form to url.
     */
    public static void postAsyn(String url, Param[] params, ResultCallback<String> callback) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        // params must not be null; an empty array posts an empty form.
        for (Param param : params) {
            form.add(param.key, param.formValue());
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        getInstance().enqueue(request, callback);
    }

    public static UploadDelegate getUploadDelegate() {
        return getInstance().uploadDelegate;
    }

    /**
     * Sends a multipart form: the file under fileKey plus the params as text parts.
     */
    public class UploadDelegate {
        public void postAsyn(String url, String fileKey, File file, Param[] params, ResultCallback<String> callback, Object tag) {
            MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
            for (Param param : params) {
                multipart.addFormDataPart(param.key, param.formValue());
            }
            // The file part goes after the text parts, named by the local file name, as
            // octet-stream.
            multipart.addFormDataPart(fileKey, file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
            // The tag only rides on the request; the form post sets none.
            Request request = new Request.Builder().url(url).post(multipart.build()).tag(tag).build();
            enqueue(request, callback);
        }
    }

    private void enqueue(final Request request, final ResultCallback<String> callback) {
        // Runs on the caller's thread before the call is queued, so before any other callback.
        callback.onBefore(request);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                deliverError(failed, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // string() does network reads, so it stays on OkHttp's thread; it also closes
                    // the body.
                    final String body = response.body().string();
                    // A non-2xx reply goes to onError with code and url; its body is dropped.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " from " + request.urlString());
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // onAfter runs even if onResponse throws; the exception still reaches
                            // the main thread.
                            try {
                                callback.onResponse(body);
                            } finally {
                                callback.onAfter();
                            }
                        }
                    });
                } catch (IOException e) {
                    // Read failures and HTTP errors take the same path as a failed connection.
                    deliverError(request, e, callback);
                }
            }
        });
    }

    private void deliverError(final Request request, final Exception e, final ResultCallback<String> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onError(request, e);
                } finally {
                    callback.onAfter();
                }
            }
        });
    }

    /**
     * One form field.
     */
    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }

        /**
         * A value not known yet (null, e.g. APP.areaCode before any area was picked) is sent empty.
         */
        String formValue() {
            return value == null ? "" : value;
        }
    }

    /**
     * What a request reports back. onBefore and onAfter do nothing unless overridden.
     */
    public static abstract class ResultCallback<T> {
        public void onBefore(Request request) {
        }

        public void onAfter() {
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
