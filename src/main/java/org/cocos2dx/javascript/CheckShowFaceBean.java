package org.cocos2dx.javascript;

/**
 * The backend's face check answer: show_a 1 shows face A.
 */
public class CheckShowFaceBean {
    private int show_a;

    public int getShow_a() {
        return show_a;
    }
}
