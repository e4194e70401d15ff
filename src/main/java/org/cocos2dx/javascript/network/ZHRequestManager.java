package org.cocos2dx.javascript.network;

import io.reactivex.Observable;
import retrofit2.HttpException;

public class ZHRequestManager {

    /**
     * onReson gets the answer; a failed request gets onError with the HTTP status, or -1 where
     * none came back.
     */
    public static <T> void request(Observable<T> observable, NetListener<T> listener) {
        observable.subscribe(listener::onReson, e -> {
            int code = e instanceof HttpException ? ((HttpException) e).code() : -1;
            listener.onError(code, String.valueOf(e.getMessage()), null);
        });
    }

    public interface NetListener<T> {
        void onReson(T bean);

        void onError(int code, String reason, T result);
    }
}
