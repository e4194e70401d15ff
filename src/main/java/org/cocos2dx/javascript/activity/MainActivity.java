/*
 * Decides at startup which of two screens to show and, for screen A, hosts four tabbed fragments.
 * onCreate first creates and destroys a throwaway WebView and stores a random seven-digit id. It
 * then sends some channels straight to screen B, makes others pass a privacy consent dialog, and
 * has the rest call init. init waits for an OAID from DuoyouManager; getTheDeviceInfo then fills
 * the shared models, mac, ip and imei fields, and checkShowFace sends them to the server. The
 * reply picks showFaceA, which inflates the tab layout, binds views and opens tab 0, or showFaceB,
 * which starts SplashActivity and closes this activity.
 */
package org.cocos2dx.javascript.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.cocos2dx.javascript.ChannelSDK;
import org.cocos2dx.javascript.CheckShowFaceBean;
import org.cocos2dx.javascript.Constants;
import org.cocos2dx.javascript.DeviceUtil;
import org.cocos2dx.javascript.DuoyouManager;
import org.cocos2dx.javascript.Global;
import org.cocos2dx.javascript.LinkTextViewUtil;
import org.cocos2dx.javascript.MyApplication;
import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.SplashActivity;
import org.cocos2dx.javascript.StatusBarUtil;
import org.cocos2dx.javascript.Util;
import org.cocos2dx.javascript.fragment.DrawLotsFragment;
import org.cocos2dx.javascript.fragment.HomeFragment;
import org.cocos2dx.javascript.fragment.MineFragment;
import org.cocos2dx.javascript.fragment.PlantingRecordFragment;
import org.cocos2dx.javascript.network.ApiInterface;
import org.cocos2dx.javascript.network.ZHApiRetrofit;
import org.cocos2dx.javascript.network.ZHRequestManager;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.home_img)
    ImageView homeImg;
    @BindView(R.id.home_tv)
    TextView homeTv;
    @BindView(R.id.tab_home)
    LinearLayout tabHome;
    @BindView(R.id.planting_record_img)
    ImageView plantingRecordImg;
    @BindView(R.id.planting_record_tv)
    TextView plantingRecordTv;
    @BindView(R.id.tab_planting_record)
    LinearLayout tabPlantingRecord;
    @BindView(R.id.study_img)
    ImageView studyImg;
    @BindView(R.id.study_tv)
    TextView studyTv;
    @BindView(R.id.tab_study)
    LinearLayout tabStudy;
    @BindView(R.id.tab_square)
    LinearLayout tabSquare;
    @BindView(R.id.square_img)
    ImageView squareImg;
    @BindView(R.id.square_tv)
    TextView squareTv;
    /**
     * Tab containers in index order: 0 planting record, 1 home, 2 study, 3 square. Only initTabs
     * fills this list, and it must line up with fragments, checkImgs and unCheckImgs.
     */
    private List<LinearLayout> tabs;
    private FragmentManager supportFm;
    /**
     * Selected-tab icons, indexed like tabs. changeOrInitFragment loads checkImgs[i] into tab i,
     * so entry i must belong to tab i.
     */
    public int[] checkImgs = {
            R.mipmap.planting_record_checked,
            R.mipmap.home_btn_checked,
            R.mipmap.study_btn_checked,
            R.mipmap.mine_btn_checked
    };

    /**
     * Unselected-tab icons, indexed exactly like checkImgs and tabs.
     */
    public int[] unCheckImgs = {R.mipmap.planting_record_unchecked, R.mipmap.home_btn_unchecked, R.mipmap.study_btn_unchecked,
            R.mipmap.mine_btn_unchecked};

    /**
     * Device fields set by getTheDeviceInfo and sent as request parameters by checkShowFace. They
     * are still null when checkShowFace runs without getTheDeviceInfo having run first, as from
     * the agreeLook button or onRequestPermissionsResult.
     */
    String models;

    String mac;

    String ip;
    String imei;

    private int mCurrentIndex = -1;



    /**
     * Shows a second, non-cancelable dialog after the user declines the privacy dialog, with three
     * ways out. Agreeing runs init and saves the consent flag. agreeLook closes both dialogs and
     * goes straight to checkShowFace with the current mOaid, without saving consent. Declining
     * closes both dialogs and finishes the activity. The first dialog is passed in so every button
     * can dismiss it too.
     */
    private void disagressDialog(AlertDialog privacyDialog) {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                MainActivity.this, R.style.CustomDialog);


        View view = View.inflate(MainActivity.this, R.layout.dialgo_privacy_disagree, null);

        builder.setView(view);
        // Back presses and outside taps cannot close it, so the user must press one of the three
        // buttons.
        builder.setCancelable(false);
        AlertDialog disagreeDialog = builder.show();

        // A transparent window background lets only the custom layout's own shape show.
        disagreeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView contentAgreeTv = view.findViewById(R.id.content_agree_tv);
        TextView agreeIn = view.findViewById(R.id.agree_in);
        TextView dontAgree = view.findViewById(R.id.dont_agree);
        TextView agreeLook = view.findViewById(R.id.agree_look);

        LinkTextViewUtil linkTextViewUtil = new LinkTextViewUtil();
        String[] strings = new String[]{"《隐私政策》", "《用户协议》"};
        // Turns the two bracketed titles inside Constants.TIPS into clickable spans. The click key
        // is matched against these same strings, so the array and the case labels must stay
        // identical; any other key does nothing.
        linkTextViewUtil.init(MainActivity.this, Constants.TIPS, strings, contentAgreeTv, new LinkTextViewUtil.LinkTextViewClickListener() {
            @Override
            public void onItemClick(LinkTextViewUtil.LinkTextViewSpanBean linkTextViewSpanBean) {
                Intent intent = new Intent(MainActivity.this, MyWebViewActivity.class);
                switch (linkTextViewSpanBean.getKey()) {
                    case "《隐私政策》":
                        intent.putExtra("title", getString(R.string.mine_item4));
                        intent.putExtra("url", Constants.PRIVACY);
                        startActivity(intent);
                        break;
                    case "《用户协议》":
                        intent.putExtra("title", getString(R.string.mine_item3));
                        intent.putExtra("url", Constants.AGREEMENT);
                        startActivity(intent);
                        break;
                }
            }
        }).set();


        agreeIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // init starts the OAID lookup that ends in checkShowFace. The flag saved next
                // makes onCreate skip both dialogs on later launches.
                init();
                Util.saveLocalDataB(MainActivity.this,"isagree_privacy",true);
                if (disagreeDialog!=null)
                    disagreeDialog.dismiss();
                if (privacyDialog!=null)
                    privacyDialog.dismiss();
            }
        });


        agreeLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (disagreeDialog!=null)
                    disagreeDialog.dismiss();
                if (privacyDialog!=null)
                    privacyDialog.dismiss();
                // mOaid is still empty here unless init already ran. No consent flag is saved, so
                // the privacy dialog returns on the next launch.
                checkShowFace(mOaid);
            }
        });


        dontAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (disagreeDialog!=null)
                    disagreeDialog.dismiss();
                if (privacyDialog!=null)
                    privacyDialog.dismiss();
                finish();
            }
        });
    }


    /**
     * Posts synchronously to the audit URL and reads data.audit_switch_info.is_show, which is also
     * copied into Global.isShow. A value of 0 leaves mac and ip empty; any other value reads them
     * from DeviceUtil. If the request, the JSON parsing or a missing key throws, the catch sets
     * the brand name and empty strings instead. Both the normal path and the catch path end by
     * calling checkShowFace.
     */
    private void getTheDeviceInfo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {


                try {

                    models = DeviceUtil.getBrandName();
                    String jsonStr = Util.sendPost(Constants.shenheUrl, "");
                    JSONObject response = new JSONObject(jsonStr);
                    JSONObject data = response.getJSONObject("data");
                    JSONObject audit_switch_info = data.getJSONObject("audit_switch_info");
                    int isshenhe = audit_switch_info.getInt("is_show");
                    Global.isShow = isshenhe;
                    if (isshenhe == 0) {
                        Log.i("==why=", "faceAB = 审核状态");
                        mac = "";
                        ip = "";
                    } else {
                        Log.i("==why=", "faceAB = 非审核状态");
                        mac = DeviceUtil.getMac(MainActivity.this);
                        ip = DeviceUtil.getIp(MainActivity.this);
                    }
                    // imei is blank on every path.
                    imei = "";

                    checkShowFace(mOaid);
                } catch (Exception e) {
                    models = DeviceUtil.getBrandName();
                    mac = "";
                    ip = "";
                    imei = "";
                    checkShowFace(mOaid);
                }
            }
        });
    }

    /**
     * OAID delivered to init's listener. It stays empty until then and is passed to checkShowFace
     * from three places.
     */
    String mOaid = "";

    /**
     * Stores a random id only when none is saved, so the id stays fixed across launches.
     * nextInt(10000000) gives 0 to 9999999, and %07d pads it to seven digits; for example, 4821
     * becomes 0004821. Any exception is ignored.
     */
    private void initRandomID() {
        try {
            String randomid = Util.getLocalDataS(MainActivity.this, "randomid", "");
            if (randomid.isEmpty()){
                Random random = new Random();
                int i = random.nextInt(10000000);
                Util.saveLocalDataS(MainActivity.this,"randomid",String.format("%07d",i));
            }
        }catch (Exception e){

        }
    }

    /**
     * First consent dialog for the channels that require it. Agreeing runs init and saves
     * isagree_privacy. Declining closes this dialog and opens disagressDialog.
     */
    private void privacyDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                MainActivity.this, R.style.CustomDialog);


        View view = View.inflate(MainActivity.this, R.layout.dialgo_privacy, null);

        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog privacyDialog = builder.show();

        privacyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        TextView contentAgreeTv = view.findViewById(R.id.content_agree_tv);
        TextView agreeIn = view.findViewById(R.id.agree_in);
        TextView dontAgree = view.findViewById(R.id.dont_agree);

        NestedScrollView scrollView = view.findViewById(R.id.ns_scrollview);

        // Sizes the scroll area from the screen height. It falls back to 360 dp converted to
        // pixels if the WindowManager is null or any step throws.
        ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
        try {
            int dp360 = Util.dip2px(MainActivity.this, 360);
            //定义一个WindowManager对象
            WindowManager wm = this.getWindowManager();
            if (wm != null) {
                //得到屏幕的高度
                int screenHeight = wm.getDefaultDisplay().getHeight();
                //按屏幕高度设置滚动区域的高度
                int layoutHeight = (int) (screenHeight / 2.04);
                layoutParams.height = layoutHeight;
            } else {
                layoutParams.height = dp360;
            }
            scrollView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            layoutParams.height = Util.dip2px(MainActivity.this, 360);
            scrollView.setLayoutParams(layoutParams);
        }


        LinkTextViewUtil linkTextViewUtil = new LinkTextViewUtil();
        String[] strings = new String[]{"《隐私政策》", "《用户协议》"};
        // Same span setup as in disagressDialog, here over Constants.PRIVACYCONTENT; the keys must
        // match the strings array.
        linkTextViewUtil.init(this, Constants.PRIVACYCONTENT, strings, contentAgreeTv, new LinkTextViewUtil.LinkTextViewClickListener() {
            @Override
            public void onItemClick(LinkTextViewUtil.LinkTextViewSpanBean linkTextViewSpanBean) {
                Intent intent = new Intent(MainActivity.this, MyWebViewActivity.class);
                switch (linkTextViewSpanBean.getKey()) {
                    case "《隐私政策》":
                        intent.putExtra("title", getString(R.string.mine_item4));
                        intent.putExtra("url", Constants.PRIVACY);
                        startActivity(intent);
                        break;
                    case "《用户协议》":
                        intent.putExtra("title", getString(R.string.mine_item3));
                        intent.putExtra("url", Constants.AGREEMENT);
                        startActivity(intent);
                        break;
                }
            }
        }).set();


        agreeIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                init();
                Util.saveLocalDataB(MainActivity.this,"isagree_privacy",true);
                if (privacyDialog!=null)
                    privacyDialog.dismiss();
            }
        });


        dontAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (privacyDialog!=null)
                    privacyDialog.dismiss();
                // The already-dismissed dialog is passed on so the second dialog's buttons can
                // close it as well.
                disagressDialog(privacyDialog);
            }
        });
    }

    /**
     * Fragments in the same index order as tabs. initTabs appends the four entries here, so the
     * list must hold exactly those four to stay aligned with tabs and the icon arrays.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Shows the fragment at index and hides every other added fragment, each in its own
     * transaction. The selected fragment is added under tag "index" + i the first time. It also
     * swaps each tab's icon and label colour between selected and unselected, then sets the status
     * bar. It does nothing if supportFm is unset or destroyed. An index outside 0..3 hides all
     * fragments, marks every tab unselected and leaves the status bar unchanged.
     */
    public void changeOrInitFragment(int index) {
        if (supportFm == null || supportFm.isDestroyed()) {
            return;
        }

        for (int i = 0; i < fragments.size(); i++) {
            //如果是选中状态的index,则显示，否者隐藏。
            if (index == i) {
                if (fragments.get(i).isAdded()) {
                    supportFm.beginTransaction()
                            .show(fragments.get(i))
                            .commitAllowingStateLoss();
                } else {
                    supportFm.beginTransaction()
                            .add(R.id.frame_layout, fragments.get(i), "index" + i)
                            .show(fragments.get(i))
                            .commitAllowingStateLoss();
                }

                // A tab's first child is either the icon itself or a RelativeLayout whose first
                // child is the icon. The second child must be the label TextView.
                if (tabs.get(i).getChildAt(0) instanceof ImageView) {
                    Glide.with(this).load(checkImgs[i]).into((ImageView) tabs.get(i).getChildAt(0));
                } else {
                    RelativeLayout rl = (RelativeLayout) tabs.get(i).getChildAt(0);
                    Glide.with(this).load(checkImgs[i]).into((ImageView) rl.getChildAt(0));
                }
                ((TextView) tabs.get(i).getChildAt(1)).setTextColor(Color.parseColor("#FA9F35"));

            } else {
                if (fragments.get(i).isAdded())
                    supportFm.beginTransaction()
                            .hide(fragments.get(i))
                            .commitAllowingStateLoss();

                ((TextView) tabs.get(i).getChildAt(1)).setTextColor(Color.parseColor("#707070"));

                if (tabs.get(i).getChildAt(0) instanceof ImageView) {
                    Glide.with(this).load(unCheckImgs[i]).into((ImageView) tabs.get(i).getChildAt(0));
                } else {
                    RelativeLayout rl = (RelativeLayout) tabs.get(i).getChildAt(0);
                    Glide.with(this).load(unCheckImgs[i]).into((ImageView) rl.getChildAt(0));
                }
            }

        }
        // Every tab makes the status bar transparent; only tab 2 also switches it to light mode.
        switch (index) {
            case 0:
                StatusBarUtil.transparencyBar(this);
                break;
            case 1:
                StatusBarUtil.transparencyBar(this);
                break;
            case 2:
                StatusBarUtil.transparencyBar(this);
                StatusBarUtil.StatusBarLightMode(this);
                break;
            case 3:
                StatusBarUtil.transparencyBar(this);
                break;
        }
    }

    /**
     * Asks the server which screen to show. The device fields, the oaid and the saved wechat_token
     * go as parameters to getRetrofit, and the call body is an empty map. If show_a equals 1,
     * screen A is shown; any other value shows screen B. On error, screen A is shown along with a
     * network error toast.
     */
    public void checkShowFace(String oaid) {

        String token = Util.getLocalDataS(MainActivity.this, "wechat_token", "");
        HashMap<String, Object> params = new HashMap<>();
        params.put("models", models);
        params.put("originalimei", imei);
        params.put("oaid", oaid);
        params.put("originalmac", mac);
        params.put("x-forwarded-for", ip);
        params.put("authorization", token);
        Observable<CheckShowFaceBean> checkShowFaceObservable = ZHApiRetrofit.getInstance().getRetrofit(params)
                .create(ApiInterface.class)
                .checkShowFace(new HashMap<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread());

        ZHRequestManager.request(checkShowFaceObservable, new ZHRequestManager.NetListener<CheckShowFaceBean>() {
            @Override
            public void onError(int code, String reason, CheckShowFaceBean result) {
                showFaceA();
                Toast.makeText(MainActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReson(CheckShowFaceBean bean) {

                if (1 != bean.getShow_a()) {
                    showFaceB();
                } else {
                    showFaceA();
                }

            }
        });

    }

    /**
     * Registers an OAID listener, then starts DuoyouManager with the application object. On
     * delivery, the listener unregisters itself, stores the OAID in mOaid, runs getTheDeviceInfo
     * and saves the OAID locally.
     */
    public void init() {

        DuoyouManager.getInstance().setGetAaidListener(new DuoyouManager.GetAaidListener() {
            @Override
            public void getOaid(String oaid) {
                DuoyouManager.getInstance().setGetAaidListener(null);
                mOaid = oaid;
                getTheDeviceInfo();
                Util.saveLocalDataS(MainActivity.this, "oaid", mOaid);
            }
        });

        DuoyouManager.getInstance().init(MyApplication.myApp);


    }


    /**
     * Builds tabs and fragments in the same order, then opens tab 0: planting record, home,
     * DrawLotsFragment under the study tab, and MineFragment under the square tab. The tab fields
     * must already be bound, so this needs ButterKnife.bind to have run first.
     */
    public void initTabs() {
        tabs = new ArrayList<>();
        tabs.add(tabPlantingRecord);
        tabs.add(tabHome);
        tabs.add(tabStudy);
        tabs.add(tabSquare);
        supportFm = getSupportFragmentManager();
        fragments.add(new PlantingRecordFragment());
        fragments.add(new HomeFragment());
        fragments.add(new DrawLotsFragment());
        fragments.add(new MineFragment());
        changeOrInitFragment(0);

    }


    /**
     * Creates a WebView, loads about:blank and destroys it at once. The view is never attached,
     * and the client's onPageFinished only calls through to the parent.
     */
    public void initWebview() {
        WebView webView = new WebView(this);
        webView.loadUrl("about:blank");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webView.destroy();
    }

    /**
     * Chooses the start path from ChannelSDK.channel. The first three listed channels go straight
     * to screen B. The next three show the privacy dialog until isagree_privacy is saved, then
     * call init. Every other channel calls init directly. No layout is set here; setContentView
     * happens only in showFaceA.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebview();
        initRandomID();
        if (ChannelSDK.channel.equals("chuanshanjia01") || ChannelSDK.channel.equals("oppo") || ChannelSDK.channel.equals("vivo")) {
            showFaceB();
            return;
        }

        if (ChannelSDK.channel.equals("huawei") || ChannelSDK.channel.equals("honor") || ChannelSDK.channel.equals("xiaomi")) {
            if (!Util.getLocalDataB(this, "isagree_privacy", false)) {
                privacyDialog();
                return;
            } else {
                init();
                return;
            }
        }

        init();
    }


    /**
     * Request code 2000 reruns checkShowFace with the current mOaid and saves it, whatever
     * grantResults hold.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == 2000) {
            checkShowFace(mOaid);
            Util.saveLocalDataS(MainActivity.this, "oaid", mOaid);
        }
    }

    /**
     * 显示A界面
     */
    public void showFaceA() {
        setContentView(R.layout.activity_main);
        // setContentView must come before ButterKnife.bind, and bind before initTabs, because
        // initTabs reads the bound tab views.
        ButterKnife.bind(this);
        initTabs();
    }

    /**
     * 显示B界面
     */
    public void showFaceB() {
        // finish closes this activity so Back does not return to it, and
        // overridePendingTransition(0, 0) removes the switch animation.
        startActivity(new Intent(MainActivity.this, SplashActivity.class));
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Maps each tab's view id to its index in tabs and fragments. This mapping must match the
     * order used in initTabs.
     */
    @OnClick({R.id.tab_home, R.id.tab_planting_record, R.id.tab_study, R.id.tab_square})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_planting_record:
                changeOrInitFragment(0);
                break;
            case R.id.tab_home:
                changeOrInitFragment(1);
                break;
            case R.id.tab_study:
                changeOrInitFragment(2);
                break;
            case R.id.tab_square:
                changeOrInitFragment(3);
                break;
        }
    }

}
