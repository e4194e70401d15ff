/*
 * Static bridge between the Cocos game script and Android: it returns device, channel and app
 * details, shows toasts and dialogs, copies to the clipboard and opens screens. Calls back into
 * script go through callJavaScript, which runs the code on the GL thread, while UI work is posted
 * to the UI thread of AppActivity.appActivity. The context field is taken once from
 * Cocos2dxActivity when the class loads, so the class must not be used before that activity
 * exists. getMac and getLocationInfo return an empty string while Global.isShow is 0, the state
 * that getIsAudit reports as true.
 */
package org.cocos2dx.javascript;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class Utility {

    /**
     * Captured at class load time and never refreshed afterwards.
     */
    private static Context context = Cocos2dxActivity.getContext();

    public static void callJavaScript(String script) {
        ((AppActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d("======callJavaScript=", script + "");
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * Returns true only if every listed permission is granted. An empty array also gives true.
     */
    static boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(AppActivity.appActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    public static void initGaoDeSDK() {
        String[] NEED_PERMISSIONS = SplashActivity.NEED_PERMISSIONS;
        boolean allGranted = checkPermissionAllGranted(NEED_PERMISSIONS);
        Log.i("===why=", "checkPermission3" + allGranted);

        // Only the oppo and vivo channels do anything. Missing permissions are requested with
        // request code 77700. Otherwise the location manager starts and GameScene.submitLocation
        // is called with the location string.
        if (ChannelSDK.channel.equals("oppo") || ChannelSDK.channel.equals("vivo")) {
            if (!allGranted) {
                ActivityCompat.requestPermissions(AppActivity.appActivity, NEED_PERMISSIONS, 77700);
            } else {
                GaodeManager.getInstance().init(AppActivity.appActivity);
                String location = "";
                // The value is placed inside single quotes in the script, so it must not itself
                // contain a single quote.
                location = String.format("GameScene.submitLocation('%s')", location);
                callJavaScript(location);
            }

        }


    }

    public static void getAuthorization(String token){
        Log.i("===getToken=", "token received");
        // The token is stored under the key "wechat_token".
        Util.saveLocalDataS(AppActivity.appActivity, "wechat_token", token);
    }


    public static boolean getIsAudit() {
        // Audit mode is signalled by Global.isShow being 0.
        return Global.isShow == 0;
    }


    public static String getClipboardContent() {
        String str = Util.getClipboardContent(context);
        Log.i("==Clipboard", "==" + str);
        return str;
    }

    public static void sendEventInfo(final String eventName, final String eventInfo) {
        // The analytics event is sent from the UI thread.
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            public void run() {
                UMengTongji.getInstance().sendEventObject(eventName, eventInfo);
            }
        });
    }

    public static void showHaoPingDialog() {
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            public void run() {
                Util.showAppStoreEvaluateDialog(context);
            }
        });

    }


    public static void setLoginfo(String str) {
        // str goes inside a single-quoted script literal, so a single quote in it would end the
        // literal early.
        String jsStr = String.format("UtilityG.setLog('%s')", str);
        callJavaScript(jsStr);
    }



    public static void csj_purchase() {
    }

    public static void csj_register() {
    }

    public static void csj_setUserId(String str) {
    }

    public static String getChannel() {
        Log.i("==getChannel=", ChannelSDK.channel);
        return ChannelSDK.channel;
    }


    public static void setOpenAdState(boolean flag) {
        // Stored as a boolean under the key "OPENSCREENAD".
        Util.saveLocalDataB(context, "OPENSCREENAD", flag);
    }


    public static void copyToClipboard(final String str) {
        // Replaces the current primary clip with plain text labelled "Label".
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", str);
        cm.setPrimaryClip(mClipData);
    }

    /**
     * Returns a two-element array: index 0 holds the IMEI, read only when the SDK level is below
     * 29, and index 1 is the OAID slot.
     */
    public static String[] getXianWanDeviceIdAndOAID() {
        String id = "";
        String oaid = "";
        if (Build.VERSION.SDK_INT < 29) {
            id = Util.getIMEI(context);
        }

        String[] info = new String[2];
        info[0] = id;
        info[1] = oaid;
        return info;
    }


    public static String getAndroidId() {
        return Util.getAndroidID(context);
    }

    public static String getIMEI() {
        return Util.getIMEI(context);
    }

    public static String getMac() {
        String ret = "";
        // In audit mode, returns without reading the MAC address.
        if (Global.isShow == 0) return ret;
        ret = Util.getWLANMACAddress(context);

        return ret;
    }


    public static String getPlatform() {
        String ret = "platCH1";
        Log.i("==getPlatform=", ret);
        return ret;
    }

    public static String getOAID() {
        // Returns whatever value DuoyouManager holds at call time.
        return DuoyouManager.oaidStr;
    }


    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getPackageName() {
        return context.getPackageName();
    }

    public static String getVersionName() {
        return Util.getVersionName(context);
    }

    public static String getPhoneModel() {
        return android.os.Build.MODEL;
    }

    // 获取手机品牌
    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }


    public static void showToast(final String s) {
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            public void run() {

                // A short toast shown through the application context. showNativeToast below
                // differs only in using LENGTH_LONG.
                Toast.makeText(MyApplication.myApp, s, Toast.LENGTH_SHORT).show();
            }
        });

    }

    public static void showNativeToast(final String s) {
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            public void run() {

                Toast.makeText(MyApplication.myApp, s, Toast.LENGTH_LONG).show();
            }
        });

    }

    public static void showUpdateDialog(String version, String remark, String download_url) {
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            public void run() {
                Util.showUpdateDialog(context, version, remark, download_url);
            }
        });


    }

    /**
     * Hex-encodes the MD5 digest: each of the 16 bytes becomes two lowercase digits via "%02x", so
     * byte 0x0a yields "0a" and the result is always 32 characters. getBytes uses the platform
     * default charset.
     */
    public static String getMD5Code(String data) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(data.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on Java platforms, so this only wraps the checked
            // exception in an unchecked one.
            throw new RuntimeException("MD5 algorithm not found", e);
        }
    }

    public static void openKefu(final String title, final String url, final String openParams) {
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The feedback activity reads its parameters from these static fields, so they
                // must be set before it starts.
                TuXiaoChaoFeedbackActivity.url = url;
                TuXiaoChaoFeedbackActivity.title = title;
                TuXiaoChaoFeedbackActivity.openParams = openParams;

                context.startActivity(new Intent(context, TuXiaoChaoFeedbackActivity.class));
            }
        });
    }


    public static String getLocationInfo(){

        // Returns an empty string in audit mode. Otherwise returns a JSON object with province,
        // city and district taken from GaodeManager.
        if(Global.isShow==0)return "";

        Map map=new HashMap();
        map.put("province",GaodeManager.province);
        map.put("city",GaodeManager.city);
        map.put("district",GaodeManager.district);

        JSONObject jsonObject=new JSONObject(map);
        Log.d("==getLocationInfo",jsonObject.toString());
        return jsonObject.toString();
    }

    public static void showChangZhuNoti() {
        Util.showChangZhuNotify(context);
    }


}
