/*
 * About screen: it shows a fixed version label and routes taps on its rows to a web page, the
 * account cancel screen, or a dialog that leads to the system app settings. ButterKnife binds the
 * views and sends every tap to onViewClicked.
 */
package org.cocos2dx.javascript.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.cocos2dx.javascript.Constants;
import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.StatusBarUtil;

public class AboutMeActivity extends AppCompatActivity {

    /**
     * One Intent is reused for both web pages, and each branch overwrites title and url before
     * starting it.
     */
    Intent intent;
    @BindView(R.id.version_code_tv)
    TextView versionCodeTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);

        setContentView(R.layout.activity_aboutme);
        // Must come after setContentView so that the bound views exist.
        ButterKnife.bind(this);

        intent=new Intent(this,MyWebViewActivity.class);
        // The version text is a fixed string, not read from the package.
        versionCodeTv.setText("版本V "+"1.3.1");
    }

    @OnClick({R.id.back,R.id.otherlist_rl,R.id.apppre_rl,R.id.backpre_rl,R.id.exit_rl})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.apppre_rl:
                intent.putExtra("title",getString(R.string.about_item2));
                intent.putExtra("url",Constants.PERMISSIONDESCRIPTION);
                startActivity(intent);
                break;
            case R.id.otherlist_rl:
                intent.putExtra("title",getString(R.string.about_item1));
                intent.putExtra("url",Constants.SDKLIST);
                startActivity(intent);
                break;
            case R.id.exit_rl:
                startActivity(new Intent(this,CancelAccountActivity.class));
                break;
            case R.id.backpre_rl:
                // Shows a custom dialog. Its confirm button opens the system details page for this
                // app, and both buttons dismiss the dialog.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View viewParam = View.inflate(this, R.layout.dialog_item, null);
                builder.setView(viewParam);
                final AlertDialog dialog = builder.show();

                TextView sureTv = viewParam.findViewById(R.id.sure_tv);
                TextView cancelTv = viewParam.findViewById(R.id.cancel_tv);
                sureTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package" scheme URI naming this app, so the settings page opens for
                        // it.
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });

                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

}
