// Stand-in for OkGo's callback base: converts the OkHttp answer and receives the result.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class Callback<T> {

    /** Called on an OkHttp thread with a successful answer. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    /** Called on the main thread. */
    public abstract void onSuccess(Response<T> response);

    /** Called on the main thread; does nothing unless overridden. */
    public void onError(Response<T> response) {
    }
}
