/*
 * Creates or edits a memo: an existing memo arrives as the "oldMemo" extra and fills both fields.
 * On save, empty content deletes an existing memo. Otherwise the memo is written with a default
 * title if the title is blank, and the activity finishes with RESULT_OK.
 */
package org.cocos2dx.javascript.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.Serializable;

import org.cocos2dx.javascript.MyApplication;
import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.StatusBarUtil;
import org.cocos2dx.javascript.data.db.AppDatabase;
import org.cocos2dx.javascript.data.db.dao.MemoDao;
import org.cocos2dx.javascript.data.db.table.Memo;

public class AddMemoActivity extends AppCompatActivity {


  @BindView(R.id.back)
  View back;
  @BindView(R.id.titleEt)
  EditText titleEt;
  @BindView(R.id.contentEt)
  EditText contentEt;
  @BindView(R.id.successTv)
  View successTv;
  private Memo oldMemo;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtil.transparencyBar(this);
    StatusBarUtil.StatusBarLightMode(this);
    setContentView(R.layout.activity_add_memo);
    ButterKnife.bind(this);
    Serializable obj = getIntent().getSerializableExtra("oldMemo");
    if (obj != null) {
      oldMemo = (Memo) obj;
      titleEt.setText(oldMemo.title);
      contentEt.setText(oldMemo.content);
      // Puts the caret at the end of the loaded content.
      contentEt.setSelection(oldMemo.content.length());
    }
  }


  @OnClick({R.id.back, R.id.successTv})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back:
        this.finish();
        break;
      case R.id.successTv:
        MemoDao memoDao = AppDatabase.getInstance(MyApplication.myApp).memoDao();
        String title = titleEt.getText().toString().trim();
        String content = contentEt.getText().toString().trim();
        // If the trimmed content is empty, a new memo is simply dropped and an existing one is
        // deleted.
        if (TextUtils.isEmpty(content)) {
          if (oldMemo != null) {
            memoDao.delete(oldMemo);
          }
        } else {
          if (TextUtils.isEmpty(title)) {
            title = "这里是标题";
          }
          if (oldMemo == null) {
            // createTime is set only once, for a new memo, while updateTime changes on every save.
            oldMemo = new Memo();
            oldMemo.createTime = System.currentTimeMillis();
          }
          oldMemo.content = content;
          oldMemo.title = title;
          oldMemo.updateTime = System.currentTimeMillis();
          // insert is used for both new and edited memos.
          memoDao.insert(oldMemo);
        }
        // RESULT_OK is returned on the delete path and the save path alike.
        setResult(RESULT_OK);
        this.finish();
        break;
    }
  }
}
