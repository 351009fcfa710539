/*
 * Parses each HTTP body into T with Gson, using the type argument that the runtime class passes to
 * its superclass. A BaseEntity result also records dataCount for subclasses, and a resultId other
 * than 200 is turned into an IllegalStateException. onError shows that exception's message as a
 * toast, or a generic network-failure message for any other error.
 */
package com.pelvilia.CharacterClient.base;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class SimpleJsonCallBack<T> extends AbsCallback<T> {
    /**
     * Total record count from the last BaseEntity response; it stays 0 until one arrives.
     */
    protected
    int dataCount;

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;

        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(body.charStream());
        // The runtime class's direct superclass must be parameterized; for example, new
        // RecycleViewCallBack<Foo>(...){} yields Foo, while a raw subclass fails the
        // ParameterizedType cast.
        Type genType = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        T data = gson.fromJson(jsonReader, type);
        if (data instanceof BaseEntity) {
            BaseEntity baseEntity = (BaseEntity) data;
            dataCount = baseEntity.dataCount;
            if (baseEntity.resultId != 200) {
                // The message is resultType, and onError shows it as the toast text.
                throw new IllegalStateException(baseEntity.resultType);
            }
        }
        return data;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        Throwable ex = response.getException();
        // An IllegalStateException shows its own message, such as one from a non-200 result; any
        // other failure gets the fixed "check your network" text.
        if (ex instanceof IllegalStateException) {
            ToastUtil.showToast(ex.getMessage());
        } else {
            ToastUtil.showToast("数据获取失败,请检测您的网络");
        }
    }
}
