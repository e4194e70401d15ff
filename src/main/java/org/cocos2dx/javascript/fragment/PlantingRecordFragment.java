/*
 * Lists memo records in a vertical RecyclerView and opens the memo editor, either blank from the
 * add button or with an existing Memo when a row is tapped. Both launches use
 * startActivityForResult with request_code, and onActivityResult rebuilds the list only when that
 * code comes back with RESULT_OK. ButterKnife binds the list and the add button in onCreateView
 * and releases them in onDestroyView.
 */
package org.cocos2dx.javascript.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.activity.AddMemoActivity;
import org.cocos2dx.javascript.adapter.RecordAdapter;
import org.cocos2dx.javascript.data.db.table.Memo;

/**
 * 种植记录
 */
public class PlantingRecordFragment extends Fragment {
    Unbinder bind;
    @BindView(R.id.recordRv)
    RecyclerView recordRv;
    @BindView(R.id.addFl)
    View addFl;
    /**
     * Both editor launches share this request code. A different code or a cancelled result leaves
     * the list unchanged.
     */
    public static int request_code = 121;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_planting_record, container, false);
        bind = ButterKnife.bind(this, inflate);

        recordRv.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshData();

        return inflate;
    }

    /**
     * 初始化数据
     */
    private void refreshData() {
        // Each call installs a fresh RecordAdapter in place of the previous one, and that is how a
        // refresh reloads the records. The click listener must be set again each time because it
        // belongs to the adapter instance.
        RecordAdapter recordAdapter = new RecordAdapter(getContext());
        recordRv.setAdapter(recordAdapter);

        // Tapping a record opens it for editing; the list reloads when the edit returns.
        recordAdapter.onItemClickListener = new RecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, Memo info) {
                Intent intent = new Intent(getActivity(), AddMemoActivity.class);
                // Passing the tapped Memo as "oldMemo" is the only difference from the add
                // button's launch, which sends no extras.
                intent.putExtra("oldMemo", info);
                startActivityForResult(intent, request_code);
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bind != null) {
            bind.unbind();
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (request_code == requestCode && resultCode == Activity.RESULT_OK) {
            refreshData();
        }
    }

    @OnClick(R.id.addFl)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addFl:
                Intent intent = new Intent(getActivity(), AddMemoActivity.class);
                startActivityForResult(intent, request_code);
                break;
        }
    }
}
