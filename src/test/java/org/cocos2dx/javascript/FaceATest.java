package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.cocos2dx.javascript.activity.AboutMeActivity;
import org.cocos2dx.javascript.activity.CancelAccountActivity;
import org.cocos2dx.javascript.activity.MyWebViewActivity;
import org.cocos2dx.javascript.fragment.DrawLotsFragment;
import org.cocos2dx.javascript.fragment.HomeFragment;
import org.cocos2dx.javascript.fragment.MineFragment;
import org.cocos2dx.javascript.fragment.PlantingRecordFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Face A's screens, reached as a user does: launch to face A, then tabs and rows. */
@RunWith(RobolectricTestRunner.class)
public class FaceATest {
    private BackendServer backend;
    private Activity main;

    @Before
    public void faceA() throws Exception {
        ChannelSDK.channel = "official";
        // Set before launch, because later tests expect this value stored under "oaid" and sent as
        // the end of the feedback openid.
        System.setProperty("oaid", "dev42");
        backend = StartApp.backend(1, 1);
        main = StartApp.launch();
        // A tab view being present shows launch reached face A and not the game.
        assertNotNull(main.findViewById(R.id.tab_home));
    }

    @After
    public void stop() {
        backend.stop();
        System.clearProperty("oaid");
    }

    /**
     * Returns the activity so a click can be passed straight into StartApp.settle, as the About
     * tests do.
     */
    private static Activity click(Activity a, int id) {
        click(a.findViewById(id));
        return a;
    }

