package org.cocos2dx.javascript;

/**
 * Process-wide flags set at start and by the game's scripts.
 */
public class Global {
    /**
     * 0 means audit mode, set from the audit switch at start.
     */
    public static int isShow;
    public static boolean isCanJump;
    public static boolean showVideoTips;
}
