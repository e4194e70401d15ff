/*
 * Rows come from a list fetched through a Room query that AppDatabase allows on the main thread.
 * Each row shows title, content and update time, and taps go to an optional listener. The list is
 * not refreshed, so later edits appear only in a new adapter.
 */
package org.cocos2dx.javascript.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.data.db.AppDatabase;
import org.cocos2dx.javascript.data.db.table.Memo;

/**
 * Lists the memos, newest first, read once when the adapter is made.
 */
public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {
    private final List<Memo> memos;
    /**
     * SimpleDateFormat is not thread-safe, and here it is used only from binding on the UI thread.
     * The locale affects symbols only, and the device's default time zone applies. For example, an
     * updateTime of 0 shows as 1970-01-01 08:00 in a UTC+8 zone.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /**
     * Optional and set from outside. While it is null, taps do nothing.
     */
    public OnItemClickListener onItemClickListener;

    public RecordAdapter(Context context) {
        memos = AppDatabase.getInstance(context).memoDao().getAllByDateDesc();
    }

    @Override
    public int getItemCount() {
        return memos.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Memo memo = memos.get(position);
        holder.titleTv.setText(memo.title);
        holder.contentTv.setText(memo.content);
        // A memo without an updateTime shows an empty time rather than the epoch.
        holder.timeTv.setText(memo.updateTime == null ? "" : format.format(new Date(memo.updateTime)));
        // The click listener is set again on every bind because holders are recycled. Each
        // listener captures the memo bound at that time.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition is read at tap time and can be NO_POSITION (-1) while the row
                // is being removed. The memo passed is still the one that was bound.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition(), memo);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position, Memo info);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView contentTv;
        TextView timeTv;

        public ViewHolder(View v) {
            super(v);
            titleTv = v.findViewById(R.id.titleTv);
            contentTv = v.findViewById(R.id.contentTv);
            timeTv = v.findViewById(R.id.timeTv);
        }
    }
}
