/*
 * Supplies a RecyclerView with six planting cards, each made of an image, a heading and a summary,
 * drawn from parallel arrays. onCreateViewHolder inflates item_garden, and onBindViewHolder fills
 * the card at a given position. Tapping a card opens MyWebViewActivity with that card's heading
 * and a page bundled in the app's assets. The context given to the constructor is used to start
 * that activity.
 */
package org.cocos2dx.javascript.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.activity.MyWebViewActivity;

public class GardenAdapter extends RecyclerView.Adapter<GardenAdapter.ViewHolder> {
    /**
     * The four arrays are aligned by index and must keep the same length and order, since one
     * position picks an entry from each.
     */
    private int[] imgs = {R.mipmap.home_xcy_pgs, R.mipmap.home_xcy_ts,R.mipmap.home_xcy_ls, R.mipmap.home_xcy_pts, R.mipmap.home_xcy_yzs, R.mipmap.home_xcy_lzs};
    private String[] title = {"苹果树种植","桃树种植","梨树种植","葡萄树种植","椰子树种植","李子树种植"};
    private String[] urls = {"home_xcy_pg.html", "home_xcy_ts.html", "home_xcy_ls.html", "home_xcy_pts.html", "home_xcy_yzs.html", "home_xcy_lzs.html"};
    private String[] contents = {
            "苹果树喜欢阳光充足、排水良好的土壤环境。因此，在选择种植地时，应优先考虑土层深厚、肥沃、疏松、透气性好的地块，同时避免低洼地区和积水地段。土壤的pH值最好在5.5～7.5之间，这样的土壤环境有利于苹果树的生长和果实的品质提升",
            "选择适合当地气候和土壤条件的桃树品种是种植成功的关键。桃树品种根据果实的成熟时间、用途（生食或加工）、口感和树形等因素可以分为多种类型。在选择品种时，需要考虑以下几点",
            "梨树品种繁多，不同品种对环境气候的适应性不同，因此选种是梨树种植的第一步。种植者应根据当地的气候条件、土壤状况以及市场需求来选择适宜的品种。例如，白梨适合在冷凉而又干燥的气候条件下栽培，而洋梨则要求的气候条件与白梨相近。在选择品种时，还应注意品种的抗病性、产量和果实品质等因素。",
            "种植葡萄树的第一步是选择合适的土地。葡萄喜欢充足的阳光和良好的排水条件。通常来说，选址时应优先考虑以下几点",
            "椰子树喜欢生长在温暖、潮湿的热带和亚热带地区，通常需要充足的阳光和良好的排水条件。在选择种植地点时，应考虑以下几点：\n" +
                    "        - 阳光充足： 椰子树需要每天6-8小时的阳光照射，以促进光合作用和健康生长。- 土壤类型： 椰子树适合生长在沙质土壤或沙壤土中，这种类型的土壤有利于根系的通气和排水，同时也可以在肥沃的壤土中生长，只要排水良好。",
            "选择适合种植李子树的地点是种植成功的关键之一。以下是一些选址的注意事项:阳光充足： 李子树喜欢充足的阳光，至少每天6-8小时的直接阳光照射。"
    };
    /**
     * Clicks start the web activity only when this context is an Activity.
     */
    private Context context;

    public GardenAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The item count comes from the heading array, which limits positions to 0 through 5.
        return title.length;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // 加载图片并启用淡入过渡
        RequestManager requestManager = Glide.with(holder.iv);
        // Glide is scoped to the ImageView, and the crossfade option fades the new image in over
        // any previous drawable.
        requestManager.
                load(imgs[position % imgs.length]).
                transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                .into(holder.iv);

        // With six items and six images, position % 6 equals the position itself, so position 3
        // shows the fourth heading and summary.
        holder.titleTv.setText(title[position % imgs.length]);
        holder.contentTv.setText(contents[position % imgs.length]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a non-Activity context, the tap is ignored.
                if (context!=null&&context instanceof Activity){
                    Intent intent = new Intent(context, MyWebViewActivity.class);
                    intent.putExtra("title", title[position % imgs.length]);
                    intent.putExtra("url", "file:///android_asset/files/"+urls[position % imgs.length]);
                    context.startActivity(intent);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv;
        public TextView titleTv;
        public TextView contentTv;

        /**
         * These ids must exist in item_garden, or the fields stay null and binding fails.
         */
        public ViewHolder(View v) {
            super(v);

            iv = v.findViewById(R.id.iv);
            titleTv = v.findViewById(R.id.titleTv);
            contentTv = v.findViewById(R.id.contentTv);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_garden, parent, false);
        return new ViewHolder(v);
    }
}
