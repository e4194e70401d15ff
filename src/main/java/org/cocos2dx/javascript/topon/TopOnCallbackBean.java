package org.cocos2dx.javascript.topon;

/**
 * The ad callback info handed to the game's scripts.
 */
public class TopOnCallbackBean {
    public String showId;

    public TopOnCallbackBean fakerData(String showId) {
        this.showId = showId;
        return this;
    }
}
