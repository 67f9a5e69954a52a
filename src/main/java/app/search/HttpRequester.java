/*
 * Sends asynchronous GET requests with OkHttp and reports each outcome by posting the caller's
 * event on the default EventBus. Callers reach one shared instance through getInstance, yet every
 * sendRequest builds a fresh client with 40-second connect, read and write timeouts. The callbacks
 * run on OkHttp's thread, not the caller's. A successful reply fills the event's result with the
 * body text and sets success, while failures post the same event without touching those fields.
 */
package app.search;

import com.velnotia.jjdt.event.BaseMessageEvent;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class HttpRequester {

    private OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(40L, TimeUnit.SECONDS);
        builder.readTimeout(40L, TimeUnit.SECONDS);
        builder.writeTimeout(40L, TimeUnit.SECONDS);
        return builder.build();
    }

    /**
     * Builds an empty header set, so the request carries only the headers OkHttp adds itself.
     */
    private Headers createHeaders() {
        return new Headers.Builder()
                .build();
    }

    private HttpRequester() {
    }

    public static HttpRequester getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class defers creating the instance until getInstance first touches it, and class
     * initialisation makes that creation happen once.
     */
    private static class InstanceHolder {
        private static HttpRequester INSTANCE = new HttpRequester();
    }

    public void sendRequest(String url, BaseMessageEvent event) {
        OkHttpClient okHttpClient = createHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .headers(createHeaders())
                .build();
        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        postEvent();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // When isSuccessful() is false the event is still handed on, with result and
                            // success left as the caller set them.
                            if (response.isSuccessful()) {
                                event.result = response.body().string();
                                event.success = true;
                            }
                            EventBus.getDefault().post(event);
                        } catch (Exception e) {
                            postEvent();
                        } finally {
                            // Closing in finally releases the connection whether the body was read
                            // or an exception was thrown.
                            response.close();
                        }
                    }

                    private void postEvent() {
                        EventBus.getDefault().post(event);
                    }
                });
    }
}
