/*
 * Tests the game face and its bridge: game() sets the oppo channel, launches and expects
 * AppActivity, and js() reads the Cocos2dxJS log lines that start with a prefix, to see which
 * script calls the bridge made. After each test the channel and Global.isShow are put back, since
 * static fields outlive a single test in the class.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import backend.BackendServer;

import static org.cocos2dx.javascript.StartApp.launch;
import static org.cocos2dx.javascript.StartApp.settle;
import static org.cocos2dx.javascript.StartApp.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Face B: the game screen and the bridge its scripts call. Utility reads its context once when the
 * class loads, as the game's first call does; the tests run in name order and bridgeOnTheGame is the
 * first that loads it, so it gets that test's game activity.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FaceBTest {
    /**
     * Every slot and network gets its own number from 1 to 14, so each asserted field shows which
     * entry it read: jl.csj gives 4 for ttRewardVideoRate and banner.csj gives 13 for
     * ttBannerRate.
     */
    private static final String RATES = "{\"kp\":{\"csj\":1,\"ks\":2,\"gdt\":3},\"jl\":{\"csj\":4,\"ks\":5,\"gdt\":6},"
            + "\"ys\":{\"csj\":7,\"ks\":8,\"gdt\":9},\"cp\":{\"csj\":10,\"ks\":11,\"gdt\":12},\"banner\":{\"csj\":13,\"gdt\":14}}";

    @After
    public void reset() {
        ChannelSDK.channel = "official";
        Global.isShow = 0;
    }

    private static Activity game() throws Exception {
        ChannelSDK.channel = "oppo";
        Activity top = launch();
        assertTrue(top instanceof AppActivity);
        return top;
    }

    private static List<String> js(String start) {
        return ShadowLog.getLogsForTag("Cocos2dxJS").stream().map(l -> l.msg)
                .filter(m -> m.startsWith(start)).collect(Collectors.toList());
    }

    @Test
    public void oppoChannelOpensTheGame() throws Exception {
        Activity game = game();
        assertSame(game, AppActivity.appActivity);
    }

    @Test
    @Config(shadows = FaceATest.PostShadow.class)
    public void bridgeOnTheGame() throws Exception {
        // is_show 0 is why Global.isShow still reads 0 after launch.
        BackendServer backend = StartApp.backend(0, 0);
        try {
            Activity game = launch();
            assertTrue(game instanceof AppActivity);

            Utility.copyToClipboard("邀请码 A7");
            assertEquals("邀请码 A7", Utility.getClipboardContent());
            assertEquals("900150983cd24fb0d6963f7d28e17f72", Utility.getMD5Code("abc"));
            Utility.getAuthorization("tok-1");
            assertEquals("tok-1", Util.getLocalDataS(game, "wechat_token", ""));

            assertEquals(0, Global.isShow);
            // While isShow is 0, MAC and location come back empty; once it is 1, the location
            // answer holds a province key.
            assertEquals("", Utility.getMac());
            assertEquals("", Utility.getLocationInfo());
            Global.isShow = 1;
            assertTrue(Utility.getLocationInfo().contains("\"province\""));

            Utility.setLoginfo("level 3");
            // Exactly one script call must carry the log text.
            assertEquals(1, js("UtilityG.setLog('level 3')").size());

            Utility.openKefu("在线客服", Constants.SUGGESS, "uid=7&name=abc");
            // openKefu starts the feedback screen, and settle builds it from that intent.
            Activity kefu = settle(game);
            assertTrue(kefu instanceof TuXiaoChaoFeedbackActivity);
            assertTrue(texts(kefu.getWindow().getDecorView()).contains("在线客服"));
            FaceATest.PostShadow web = Shadow.extract(kefu.findViewById(R.id.webView));
            // Joins the posted url and body so a single assertion checks both.
            assertEquals(Constants.SUGGESS + " uid=7&name=abc", web.url + " " + new String(web.data));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void adRates() throws Exception {
        Activity game = game();
        // A "start" line under the ATSDK tag shows the ad SDK was started during launch.
        assertTrue(ShadowLog.getLogsForTag("ATSDK").stream().anyMatch(l -> l.msg.equals("start")));
        // A child is added first so removeBannerAd has something to remove; after the call the
        // layout is empty and invisible.
        AppActivity.appActivity.bannerLayout.addView(new TextView(game));
        MyAdManager.removeBannerAd();
        assertEquals(0, AppActivity.appActivity.bannerLayout.getChildCount());
        assertEquals(View.INVISIBLE, AppActivity.appActivity.bannerLayout.getVisibility());

        MyAdManager.getInstance().initAllAdRate(RATES, game, false);
        assertEquals(4, MyAdManager.ttRewardVideoRate);
        assertEquals(13, MyAdManager.ttBannerRate);
        assertEquals(2, MyAdManager.ksOpenScreenRate);
        assertEquals(9, MyAdManager.gdtInfoDrawRate);
        assertEquals(RATES, Util.getLocalDataS(game, "ADRATE", ""));

        // ys lacks "ks": the fields before ksInfoDrawRate take the new values, it and later ones keep the old
        String noYsKs = RATES.replaceAll(":(\\d)", ":2$1").replace("\"ks\":28,", "");
        // The regex puts a 2 in front of every number (1 becomes 21, 13 becomes 213), and ys.ks,
        // by then 28, is dropped: the new values reach ttBannerRate at 213 and ksOpenScreenRate at
        // 22, while ksInfoDrawRate keeps 8, ksInsertScreenRate 11 and gdtBannerRate 14.
        MyAdManager.getInstance().initAllAdRate(noYsKs, game, false);
        assertEquals(213, MyAdManager.ttBannerRate);
        assertEquals(22, MyAdManager.ksOpenScreenRate);
        assertEquals(8, MyAdManager.ksInfoDrawRate);
        assertEquals(11, MyAdManager.ksInsertScreenRate);
        assertEquals(14, MyAdManager.gdtBannerRate);
        // The stored string is still the first one, not the altered one.
        assertEquals(RATES, Util.getLocalDataS(game, "ADRATE", ""));
    }

    @Test
    public void rewardVideo() throws Exception {
        Activity game = game();
        MyAdManager.showVideo();
        Activity video = settle(game);
        assertTrue(video instanceof FullscreenVideoActivity);
        TextView skip = video.findViewById(com.drabetro.warmly.R.id.skip_tv);
        // The countdown starts at 15, and the pause and resume below come before any time passes.
        assertEquals("浏览15可立即领奖｜跳过", skip.getText().toString());
        Instrumentation life = ShadowInstrumentation.getInstrumentation();
        life.callActivityOnPause(video);
        life.callActivityOnResume(video);

        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // After 14.5 simulated seconds the counter reads 1 with no reward sent; one more second
        // reaches the reward text.
        main.idleFor(Duration.ofMillis(14_500));
        assertEquals("浏览1可立即领奖｜跳过", skip.getText().toString());
        assertEquals(0, js("MyAdManagerG.onReward(").size());
        main.idleFor(Duration.ofSeconds(1));
        assertEquals("奖励已领取｜跳过", skip.getText().toString());
        life.callActivityOnStop(video);
        life.callActivityOnStart(video);
        // A stop and start followed by twenty more seconds must still leave exactly one reward and
        // one play-start call.
        main.idleFor(Duration.ofSeconds(20));
        List<String> reward = js("MyAdManagerG.onReward(");
        List<String> start = js("MyAdManagerG.onRewardedVideoAdPlayStart(");
        assertEquals(1, reward.size());
        assertEquals(1, start.size());
        // Stripping every non-digit from the play-start call leaves its 10-digit show id, which
        // the reward call must carry as showId.
        String id = start.get(0).replaceAll("\\D", "");
        assertEquals(10, id.length());
        assertEquals("MyAdManagerG.onReward('{\"showId\":\"" + id + "\"}')", reward.get(0));
        assertEquals("奖励已领取｜跳过", skip.getText().toString());

        // Skipping once the reward is given finishes the video screen.
        skip.performClick();
        assertTrue(video.isFinishing());
    }
}
