/*
 * Base class for request callbacks. The constructor reads the type argument that a subclass gives
 * T, and the request helper uses it to decide how to convert the body. It must be subclassed with
 * a concrete type argument, for example as an anonymous class, for T to be found; otherwise String
 * is assumed.
 */
package com.dorrivik.xiandaojiashop.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求回调，T 为返回内容解析成的类型（在主线程回调）
 */
public abstract class BaseCallback<T> {

    final Type mType;

    public BaseCallback() {
        Type superclass = getClass().getGenericSuperclass();
        // For new BaseCallback<CuiDataListBean>(){}, the generic superclass is parameterized, so
        // mType is CuiDataListBean. A subclass of an unparameterized subclass sees a plain class
        // here and falls back to String.
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
    }

    public abstract void onBeforeRequest(Request request);

    public abstract void onFailure(Request request, Exception e);

    public abstract void onResponse(Response response);

    public abstract void onSuccess(Response response, T t);

    public abstract void onError(Response response, int code, Exception e);
}
