package org.cocos2dx.javascript;

import android.view.View;

/**
 * Holds the skip-ad layout of the ad SDK's screens; nothing sets it while the ad SDK is a stand-in.
 */
public class GlobalActivityLifecycle {
    public static View jumpAdLayout;
}
