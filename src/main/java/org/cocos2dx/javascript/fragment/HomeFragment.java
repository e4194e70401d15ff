/*
 * Shows a vertical list filled by GardenAdapter under a header whose height is fitted to the
 * status bar. onCreateView inflates the layout, binds the views through ButterKnife, resizes the
 * header, then attaches a LinearLayoutManager and the adapter; the list needs the layout manager
 * to lay out its items. onDestroyView releases the binding.
 */
package org.cocos2dx.javascript.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.Util;
import org.cocos2dx.javascript.adapter.GardenAdapter;

public class HomeFragment extends Fragment {

    Unbinder bind;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.home_top_rl)
    RelativeLayout hometoprl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_home, container, false);
        bind = ButterKnife.bind(this,inflate);
        // Status bar height in dp plus 54.5 dp, converted back to pixels; a 24 dp status bar gives
        // a 78.5 dp header.
        float v = Util.px2dip(getActivity(), Util.getStatusBarHeight(getActivity())) +  88.5f - 34;
        ViewGroup.LayoutParams layoutParams = hometoprl.getLayoutParams();
        layoutParams.height = Util.dip2px(getActivity(), v);
        hometoprl.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        GardenAdapter gardenAdapter = new GardenAdapter(getActivity());
        recyclerView.setAdapter(gardenAdapter);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skipped when bind is null because the view was never created.
        if (bind!=null)
        bind.unbind();
    }
}
