/*
 * Reports a server reply whose code was not 1: run wraps the response's message in a new Throwable
 * and passes it to the callback's onFailure.
 */
package adapter;

import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.ResponseBean;

public final class FailureTask implements Runnable {

    public final RequestCallback callback;
    public final ResponseBean response;

    public FailureTask(RequestCallback callback, ResponseBean response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        callback.onFailure(new Throwable(response.getMessage()));
    }
}
