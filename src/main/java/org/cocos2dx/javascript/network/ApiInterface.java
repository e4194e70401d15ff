/*
 * Retrofit endpoint that POSTs the map as a JSON body, through ZHApiRetrofit's Gson converter, and
 * emits the parsed answer.
 */
package org.cocos2dx.javascript.network;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

import org.cocos2dx.javascript.CheckShowFaceBean;

public interface ApiInterface {

    @POST("checkShowFace")
    Observable<CheckShowFaceBean> checkShowFace(@Body HashMap<String, Object> body);
}