    private static void click(View v) {
        v.performClick();
        // idleFor moves the looper clock on by a second, so work posted with a delay inside that
        // second also runs, not only work due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static Intent next() {
        // Each call removes the intent it returns, so calls walk the started intents in order and
        // give null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The intent opens the web screen on the page, and a shipped page exists with the title in it. */
    private void page(Intent i, String title, String url) throws Exception {
        assertEquals(MyWebViewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(title, i.getStringExtra("title"));
        assertEquals(url, i.getStringExtra("url"));
        if (url.startsWith("file:///android_asset/")) {
            String html = new String(main.getAssets().open(url.substring(22)).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(url, html.contains(title));
        }
    }

    /**
     * Gives the colour of the middle pixel of the image's bitmap, or 0 while the drawable is not a
     * BitmapDrawable, so the wait loop keeps polling until an icon is in place.
     */
    private static int centre(Activity a, int id) {
        Drawable d = ((ImageView) a.findViewById(id)).getDrawable();
        Bitmap b = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
        return b == null ? 0 : b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void tabsShowTheirFragmentAndColourTheChosenTab() throws Exception {
        int[] tabs = {R.id.tab_planting_record, R.id.tab_home, R.id.tab_study, R.id.tab_square};
        int[] texts = {R.id.planting_record_tv, R.id.home_tv, R.id.study_tv, R.id.square_tv};
        int[] icons = {R.id.planting_record_img, R.id.home_img, R.id.study_img, R.id.square_img};
        Class<?>[] shown = {PlantingRecordFragment.class, HomeFragment.class, DrawLotsFragment.class, MineFragment.class};
        // Home comes first and the first tab last, so each of the four tabs is chosen once and the
        // choice moves away from every tab.
        for (int chosen : new int[]{1, 2, 3, 0}) {
            click(main, tabs[chosen]);
            List<Class<?>> visible = new ArrayList<>();
            for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) visible.add(f.getClass());
            }
            assertEquals(List.of(shown[chosen]), visible);
            // Slots 0–3 hold the label colours and 4–7 the centre pixels of the icons; got starts
            // all zero and never equals want, so the loop below runs at least once.
            int[] want = new int[8], got = new int[8];
            for (int i = 0; i < 4; i++) {
                want[i] = i == chosen ? 0xFFFA9F35 : 0xFF707070;
                want[i + 4] = i == chosen ? 0xFFFA9F35 : 0xFFB0B0B0; // checked / unchecked icon
            }
            // Polls up to 150 times at 20 ms, about three seconds of real time, and stops early
            // once every colour matches; the assertion after the loop reports whatever was last
            // read.
            for (int t = 0; t < 150 && !Arrays.equals(want, got); t++) {
                Thread.sleep(20); // Glide decodes the icons off the main thread
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < 4; i++) {
                    got[i] = ((TextView) main.findViewById(texts[i])).getCurrentTextColor();
                    got[i + 4] = centre(main, icons[i]);
                }
            }
            assertArrayEquals(want, got);
        }
    }

    @Test
    public void gardenTapOpensItsPageByGet() throws Exception {
        click(main, R.id.tab_home);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Page suffixes in adapter order: row i must open home_xcy_<suffix>.html under the title
        // it shows.
        String[] pages = {"pg", "ts", "ls", "pts", "yzs", "lzs"};
        Intent open = null;
        for (int i = 0; i < pages.length; i++) {
            list.scrollToPosition(i);
            // Scrolling and idling binds the row, because findViewHolderForAdapterPosition finds
            // only rows that are laid out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            click(item);
            open = next();
            page(open, ((TextView) item.findViewById(R.id.titleTv)).getText().toString(),
                    "file:///android_asset/files/home_xcy_" + pages[i] + ".html");
        }
        // Only the last intent, row 5 with the lzs page, is built into the web screen to check its
        // title bar and the url the WebView loaded.
        Activity web = Robolectric.buildActivity(MyWebViewActivity.class, open).setup().get();
        assertEquals("李子树种植", text(web, R.id.title));
        assertEquals("file:///android_asset/files/home_xcy_lzs.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void pageChangeMovesTheIndicator() {
        click(main, R.id.tab_study);
        LinearLayout dots = main.findViewById(R.id.ll_indicator);
        // With eight dots, page 11 selects dot 11 mod 8 = 3, which the loop below expects to be
        // the only checked one.
        assertEquals(8, dots.getChildCount());
        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View tomato = null;
        // The pager holds only a few pages around the current one as children, so the page is
        // found among them by its title.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((TextView) pager.getChildAt(i).findViewById(R.id.vp_item_title)).getText().toString().equals("西红柿")) {
                tomato = pager.getChildAt(i);
            }
        }
        assertTrue(((TextView) tomato.findViewById(R.id.vp_item_desc)).getText().toString().contains("茄红素"));
        for (int i = 0; i < 8; i++) {
            assertEquals(i == 3 ? R.drawable.indicator_bg : R.drawable.indicator_bg_uncheck,
                    shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void mineShowsIdAndRowsOpenTheirScreens() throws Exception {
        click(main, R.id.tab_square);
        String id = Util.getLocalDataS(main, "randomid", "");
        // The stored random id must be exactly seven digits, and the row shows it after "ID: ".
        assertTrue(id.matches("\\d{7}"));
        assertEquals("ID: " + id, text(main, R.id.user_id));
        click(main, R.id.suggess_rl);
        page(next(), "意见反馈", Constants.SUGGESS);
        click(main, R.id.about_rl);
        assertEquals(AboutMeActivity.class.getName(), next().getComponent().getClassName());
        click(main, R.id.user_rl);
        page(next(), "用户协议", Constants.AGREEMENT);
        click(main, R.id.person_rl);
        page(next(), "隐私政策", Constants.PRIVACY);
    }

    @Test
    public void aboutRowsOpenTheirScreensAndTheSettingsDialog() throws Exception {
        click(main, R.id.tab_square);
        // settle builds the About screen from the intent the row click started, which also removes
        // that intent from the queue.
        Activity about = StartApp.settle(click(main, R.id.about_rl));
        click(about, R.id.otherlist_rl);
        page(next(), "第三方SDK列表", Constants.SDKLIST);
        click(about, R.id.apppre_rl);
        page(next(), "权限说明", Constants.PERMISSIONDESCRIPTION);
        click(about, R.id.exit_rl);
        assertEquals(CancelAccountActivity.class.getName(), next().getComponent().getClassName());
        click(about, R.id.backpre_rl);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.cancel_tv));
        assertFalse(dialog.isShowing());
        // Cancel only closes the dialog and starts nothing.
        assertNull(next());
        click(about, R.id.backpre_rl);
        dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.sure_tv));
        assertFalse(dialog.isShowing());
        Intent settings = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Confirming opens the system page of the app's details for this package.
        assertEquals("package:" + about.getPackageName(), settings.getDataString());
        click(about, R.id.back);
        assertTrue(about.isFinishing());
    }

    @Test
    public void cancelAccountClearsWhatWasStoredAndCloses() throws Exception {
        click(main, R.id.tab_square);
        // Read inside out: the About row opens About, settle builds it, its exit row is clicked,
        // and settle builds the cancel screen from that intent.
        Activity cancel = StartApp.settle(click(StartApp.settle(click(main, R.id.about_rl)), R.id.exit_rl));
        assertEquals("dev42", Util.getLocalDataS(main, "oaid", ""));
        // Extra keys are stored so that the emptiness check shows the whole preferences file was
        // cleared, not only the keys launch wrote.
        Util.saveLocalDataS(main, "wechat_token", "t");
        Util.saveLocalDataB(main, "isagree_privacy", true);
        click(cancel, R.id.confirm_tv);
        assertTrue(main.getSharedPreferences(Util.SP_NAME, 0).getAll().isEmpty());
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertTrue(cancel.isFinishing());
    }

    /**
     * PostShadow takes the place of WebView.postUrl, so the posted url and body can be read back.
     */
    @Test
    @Config(shadows = PostShadow.class)
    public void feedbackPostsTheUserAndOverlayHidesPast60() throws Exception {
        click(main, R.id.tab_square);
        Activity web = StartApp.settle(click(main, R.id.suggess_rl));
        WebView view = web.findViewById(R.id.webView);
        PostShadow shadow = Shadow.extract(view);
        assertEquals("意见反馈", text(web, R.id.title));
        assertEquals(Constants.SUGGESS, shadow.url);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
        String body = new String(shadow.data, StandardCharsets.UTF_8);
        // The body must start with the guest nickname and end with an openid built from the oaid
        // set in faceA; the middle is not checked.
        assertTrue(body, body.startsWith("nickname=游客&") && body.endsWith("&openid=tuxiaocao_dev42"));
        // No loaded url shows the page was posted, not loaded.
        assertNull(shadow.getLastLoadedUrl());
        View overlay = web.findViewById(R.id.progress_bar_rl);
        // The boundary case: progress 60 leaves the overlay showing and 61 hides it.
        shadow.getWebChromeClient().onProgressChanged(view, 60);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(view, 61);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    /**
     * Records the arguments of the last postUrl call and loads nothing; the fields are
     * package-private so tests in this package read them directly.
     */
    @Implements(WebView.class)
    public static class PostShadow extends ShadowWebView {
        String url;
        byte[] data;

        @Implementation
        protected void postUrl(String url, byte[] data) {
            this.url = url;
            this.data = data;
        }
    }
}
