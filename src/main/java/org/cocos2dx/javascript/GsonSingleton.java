/*
 * One Gson instance, built when the class loads, shared by all JSON conversions.
 */
package org.cocos2dx.javascript;

import com.google.gson.Gson;

public class GsonSingleton {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
