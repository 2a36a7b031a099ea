/*
 * Runs one POST on a pool thread and turns the outcome into a callback posted through
 * MainThreadPoster. A null body is sent as an empty JSON object, the JSON goes out through
 * HttpClient.postJson, and the reply is read as a ResponseBean. A code of 1 means success and
 * anything else posts a FailureTask. On success the "data" string is parsed into the parameter
 * type of the callback's own onSuccess and posted as CallbackTask type 0. An empty reply or
 * missing data posts type 1.
 */
package adapter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.ResponseBean;

import java.io.IOException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpRequestTask implements Runnable {


    public final HttpClient client;

    public final RequestCallback callback;
    public final String url;
    public final Object body;

    public HttpRequestTask(HttpClient client, Object body, String url, RequestCallback callback) {
        this.client = client;
        this.body = body;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final String finalUrl = url;
        final RequestCallback finalCallback = callback;

        HttpClient client = this.client;
        try {
            Gson gson = client.gson;
            String json = body != null ? gson.toJson(body) : "{}";
            // Blocks this pool thread until the reply arrives or an I/O error is thrown.
            String responseStr = client.postJson(finalUrl, json);
            if (!(TextUtils.isEmpty(responseStr))) {
                ResponseBean responseBean = gson.fromJson(responseStr, ResponseBean.class);
                // Only code 1 counts as success; for example, code 0 or 2 goes to FailureTask with
                // the server's message.
                if (!(responseBean.getCode() == 1)) {
                    MainThreadPoster.post(new FailureTask(finalCallback, responseBean));
                } else {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    String dataStr = null;
                    if (jsonObject.has("data")) {
                        // getString gives a nested object or array as its JSON text, ready for
                        // Gson to parse again.
                        dataStr = jsonObject.getString("data");
                    }
                    if (!(TextUtils.isEmpty(dataStr))) {
                        // Finds the callback's typed onSuccess to learn which class to parse "data" into
                        for (Method method : finalCallback.getClass().getDeclaredMethods()) {
                            if ((method.getName().equals("onSuccess")) ||
                                    (method.getName().equals("a"))) {
                                Class[] parameterTypes = method.getParameterTypes();
                                Class clazz = parameterTypes[0];
                                // A parameter typed Object, as the erased generic form has, is
                                // skipped. If the callback has no typed onSuccess, nothing is
                                // posted at all, and each typed match posts its own success.
                                if (!(clazz.getSimpleName().equals("Object"))) {
                                    Object data = gson.fromJson(dataStr, clazz);
                                    MainThreadPoster.post(new CallbackTask(finalCallback, data, 0));
                                }
                            }
                        }
                    } else {
                        // A success code with missing or empty data is still reported as a
                        // failure.
                        MainThreadPoster.post(new CallbackTask(finalCallback, new Exception("request fail"), 1));
                    }
                }
            } else {
                // postJson returns null for a non-2xx status, and that case lands here.
                MainThreadPoster.post(new CallbackTask(finalCallback, new Exception("request fail"), 1));
            }
        } catch (IOException | JSONException | JsonSyntaxException e) {
            // I/O and JSON errors, a body that is not JSON among them, are posted as failure type
            // 1, and only their message is kept.
            MainThreadPoster.post(new CallbackTask(finalCallback, e, 1));
        }
    }
}
