/*
 * A singleton factory whose every getRetrofit call builds a new OkHttp client and Retrofit bound
 * to that call's params. Responses are parsed with the shared Gson, and calls are exposed as
 * RxJava 2 types such as the Observable in ApiInterface.
 */
package org.cocos2dx.javascript.network;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import org.cocos2dx.javascript.Constants;
import org.cocos2dx.javascript.GsonSingleton;

/**
 * Retrofit on the backend's address; the params go out as request headers.
 */
public class ZHApiRetrofit {
    private static ZHApiRetrofit instance;

    public static ZHApiRetrofit getInstance() {
        if (instance == null) {
            instance = new ZHApiRetrofit();
        }
        return instance;
    }

    public Retrofit getRetrofit(HashMap<String, Object> params) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    // params is read at request time and not copied, so entries changed after
                    // getRetrofit affect later requests. Null values are skipped, other values go
                    // through String.valueOf, and header replaces any header with the same name.
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        if (entry.getValue() != null) {
                            builder.header(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        // BASE_URL is read on each call. Retrofit rejects a base URL that does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonSingleton.getInstance()))
                .build();
    }
}
