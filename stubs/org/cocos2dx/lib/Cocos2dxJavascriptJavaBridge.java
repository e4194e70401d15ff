/*
 * Stand-in for the Cocos2d-x JavaScript bridge: logs, with the tag Cocos2dxJS, the script the engine
 * would evaluate.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJS";

    public static int evalString(String script) {
        Log.i(TAG, script);
        return 0;
    }
}
