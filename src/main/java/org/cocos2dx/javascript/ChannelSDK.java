package org.cocos2dx.javascript;

/**
 * The channel this build is published on. The setting "channel" chooses another.
 */
public class ChannelSDK {
    public static String channel = System.getProperty("channel", "official");
}
