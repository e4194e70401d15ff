/*
 * Robolectric tests that launch the app, against a local BackendServer or an unreachable address,
 * and check which screen ends up on top. The outcome depends on the backend's show_a answer, the
 * channel, network errors and the privacy dialog. setUp sets the static ChannelSDK.channel to
 * "official", and a test may change it before launching. tearDown stops any server a test left in
 * the backend field. faceA decides what counts as face A, and AppActivity on top stands for face
 * B.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.cocos2dx.javascript.activity.MainActivity;
import org.cocos2dx.javascript.activity.MyWebViewActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start and its routes, from a tap on the app's icon, with a local server for the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Holds the running server or null; a test that stops the server itself must also null this
     * field, as at 72-73, so tearDown does not stop it twice.
     */
    private BackendServer backend;

    /**
     * The first argument, 1, is passed through to StartApp.backend unchanged, and showA is what
     * the server returns as show_a.
     */
    private void backend(int showA) throws Exception {
        backend = StartApp.backend(1, showA);
    }

    @Before
    public void setUp() {
        // The channel is a static field that tests overwrite, so without this reset a channel such
        // as "vivo" would carry into the next test.
        ChannelSDK.channel = "official";
    }

    @After
    public void tearDown() {
        // Tests such as networkErrorGivesFaceAAndAToast and disagreeThenQuitCloses start no
        // server, so the field can be null here.
        if (backend != null) {
            backend.stop();
        }
    }

    private static boolean faceA(Activity activity) {
        // A MainActivity whose layout lacks tab_home, for example while the privacy dialog is up,
        // does not count as face A.
        return activity instanceof MainActivity && activity.findViewById(R.id.tab_home) != null;
    }

    @Test
    public void showA1GivesFaceAAndAUserId() throws Exception {
        backend(1);
        Activity top = StartApp.launch();
        assertTrue(faceA(top));
        // The stored "randomid" must be exactly seven digits, so "0123456" passes and "123456"
        // fails.
        assertTrue(Util.getLocalDataS(top, "randomid", "").matches("\\d{7}"));
    }

    @Test
    public void showA0AndTheGameChannelsGiveFaceB() throws Exception {
        backend(0);
        assertTrue(StartApp.launch() instanceof AppActivity);
        // After stopping the backend, the app is pointed at port 1 on loopback, and the "vivo"
        // channel must still give face B with no backend reply.
        backend.stop();
        backend = null;
        StartApp.pointAt("http://127.0.0.1:1/");
        ChannelSDK.channel = "vivo";
        assertTrue(StartApp.launch() instanceof AppActivity);
    }

    @Test
    public void replyAfterTheAppWentToTheBackgroundStillGivesFaceA() throws Exception {
        backend(1);
        ChannelSDK.channel = "huawei";
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        // Pausing, stopping and saving state put the activity in the background before
        // checkShowFace runs with an empty argument.
        app.pause().stop().saveInstanceState(new Bundle());
        app.get().checkShowFace("");
        assertTrue(faceA(StartApp.settle(app.get())));
    }

    @Test
    public void networkErrorGivesFaceAAndAToast() throws Exception {
        StartApp.pointAt("http://127.0.0.1:1/");
        assertTrue(faceA(StartApp.launch()));
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyLinksThenAgreeGoesOnAndIsRemembered() throws Exception {
        backend(1);
        ChannelSDK.channel = "huawei";
        Activity top = StartApp.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // On "huawei" the privacy dialog comes first, so face A must not be on top yet.
        assertTrue(dialog.isShowing() && !faceA(top));

        TextView content = dialog.findViewById(R.id.content_agree_tv);
        Spanned text = (Spanned) content.getText();
        // The content must hold exactly two clickable spans; the one covering the first character
        // of 《隐私政策》 is the privacy link.
        assertEquals(2, text.getSpans(0, text.length(), ClickableSpan.class).length);
        int privacy = text.toString().indexOf("《隐私政策》");
        text.getSpans(privacy, privacy + 1, ClickableSpan.class)[0].onClick(content);
        Intent page = shadowOf(top).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Constants.PRIVACY, page.getStringExtra("url"));

        // Agreeing must close the dialog, store isagree_privacy as true and lead to face A, and a
        // fresh launch at 117 must give face A again.
        dialog.findViewById(R.id.agree_in).performClick();
        top = StartApp.settle(top);
        assertTrue(faceA(top) && !dialog.isShowing());
        assertTrue(Util.getLocalDataB(top, "isagree_privacy", false));
        assertTrue(faceA(StartApp.launch()));
    }

    @Test
    public void disagreeThenQuitCloses() throws Exception {
        ChannelSDK.channel = "xiaomi";
        Activity top = StartApp.launch();
        Dialog first = ShadowDialog.getLatestDialog();
        // The first "dont_agree" must open a different, second dialog that has an agree_look
        // button.
        first.findViewById(R.id.dont_agree).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertNotNull(second.findViewById(R.id.agree_look));
        second.findViewById(R.id.dont_agree).performClick();
        assertTrue(top.isFinishing() && !second.isShowing());
        // The activity is finishing, so the flag is read through the application context and must
        // still be false.
        assertTrue(!Util.getLocalDataB(RuntimeEnvironment.getApplication(), "isagree_privacy", false));
    }

    @Test
    public void disagreeThenLookAgainGoesOnWithoutConsent() throws Exception {
        backend(1);
        ChannelSDK.channel = "honor";
        Activity top = StartApp.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.dont_agree).performClick();
        // "Look again" continues to face A, but consent stays unstored.
        ShadowDialog.getLatestDialog().findViewById(R.id.agree_look).performClick();
        assertTrue(faceA(StartApp.settle(top)));
        assertTrue(!Util.getLocalDataB(top, "isagree_privacy", false));
    }
}
