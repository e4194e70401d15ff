/*
 * Shows a looping horizontal pager of eight cards, each with an image, a name and a nutrition
 * text, plus a row of dot indicators that follows the current card. onCreateView binds the views,
 * fits the header height to the status bar and builds the dots. It then attaches the adapter, a
 * CubicOverturnTransformer and a listener that recolours the dots. The adapter reports a
 * practically endless page count and maps each position into the three parallel arrays with
 * position modulo imgs.length, so the arrays must keep equal lengths. onDestroyView releases the
 * view binding.
 */
package org.cocos2dx.javascript.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import org.cocos2dx.javascript.CubicOverturnTransformer;
import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.Util;

public class DrawLotsFragment extends Fragment {

    Unbinder bind;
    @BindView(R.id.ll_indicator)
    LinearLayout ll_indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.home_top_rl)
    RelativeLayout hometoprl;
    /**
     * imgs, title and descs are parallel arrays; imgs.length sets the number of dots and the
     * modulo applied to every page position.
     */
    private int[] imgs = new int[]{R.mipmap.yybk_bc, R.mipmap.yybk_qc, R.mipmap.yybk_hg, R.mipmap.yybk_xhs,R.mipmap.yybk_ng, R.mipmap.yybk_tj,R.mipmap.yybk_qz, R.mipmap.yybk_pg};
    private String[] title = new String[]{"菠菜", "芹菜", "黄瓜","西红柿", "南瓜", "甜椒","茄子", "平菇"};
    /**
     * One text per entry, in the order of imgs and title.
     */
    private String[] descs = new String[]{"营养价值：\n维生素A、维生素C、维生素K1、铁、钙、镁、锰和钾等矿物质类胡萝卜素、叶绿素和其他抗氧化物质丰富膳食纤维\n\n热量：\n每100克热量约为23卡路里","营养价值：\n维生素K、维生素C、钾、钙、镁和锰、丰富膳食纤维、B族维生素、维生素A、少量的磷和锌\n\n热量：\n每100克热量约为16卡路里",
            "营养价值：\n水分含量非常高，约为96%、维生素C、维生素K、维生素A、钾、镁和硅等矿物质、丰富膳食纤维\n\n热量：\n每100克热量约为15卡路里",
            "营养价值：\n维生素C、维生素A、维生素K、钾、锰、铜等矿物质富含茄红素等类黄酮类化合物\n\n热量：\n每100克热量约为19卡路里","营养价值：\n维生素A、维生素C、维生素E、维生素B族、钾、镁、铁、锌等矿物质丰富膳食纤维\n\n热量：\n每100克热量约为28卡路里",
            "营养价值：\n维生素C、维生素A、维生素B6、维生素E钾、镁、铁等矿物质富含类黄酮类化合物\n\n热量：\n每100克热量约为26卡路里","营养价值：\n在中医上具有清热、活血、消肿的功效；维生素C、维生素K、钾、镁、锰等矿物质丰富膳食纤维\n\n热量：\n每100克热量约为23卡路里",
            "营养价值：\n维生素B族蛋白质含量非常高,铜、锌、锰、磷等矿物质含有抗肿瘤细胞的硒、多糖体等物质\n\n热量：\n每100克热量约为25卡路里"};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_college, container, false);
        bind = ButterKnife.bind(this,inflate);
        // Header height is the status bar height in dp plus 54.5 dp, converted back to pixels; a
        // 24 dp status bar gives 78.5 dp.
        float v = Util.px2dip(getActivity(), Util.getStatusBarHeight(getActivity())) +  88.5f - 34;
        ViewGroup.LayoutParams layoutParams = hometoprl.getLayoutParams();
        layoutParams.height = Util.dip2px(getActivity(), v);
        hometoprl.setLayoutParams(layoutParams);
        initIndicator();
        MyAdapter myAdapter = new MyAdapter();
        viewpager.setAdapter(myAdapter);
        // true asks the pager to draw pages in reverse order while the transformer runs.
        viewpager.setPageTransformer(true, new CubicOverturnTransformer());
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Page positions are folded back onto the dots: page 10 with eight images
                // highlights dot 2 and clears the others.
                for (int i = 0; i < ll_indicator.getChildCount(); i++) {
                    if (i == position % imgs.length) {
                        ll_indicator.getChildAt(i).setBackgroundResource(R.drawable.indicator_bg);
                    } else {
                        ll_indicator.getChildAt(i).setBackgroundResource(R.drawable.indicator_bg_uncheck);
                    }
                }

            }
        });
        return inflate;
    }

    public class MyAdapter extends PagerAdapter{
        @Override
        public int getCount() {
            // An effectively unbounded count lets swiping forward cycle through the cards. The
            // pager starts at item 0, so nothing lies to the left of the first card.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Off-screen pages are removed entirely; a fresh view is inflated when the position
            // comes back.
            container.removeView((View) object);

        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_baike_vp_item, container, false);
            ImageView imageView = view.findViewById(R.id.rv_item_iv);
            TextView title = view.findViewById(R.id.vp_item_title);
            TextView desc = view.findViewById(R.id.vp_item_desc);
            // The qualified name is needed because the local TextView named title hides the field.
            title.setText(DrawLotsFragment.this.title[position % imgs.length]);
            desc.setText(descs[position % imgs.length]);
            // Glide loads the drawable resource for this card into the image with a cross-fade
            // transition.
            Glide.with(getActivity())
                    .load(imgs[position % imgs.length])
                    .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder()
                            .setCrossFadeEnabled(true)
                            .build()))
                    .into(imageView);
            // The page must be added to the container before it is returned, since destroyItem
            // later removes this same view.
            container.addView(view);
            return view;
        }
    }

    /**
     * Builds one dot per image, with only the first checked so the row matches the pager's initial
     * page 0.
     */
    private void initIndicator() {
        for (int i = 0; i < imgs.length; i++) {
            TextView textView = new TextView(getActivity());
            // The 5 dp size given here is overwritten with 7 dp below; only the 8 dp right margin
            // and the 7 dp square take effect.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.dip2px(getActivity(), 5), Util.dip2px(getActivity(), 5));
            params.rightMargin = Util.dip2px(getActivity(), 8);
            params.height = Util.dip2px(getActivity(), 7);
            params.width = Util.dip2px(getActivity(), 7);
            textView.setLayoutParams(params);
            if (i == 0) {
                textView.setBackgroundResource(R.drawable.indicator_bg);
            } else {
                textView.setBackgroundResource(R.drawable.indicator_bg_uncheck);
            }
            ll_indicator.addView(textView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // bind is null if onCreateView never ran, and unbinding is then skipped.
        if (bind!=null)
        bind.unbind();
    }
}
