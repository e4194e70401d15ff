/*
 * Reads device details as strings: the build brand, the Wi-Fi MAC address by way of Util, and a
 * local IPv4 address.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceUtil {

    public static String getBrandName() {
        return Build.BRAND;
    }

    public static String getMac(Context context) {
        return Util.getWLANMACAddress(context);
    }

    /**
     * The first IPv4 address of this device that is not a loopback one, or empty.
     */
    public static String getIp(Context context) {
        // Any exception while listing interfaces ends the search with the empty string. IPv6
        // addresses are passed over, even when they are the only ones.
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
