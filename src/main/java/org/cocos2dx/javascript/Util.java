/*
 * Stateless helpers grouped by concern. All storage goes through one private preferences file.
 * Networking is a blocking HttpURLConnection POST. Device readers turn a refusal, an exception or
 * an absent value into an empty string. The dialogs and the notification hand control to the
 * system through intents.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.NotificationCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Local storage, network, screen units and device helpers.
 */
public class Util {
    /**
     * The one preferences file that holds everything the app stores.
     */
    public static final String SP_NAME = "warmly_data";
    /**
     * Fixed identifiers shared by every showChangZhuNotify call.
     */
    private static final String NOTIFY_CHANNEL = "resident";
    private static final int NOTIFY_ID = 1001;

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveLocalDataS(Context context, String key, String value) {
        // apply writes to disk asynchronously, but the getters see the new value at once.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getLocalDataS(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveLocalDataB(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getLocalDataB(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    /**
     * Posts params as a form body and returns the response body; a status other than 2xx throws.
     */
    public static String sendPost(String url, String params) throws IOException {
        // Blocks until the whole response is read, allowing up to 10 s to connect and 10 s per
        // read. It must not run on the main thread, where Android throws
        // NetworkOnMainThreadException.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                // params must already be URL-encoded key=value pairs joined by &. They are sent
                // unchanged, as UTF-8 bytes.
                out.write(params.getBytes(StandardCharsets.UTF_8));
            }
            // Integer division groups status codes into classes: 201/100 is 2 and passes, while
            // 404/100 is 4 and throws.
            if (conn.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // Copies the body in 4 KiB chunks until read signals the end of the stream.
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            // Runs on every path, including the thrown status error, so the connection is always
            // released.
            conn.disconnect();
        }
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds a positive value to the nearest pixel. For example,
        // 10 dp at density 2.75 is 27.5, plus 0.5 gives 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        // The same rounding in reverse: 28 px at density 2.75 is about 10.18, and adding 0.5 gives
        // 10.68, which truncates to 10 dp.
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the system's own dimension by name. getIdentifier returns 0 when the name is
        // absent, which gives a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getClipboardContent(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        // On Android 10 and later an app without focus gets a null clip, so the method returns
        // empty.
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // Only the first item is read. coerceToText also yields text for URI or intent items.
        return String.valueOf(clip.getItemAt(0).coerceToText(context));
    }

    public static void showAppStoreEvaluateDialog(Context context) {
        // The positive button opens this app's own store page through a market: URL, whichever
        // store handles it.
        new AlertDialog.Builder(context)
                .setTitle("给个好评吧")
                .setMessage("喜欢这个应用的话，去应用商店给我们打个分吧！")
                .setPositiveButton("去评分", (dialog, which) -> openUrl(context, "market://details?id=" + context.getPackageName()))
                .setNegativeButton("以后再说", null)
                .show();
    }

    public static void showUpdateDialog(Context context, String version, String remark, String url) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + version)
                .setMessage(remark)
                .setPositiveButton("立即更新", (dialog, which) -> openUrl(context, url))
                .setNegativeButton("取消", null)
                .show();
    }

    private static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a context that is not an activity, such as the Application, start the
        // viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Empty where the system refuses to give the device id.
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId needs READ_PHONE_STATE, and from Android 10 it throws SecurityException
            // for ordinary apps. In both cases the caller gets an empty string.
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidID(Context context) {
        // From Android 8, ANDROID_ID differs per app signing key and user.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getWLANMACAddress(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Recent Android versions hide the real hardware address from this call.
            String mac = wm.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersionName(Context context) {
        try {
            // Any lookup failure yields an empty string, but a versionName that was never set
            // still comes back as null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Posts the app's resident notification, which the user cannot swipe away.
     */
    public static void showChangZhuNotify(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from Android 8. Creating an id that already exists does not
            // make a second channel.
            nm.createNotificationChannel(new NotificationChannel(NOTIFY_CHANNEL, "常驻通知", NotificationManager.IMPORTANCE_LOW));
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Tapping the notification relaunches the app through its launcher intent. FLAG_IMMUTABLE
        // is required when targeting Android 12 or later.
        PendingIntent pi = PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context, NOTIFY_CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("点击回到游戏")
                .setContentIntent(pi)
                .setOngoing(true)
                .build();
        // Reusing NOTIFY_ID makes a repeated call update the existing notification instead of
        // adding another.
        nm.notify(NOTIFY_ID, notification);
    }
}
