package org.cocos2dx.javascript;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Turns the pages like the faces of a cube: each page rotates about the edge it shares with its
 * neighbour.
 */
public class CubicOverturnTransformer implements ViewPager.PageTransformer {
    private static final float MAX_ROTATION = 90f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setRotationY(0);
            page.setAlpha(0);
            return;
        }
        page.setAlpha(1);
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(MAX_ROTATION * position);
    }
}
