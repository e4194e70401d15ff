/*
 * Plays the bundled ad video full screen through ExoPlayer while a 15-second countdown runs on the
 * skip label, then reports a reward to the game's JavaScript. onCreate wires the views and draws a
 * random show id. onStart builds the player once, sends a play-start message and starts the
 * countdown. onPause and onStop cancel the countdown, and onResume or onStart continue it from
 * remainingMillis. Both JavaScript messages carry the same show id.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.drabetro.warmly.R;

import java.util.Random;

import org.cocos2dx.javascript.topon.TopOnCallbackBean;

/**
 * 全屏视频页。
 *
 * - 播放本地视频，倒计时结束后回调 onReward。
 */
public class FullscreenVideoActivity extends Activity {

    /**
     * Created lazily in onStart and kept across stop/start cycles, so playback keeps its position;
     * released only in onDestroy.
     */
    private ExoPlayer player;
    private PlayerView playerView;
    private TextView skipTv;
    private ImageView imageType;

    /**
     * Non-null only while a countdown runs, which is what onResume checks before starting another.
     */
    private CountDownTimer timer;
    /**
     * Carries the time left across pauses; zero means the reward was already sent.
     */
    private long remainingMillis = TOTAL;
    private static final long TOTAL = 15_000L;
    private static final long INTERVAL = 1_000L;
    /**
     * Set once in onCreate so the play-start and reward messages share one id.
     */
    private String showId = "";

    private void cancelCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void openBaidu() {
        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.baidu.com"));
        startActivity(it);
    }

    private void setupSkipClick() {
        // 点击“跳过”立即关闭页面
        skipTv.setOnClickListener(v -> {
            finish();
        });
    }

    private void startOrResumeCountdown() {
        // Once the reward has fired, a restart only restores the claimed label and never sends
        // onReward again.
        if (remainingMillis <= 0) {
            skipTv.setText("奖励已领取｜跳过");
            return;
        }

        // onStart and, after an onPause alone, onResume continue the countdown from where it stopped.
        timer = new CountDownTimer(remainingMillis, INTERVAL) {
            @Override public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                long secLeft = millisUntilFinished / 1000L; // 0..14
                // The label rounds up, e.g. 14,300 ms left gives secLeft 14 and shows 15, while
                // 300 ms left shows 1.
                skipTv.setText("浏览" + (secLeft + 1) + "可立即领奖｜跳过");
            }
            @Override public void onFinish() {
                // Zeroing makes later restarts skip the timer.
                remainingMillis = 0;
                // The bean built from showId is serialized by Gson and embedded as a single-quoted
                // string argument in the JavaScript call.
                Utility.callJavaScript(
                        String.format("MyAdManagerG.onReward('%s')",
                                GsonSingleton.getInstance().toJson(new TopOnCallbackBean().fakerData(showId)))
                );

                skipTv.setText("奖励已领取｜跳过");
            }
        };
        timer.start();
    }

    /**
     * Ten independent decimal digits, with leading zeros allowed, e.g. "0384715290"; nothing
     * checks for repeats.
     */
    public String generateRandomNumber() {
        // 创建一个随机数生成器
        Random random = new Random();
        // 使用StringBuilder来构建字符串
        StringBuilder sb = new StringBuilder();
        // 循环10次，每次添加一个随机数字
        for (int i = 0; i < 10; i++) {
            sb.append(random.nextInt(10)); // 生成0到9之间的随机数字
        }
        // 返回构建好的字符串
        return sb.toString();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_fullscreen_video);

        playerView = findViewById(R.id.player_view);
        skipTv = findViewById(R.id.skip_tv);
        imageType =findViewById(R.id.baidu_type);

        showId = generateRandomNumber();

        setupSkipClick();
        // Tapping the image sends the mobile Baidu URL to whatever app handles ACTION_VIEW.
        findViewById(R.id.baidu_type).setOnClickListener(v -> openBaidu());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        cancelCountdown();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the countdown stops here; the video keeps playing until onStop.
        cancelCountdown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Right after onStart a timer already exists and is kept, but after a bare onPause this
        // resumes it.
        if (timer == null) startOrResumeCountdown();
    }

    @Override
    @UiThread
    protected void onStart() {
        super.onStart();
        // Building only once means the play-start message goes out once per activity instance.
        if (player == null) {
            player = new ExoPlayer.Builder(this).build();
            final Uri uri = Uri.parse("asset:///ad.mp4");
            final MediaItem mediaItem = MediaItem.fromUri(uri);
            player.setMediaItem(mediaItem);
            player.prepare();
            player.addListener(new Player.Listener() {
                // The video ending does not touch the countdown; only the timer grants the reward.
                @Override public void onPlaybackStateChanged(int state) {
                    // 播放完成
                    if (state == Player.STATE_ENDED) {
                        player.setPlayWhenReady(false);
                    }
                }
            });

            Utility.callJavaScript(
                    String.format("MyAdManagerG.onRewardedVideoAdPlayStart('%s')",
                            GsonSingleton.getInstance().toJson(new TopOnCallbackBean().fakerData(showId)))
            );
        }

        // Reattaches the view, since onStop detached it.
        playerView.setPlayer(player);
        player.setPlayWhenReady(true);

        // The timer is always null here because onStop cancelled it, so this starts a fresh
        // countdown from remainingMillis.
        startOrResumeCountdown();
    }

    @Override
    @UiThread
    protected void onStop() {
        super.onStop();

        // The player is paused and detached but kept, so playback resumes from its position.
        if (player != null) player.setPlayWhenReady(false);
        playerView.setPlayer(null);
        cancelCountdown();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Immersive flags are reapplied whenever the window regains focus.
        if (hasFocus) {
            View d = getWindow().getDecorView();
            d.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }
}
