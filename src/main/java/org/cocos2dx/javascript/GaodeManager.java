/*
 * A lazily created singleton that starts one AMap location request asking for address details. The
 * result arrives asynchronously and is stored in static fields, which other code reads.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * Keeps the province, city and district of the last location fix.
 */
public class GaodeManager {
    /**
     * These stay empty until a successful fix arrives, so code that reads them right after init
     * still sees empty strings.
     */
    public static String province = "";
    public static String city = "";
    public static String district = "";
    private static GaodeManager instance;
    private AMapLocationClient client;

    public static GaodeManager getInstance() {
        if (instance == null) {
            instance = new GaodeManager();
        }
        return instance;
    }

    /**
     * Asks for one location fix; a fix without error fills the fields.
     */
    public void init(Activity activity) {
        try {
            // Privacy consent is reported to the SDK before the client is built. Any exception
            // from these calls or from construction is only logged, and the fields then stay
            // empty.
            AMapLocationClient.updatePrivacyShow(activity, true, true);
            AMapLocationClient.updatePrivacyAgree(activity, true);
            client = new AMapLocationClient(activity.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            client.setLocationOption(option);
            client.setLocationListener(location -> {
                // A failed fix, meaning a non-zero error code, leaves the previous values in place
                // rather than clearing them.
                if (location != null && location.getErrorCode() == 0) {
                    province = location.getProvince();
                    city = location.getCity();
                    district = location.getDistrict();
                }
            });
            client.startLocation();
        } catch (Exception e) {
            Log.e("GaodeManager", "location failed", e);
        }
    }
}
