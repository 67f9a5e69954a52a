/*
 * Makes API interfaces callable by building a dynamic proxy, so each interface method becomes a
 * blocking JSON POST to the base URL plus the method name. The reply is parsed into the method's
 * declared generic return type, so every interface method must return a DataResponse. The cached
 * login token, when there is one, goes along in a "token" header. init must run before any call so
 * that the base URL is set.
 */
package com.velnotia.net.net;

import android.content.Context;

import com.velnotia.net.net.util.GsonUtil;
import com.velnotia.net.net.util.HttpUtil;
import com.velnotia.net.net.util.PublicUtil;

import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Turns an api interface into JSON posts to the API base URL: each method posts its argument to
 * the path of its own name and reads the reply as its return type. Calls are synchronous.
 */
public class HttpUtils {
    private static final HttpUtils INSTANCE = new HttpUtils();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Read from the manifest meta-data; "" when that entry is absent.
     */
    private static String baseUrl;

    public static void init(Context context) {
        baseUrl = PublicUtil.metadata(context, "API_BASE_URL");
    }

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> service) {
        // Only the first argument is sent; a method with no arguments posts a null body, which
        // Gson writes as "null".
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> post(method.getName(), args == null ? null : args[0], method.getGenericReturnType()));
    }

    private DataResponse<?> post(String path, Object body, Type type) {
        try {
            Request.Builder request = new Request.Builder().url(baseUrl + path)
                    .post(RequestBody.create(JSON, GsonUtil.toJson(body)));
            String token = CacheUtils.getLoginData().getToken();
            if (token != null) {
                request.header("token", token);
            }
            try (Response response = HttpUtil.CLIENT.newCall(request.build()).execute()) {
                DataResponse<?> result = GsonUtil.GSON.fromJson(response.body().string(), type);
                // An empty body makes Gson return null, which becomes a failed reply instead of a
                // null result.
                return result != null ? result : DataResponse.fail("服务器无响应");
            }
        } catch (Exception e) {
            // Failures in I/O, JSON parsing or a missing body all become a failed reply, so
            // callers get a response rather than an exception.
            return DataResponse.fail("网络连接失败");
        }
    }
}
