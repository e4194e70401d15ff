/*
 * Shows the user's locally stored identifier on a profile screen and turns taps on four rows into
 * navigation. Three rows open the web page activity with a title and URL, and the fourth opens the
 * about screen. ButterKnife binds the ID label and the row click handler when the view is inflated
 * and releases them when the view is destroyed, so the label and handlers work only between those
 * two callbacks.
 */
package org.cocos2dx.javascript.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.cocos2dx.javascript.Constants;
import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.Util;
import org.cocos2dx.javascript.activity.AboutMeActivity;
import org.cocos2dx.javascript.activity.MyWebViewActivity;

public class MineFragment extends Fragment {


    /**
     * Holds the binding made in onCreateView; unbinding it in onDestroyView clears userId and
     * detaches all four row click listeners.
     */
    Unbinder bind;
    @BindView(R.id.user_id)
    TextView userId;
    Intent intent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_square, container, false);
        bind = ButterKnife.bind(this, inflate);

        // One intent is shared by the three web rows. Each click calls putExtra for both title and
        // url, replacing the earlier values, so a previous row's extras never carry into the next
        // launch.
        intent = new Intent(getActivity(), MyWebViewActivity.class);
        String deviceId = Util.getLocalDataS(getActivity(), "randomid", "");
        userId.setText("ID: " + deviceId);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bind != null) {
            bind.unbind();
        }

    }

    @OnClick({R.id.suggess_rl, R.id.about_rl, R.id.user_rl, R.id.person_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.suggess_rl:
                intent.putExtra("title", getString(R.string.mine_item1));
                intent.putExtra("url", Constants.SUGGESS);
                startActivity(intent);
                break;
            case R.id.about_rl:
                Intent aboutIntent = new Intent(getActivity(), AboutMeActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.user_rl:
                intent.putExtra("title", getString(R.string.mine_item3));
                intent.putExtra("url", Constants.AGREEMENT);
                startActivity(intent);
                break;
            case R.id.person_rl:
                intent.putExtra("title", getString(R.string.mine_item4));
                intent.putExtra("url", Constants.PRIVACY);
                startActivity(intent);
                break;
        }
    }

}
