/*
 * Confirmation screen: the back button just leaves, while the confirm button wipes the preferences
 * file and closes the task.
 */
package org.cocos2dx.javascript.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.StatusBarUtil;
import org.cocos2dx.javascript.Util;

/**
 * Cancels the account this app keeps on the device: everything Util stored is cleared and the app
 * closes.
 */
public class CancelAccountActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.activity_cancel_account);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.confirm_tv).setOnClickListener(v -> {
            // commit writes synchronously, so the wipe is on disk before the task closes. Memos
            // kept in the Room database are a separate store and are not touched here.
            getSharedPreferences(Util.SP_NAME, MODE_PRIVATE).edit().clear().commit();
            Toast.makeText(this, "账号已注销", Toast.LENGTH_SHORT).show();
            // finishAffinity closes this activity and every activity below it with the same
            // affinity.
            finishAffinity();
        });
    }
}
