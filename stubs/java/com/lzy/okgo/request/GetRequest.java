// Stand-in for OkGo's GetRequest: a GET handed on to OkHttp, answered on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class GetRequest<T> {
    private final OkHttpClient client;
    private final String url;
    private Object tag;

    public GetRequest(OkHttpClient client, String url) {
        this.client = client;
        this.url = url;
    }

    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Runs the call on OkHttp's threads. A non-2xx answer, a network failure or a failed
     * conversion ends in onError; both callbacks are posted to the main looper.
     */
    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(url).tag(tag).build();
        // Exactly one of onSuccess or onError runs here; OkGo's own execute also calls onStart
        // before the request and onFinish after either result.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(main, callback, new Response<T>(null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    result = new Response<>(callback.convertResponse(response), null);
                } catch (Throwable e) {
                    result = new Response<>(null, e);
                } finally {
                    response.close();
                }
                post(main, callback, result);
            }
        });
    }

    private static <T> void post(Handler main, final Callback<T> callback, final Response<T> response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
