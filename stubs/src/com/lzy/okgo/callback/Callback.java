// Stand-in for OkGo 3's callback.Callback, written from the app's calls: what a request reports to.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    /** On the main thread, before the call is sent. */
    void onStart(Request<T, ? extends Request> request);

    /** On the worker thread: turns the raw answer into T; a throw makes the request fail. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    /** On the main thread. */
    void onSuccess(Response<T> response);

    /** On the main thread; response.getException() tells why. */
    void onError(Response<T> response);

    /** On the main thread, after onSuccess or onError. */
    void onFinish();

    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);
}
