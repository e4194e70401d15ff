/*
 * Holds the per-network ad weight settings and the ad display calls that the game side invokes as
 * static methods. initTopOnSdk configures and starts the TopOn SDK with the channel and app
 * credentials. initAllAdRate overwrites the weights from a JSON string, stores that string locally
 * and then calls init on the shared instance. The show and banner methods post their work to the
 * UI thread of AppActivity.appActivity, so that activity must exist before they are called. The
 * skip-button and video-tip flags are written to shared static state that GlobalActivityLifecycle
 * and Global hold.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.anythink.core.api.ATSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAdManager {


    /**
     * Weights per network (tt, ks, gdt) and per ad kind. The tt ones start with defaults, and the
     * ks and gdt ones stay 0 until initAllAdRate reads them.
     */
    public static int ttRewardVideoRate = 80;
    public static int ttOpenScreenRate = 80;
    public static int ttInfoDrawRate = 80;
    public static int ttBannerRate = 50;
    public static int ttInsertScreenRate = 80;//插屏广告权重

    public static int ksInsertScreenRate;
    public static int ksRewardVideoRate;
    public static int ksOpenScreenRate;
    public static int ksInfoDrawRate;

    public static int gdtRewardVideoRate;
    public static int gdtOpenScreenRate;
    public static int gdtInfoDrawRate;
    public static int gdtBannerRate;
    public static int gdtInsertScreenRate;


    /**
     * Shared instance, created on the first getInstance call and returned on every later one.
     */
    public static MyAdManager myAdManager;

    public float preWXinXi = 0;
    public float preHXinXi = 0;

    public int screenHeight = 0;


    public static MyAdManager getInstance() {
        if (myAdManager == null) {
            myAdManager = new MyAdManager();
        }
        return myAdManager;
    }


    public void init(boolean needSaoMa) {

    }

    public void initTopOnSdk(Application application){
        ATSDK.setNetworkLogDebug(false);
        ATSDK.setChannel(ChannelSDK.channel);
        // Logging and channel are set before init, and start runs only after init has received the
        // app id and key.
        ATSDK.init(application, Constants.toponAppid,Constants.toponAppKey);

        ATSDK.start();
    }


    public static void initRate(String ttRate) {
        Log.i("===initRate=", ttRate);
    }

    /**
     * Expects an object with keys kp, jl, ys, cp and banner, each holding integer weights under
     * csj, ks and gdt. For example, jl {"csj":60,"ks":20,"gdt":20} sets ttRewardVideoRate to 60,
     * ksRewardVideoRate to 20 and gdtRewardVideoRate to 20. No ks value is read from banner.
     */
    public void initAllAdRate(String ttRate, Activity activity, boolean needSaoMa) {
        if (ttRate != "" && ttRate != null) {
            // Any missing key or non-integer value throws JSONException. Weights assigned before
            // that point keep their new values and later ones keep their old values, and the
            // string is neither saved nor passed on to init.
            try {
                JSONObject rateAll = new JSONObject(ttRate);
                JSONObject kpRates = rateAll.getJSONObject("kp");
                JSONObject jlRates = rateAll.getJSONObject("jl");
                JSONObject ysRates = rateAll.getJSONObject("ys");
                JSONObject cpRates = rateAll.getJSONObject("cp");
                JSONObject bannerRates = rateAll.getJSONObject("banner");

                ttRewardVideoRate = jlRates.getInt("csj");
                ttOpenScreenRate = kpRates.getInt("csj");
                ttInfoDrawRate = ysRates.getInt("csj");
                ttBannerRate = bannerRates.getInt("csj");
                ttInsertScreenRate = cpRates.getInt("csj");


                ksRewardVideoRate = jlRates.getInt("ks");
                ksOpenScreenRate = kpRates.getInt("ks");
                ksInfoDrawRate = ysRates.getInt("ks");
                ksInsertScreenRate = cpRates.getInt("ks");


                gdtRewardVideoRate = jlRates.getInt("gdt");
                gdtOpenScreenRate = kpRates.getInt("gdt");
                gdtInfoDrawRate = ysRates.getInt("gdt");
                gdtBannerRate = bannerRates.getInt("gdt");
                gdtInsertScreenRate = cpRates.getInt("gdt");


                Log.i("==initAllAdRate=", ttRewardVideoRate + "=" + ttOpenScreenRate + "=" + ttInfoDrawRate + "=" + ttBannerRate
                        + "=" + ttInsertScreenRate);

                // The raw JSON is saved under "ADRATE" only after every weight has parsed.
                Util.saveLocalDataS(activity, "ADRATE", ttRate);

                MyAdManager.getInstance().init(needSaoMa);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    public static void setJumpADButton(boolean isShow) {
        Log.i("===setJumpADButton=", isShow + "");
        // View visibility must be changed on the UI thread, so the change is posted there.
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            public void run() {
                View jumpAdLayout = GlobalActivityLifecycle.jumpAdLayout;
                // If the skip layout does not exist yet, the call does nothing.
                if (jumpAdLayout == null) {
                    return;
                }
                if (isShow) {
                    jumpAdLayout.setVisibility(View.VISIBLE);
                } else {
                    // GONE also frees the layout's space, unlike INVISIBLE.
                    jumpAdLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    public static void setCanJumpAD(boolean ret) {
        Log.i("===setADJump=", ret + "");
        Global.isCanJump = ret;

    }

    public static void showVideoTips(boolean ret) {
        Log.i("===showVideoTips=", ret + "");
        Global.showVideoTips = ret;

    }

    public static void showInsertAd() {
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            public void run() {

            }
        });

    }

    public static void showVideo() {
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            public void run() {
                // The launch is posted to the UI thread, so this can be called from any thread.
                AppActivity.appActivity.startActivity(new Intent(AppActivity.appActivity, FullscreenVideoActivity.class));
            }
        });
    }


    public static void showBannerAd() {
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            public void run() {

            }
        });
    }

    public static void removeBannerAd() {

        AppActivity.appActivity.runOnUiThread(new Runnable() {
            public void run() {
                // Clears the banner views and hides the container with INVISIBLE, which keeps its
                // layout space.
                AppActivity.appActivity.bannerLayout.removeAllViews();
                AppActivity.appActivity.bannerLayout.setVisibility(View.INVISIBLE);

            }
        });


    }
}
