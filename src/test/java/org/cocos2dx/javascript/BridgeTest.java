/*
 * Calls the bridge's static Utility methods while the game activity is on top and checks each
 * system effect through Robolectric shadows: the recorded permission request, the intent that the
 * positive button of the rating and update dialogs starts, the ongoing flag on the posted
 * notification, and an analytics call that must run through the main looper without throwing. Each
 * check reads the shadow state that the call just before it left, so the calls stay in this order.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bridge's calls that ask the system: location permission, rating and update dialogs, the
 * resident notification and an analytics event (the real UMeng SDK).
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    /**
     * Idles once so the dialog the call posted is showing, clicks its positive button, then idles
     * again so the click handler's startActivity is recorded before the started intent is popped;
     * it relies on the latest alert dialog being the one just opened.
     */
    private static Intent confirm(Activity game) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void systemCallsFromTheGame() throws Exception {
        // The channel is set before launch, which with "oppo" settles on the game activity.
        ChannelSDK.channel = "oppo";
        Activity game = StartApp.launch();

        Utility.initGaoDeSDK();
        ShadowActivity.PermissionsRequest ask = shadowOf(game).getLastRequestedPermission();
        assertEquals(77700, ask.requestCode);
        assertArrayEquals(SplashActivity.NEED_PERMISSIONS, ask.requestedPermissions);
        // Pops the intent the permission flow started, so the later confirm calls read their
        // dialog's intent and not this one.
        shadowOf(game).getNextStartedActivity();

        Utility.showHaoPingDialog();
        assertEquals("market://details?id=" + game.getPackageName(), confirm(game).getDataString());
        Utility.showUpdateDialog("1.4.0", "修复问题", "https://example.com/warmly.apk");
        // Kept before confirm so its message can still be read after the click.
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("https://example.com/warmly.apk", confirm(game).getDataString());
        assertEquals("修复问题", shadowOf(update).getMessage().toString());

        Utility.showChangZhuNoti();
        NotificationManager nm = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification the manager holds is taken as the resident one;
        // FLAG_ONGOING_EVENT set means it is posted as ongoing.
        Notification resident = shadowOf(nm).getAllNotifications().get(0);
        assertTrue((resident.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        Utility.sendEventInfo("level_up", "{\"level\":3}");
        // Runs any main-thread work the event posted; with no assertion the test fails here only
        // if that work throws.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
