/*
 * A lazily created singleton that reads the OAID on each init call, keeps it in the static
 * oaidStr, and passes it to the listener registered before that call.
 */
package org.cocos2dx.javascript;

import android.app.Application;

import com.device.oaid.OaidService;

/**
 * Reads the device's OAID and hands it to the listener.
 */
public class DuoyouManager {
    public static String oaidStr = "";
    private static DuoyouManager instance;
    private GetAaidListener listener;

    public static DuoyouManager getInstance() {
        if (instance == null) {
            instance = new DuoyouManager();
        }
        return instance;
    }

    public void setGetAaidListener(GetAaidListener listener) {
        this.listener = listener;
    }

    /**
     * A listener set after init is not called back, though it can still read oaidStr. The field is
     * copied to a local, so the check and the call see the same listener.
     */
    public void init(Application application) {
        oaidStr = OaidService.getOaid(application);
        GetAaidListener l = listener;
        if (l != null) {
            l.getOaid(oaidStr);
        }
    }

    public interface GetAaidListener {
        void getOaid(String oaid);
    }
}
