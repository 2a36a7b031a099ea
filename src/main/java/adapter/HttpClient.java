/*
 * Sends JSON POST requests through one shared OkHttpClient and Gson. request checks the url, makes
 * sure the TaskExecutor pool exists, and queues an HttpRequestTask wrapped in a PriorityTask; that
 * task later calls postJson on a pool thread. postJson adds the app's package name to the JSON,
 * posts it to the base address plus url, and blocks until the reply. It returns the body for a 2xx
 * status and null otherwise.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zh.pocket.api.RequestCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpClient {

    public static volatile HttpClient instance = null;

    public final MediaType jsonType;
    public final OkHttpClient httpClient;
    public final Gson gson;

    public HttpClient() {
        this.jsonType = MediaType.get("application/json; charset=utf-8");
        this.httpClient = new OkHttpClient();
        this.gson = new Gson();
    }

    /**
     * 获取调用单例
     */
    public static HttpClient getInstance() {
        // Double-checked: the lock is taken only while instance is null, and the second check
        // stops two threads that both saw null from each building a client.
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }
    public final String postJson(String url, String json) throws IOException, JSONException {
        // Throws JSONException if json is not a JSON object, before any network work starts.
        JSONObject availableParamJson = new JSONObject(json);
        Context context = AppContextHolder.getContext();
        String packageName;
        synchronized (AdConfigSource.class) {
            try {
                packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
            } catch (Exception e) {
                e.printStackTrace();
                // A failed lookup leaves packageName null, and org.json's put with a null value
                // removes the key, so app_package_name is then left out of the body.
                packageName = null;
            }
        }
        availableParamJson.put("app_package_name", packageName);
        RequestBody body = RequestBody.create(availableParamJson.toString(), jsonType);
        // url is a path added to the base address, which the pocket.server property may replace.
        Request request = new Request.Builder().url(System.getProperty("pocket.server", "https://ads-api.example/") + url).post(body).build();
        // The response is closed by try-with-resources after its body is read; an HTTP error status
        // gives null.
        try (Response response = httpClient.newCall(request).execute();) {
            if (response.isSuccessful()) {
                String responseStr = response.body().string();
                return responseStr;
            } else {
                return null;
            }
        } catch (IOException e) {
            throw e;
        }
    }
    public final <T> void request(String url, Object body, RequestCallback<T> callback) {
        // TextUtils.isEmpty rejects null as well as an empty url, and the exception is thrown on
        // the caller's thread before anything is queued.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can't be null");
        }
        // Same double-checked creation as getInstance, so every request shares one pool.
        if (TaskExecutor.instance == null) {
            synchronized (TaskExecutor.class) {
                if (TaskExecutor.instance == null) {
                    TaskExecutor.instance = new TaskExecutor();
                }
            }
        }
        TaskExecutor taskExecutor = TaskExecutor.instance;
        HttpRequestTask task = new HttpRequestTask(this, body, url, callback);
        // Returns at once; the result reaches the callback later, posted by HttpRequestTask.
        taskExecutor.executor.execute(new PriorityTask(task));
    }
}
