/*
 * A lazily created singleton that turns a JSON string into an attribute map and records it as a
 * UMeng event against the Application context.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Hands the game's analytics events to UMeng.
 */
public class UMengTongji {
    private static UMengTongji instance;

    public static UMengTongji getInstance() {
        if (instance == null) {
            instance = new UMengTongji();
        }
        return instance;
    }

    /**
     * info is a JSON object whose fields become the event's attributes.
     */
    public void sendEventObject(String eventName, String info) {
        Map<String, Object> map = new HashMap<>();
        try {
            // The constructor parses the whole string before anything is put, so malformed info is
            // logged and the event is still sent, with an empty map. Nested objects or arrays are
            // put as JSONObject or JSONArray values.
            JSONObject json = new JSONObject(info);
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, json.get(key));
            }
        } catch (Exception e) {
            Log.e("UMengTongji", "bad event info " + info, e);
        }
        // MyApplication.myApp must already be set, which MyApplication.onCreate does at process
        // start.
        MobclickAgent.onEventObject(MyApplication.myApp, eventName, map);
    }
}
