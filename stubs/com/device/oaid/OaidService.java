/*
 * Stand-in for the device's OAID service: the OAID is the value of the setting "oaid", empty when unset.
 */
package com.device.oaid;

import android.content.Context;

public class OaidService {

    public static String getOaid(Context context) {
        return System.getProperty("oaid", "");
    }
}
