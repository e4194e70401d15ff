package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity, whose scripts call Utility and MyAdManager.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity appActivity;
    /**
     * Holds the banner ad at the bottom of the game.
     */
    public FrameLayout bannerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appActivity = this;
        FrameLayout root = new FrameLayout(this);
        bannerLayout = new FrameLayout(this);
        root.addView(bannerLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }
}
