/*
 * Implements MemoDao on top of a RoomDatabase. The constructor builds three statement adapters
 * that bind Memo fields to prepared SQL, and the insert, update and delete methods reuse them.
 * Each write method wraps its adapter call in a transaction that is marked successful only if the
 * call returns normally. The two read methods run a fixed query and turn every cursor row into a
 * Memo through one shared converter. They close the cursor and release the pooled statement in a
 * finally block. Every method first asserts that the database is not inside a suspending
 * transaction.
 */
package org.cocos2dx.javascript.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.data.db.table.Memo;

@SuppressWarnings("unchecked")
public final class MemoDao_Impl implements MemoDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter __insertionAdapterOfMemo;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMemo;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMemo;

  public MemoDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfMemo = new EntityInsertionAdapter<Memo>(db) {
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid: a new Memo with
        // id 0 gets the next free id, while id 5 overwrites row 5 because of OR REPLACE.
        return "INSERT OR REPLACE INTO `Memo`(`id`,`content`,`title`,`create_time`,`update_time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, Memo value) {
        // The id is bound without a null check, while each following field binds SQL NULL when
        // absent, keeping parameters 1 to 5 aligned with the column list.
        stmt.bindLong(1, value.id);
        if (value.content == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.content);
        }
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        // createTime and updateTime are boxed values and are unboxed for bindLong only after the
        // null check.
        if (value.createTime == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.createTime);
        }
        if (value.updateTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.updateTime);
        }
      }
    };
    // Deletion matches on id alone, so the other fields of the passed Memo are ignored and an id
    // with no row deletes nothing.
    this.__deletionAdapterOfMemo = new EntityDeletionOrUpdateAdapter<Memo>(db) {
      public String createQuery() {
        return "DELETE FROM `Memo` WHERE `id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, Memo value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfMemo = new EntityDeletionOrUpdateAdapter<Memo>(db) {
      public String createQuery() {
        // Parameter 1 rewrites id with the same value that parameter 6 matches in WHERE, so the
        // key stays unchanged; OR ABORT makes a constraint violation abort the statement.
        return "UPDATE OR ABORT `Memo` SET `id` = ?,`content` = ?,`title` = ?,`create_time` = ?,`update_time` = ? WHERE `id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, Memo value) {
        stmt.bindLong(1, value.id);
        if (value.content == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.content);
        }
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        if (value.createTime == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.createTime);
        }
        if (value.updateTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.updateTime);
        }
        // The sixth parameter is the WHERE key, bound from the same id as parameter 1.
        stmt.bindLong(6, value.id);
      }
    };
  }

  @Override
  public void insert(Memo memo) {
    // Each write checks this first, then begins a transaction that endTransaction in finally
    // commits or rolls back.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfMemo.insert(memo);
      // Reached only if the adapter call did not throw; otherwise endTransaction rolls the insert
      // back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(Memo memo) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle runs the UPDATE for this entity; if no row has its id, the table is left unchanged
      // without an error.
      __updateAdapterOfMemo.handle(memo);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(Memo memo) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfMemo.handle(memo);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Memo> getAllByDateDesc() {
    final String _sql = "SELECT * FROM Memo ORDER BY update_time DESC";
    // The statement comes from a pool with zero bind arguments and is handed back by release in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      // The list is presized to the row count; an empty table yields an empty list, never null.
      final List<Memo> _result = new ArrayList<Memo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Memo _item;
        _item = __entityCursorConverter_orgCocos2dxJavascriptDataDbTableMemo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Memo> getAll() {
    // Same as getAllByDateDesc but without ORDER BY, so rows come back in whatever order SQLite
    // returns them.
    final String _sql = "SELECT * FROM Memo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final List<Memo> _result = new ArrayList<Memo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Memo _item;
        _item = __entityCursorConverter_orgCocos2dxJavascriptDataDbTableMemo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Column indexes are looked up by name on every call; an index of -1 means the column is absent
   * from the result, and the field then keeps the value Memo sets when constructed.
   */
  private Memo __entityCursorConverter_orgCocos2dxJavascriptDataDbTableMemo(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfContent = cursor.getColumnIndex("content");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfCreateTime = cursor.getColumnIndex("create_time");
    final int _cursorIndexOfUpdateTime = cursor.getColumnIndex("update_time");
    final Memo _item;
    _item = new Memo();
    if (_cursorIndexOfId != -1) {
      final int _tmpId;
      _tmpId = cursor.getInt(_cursorIndexOfId);
      _item.id = _tmpId;
    }
    if (_cursorIndexOfContent != -1) {
      final String _tmpContent;
      _tmpContent = cursor.getString(_cursorIndexOfContent);
      _item.content = _tmpContent;
    }
    if (_cursorIndexOfTitle != -1) {
      final String _tmpTitle;
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      _item.title = _tmpTitle;
    }
    if (_cursorIndexOfCreateTime != -1) {
          // getLong cannot express SQL NULL, so isNull is checked first to keep the boxed field
          // null rather than a number.
          if (cursor.isNull(_cursorIndexOfCreateTime)) {
            _item.createTime = null;
          } else {
      final long _tmpCreateTime;
      _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
      _item.createTime = _tmpCreateTime;
          }
    }
    if (_cursorIndexOfUpdateTime != -1) {
          if (cursor.isNull(_cursorIndexOfUpdateTime)) {
            _item.updateTime = null;
          } else {
      final long _tmpUpdateTime;
      _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
      _item.updateTime = _tmpUpdateTime;
          }
    }
    return _item;
  }
}
