/*
 * The concrete AppDatabase that Room instantiates. It creates the Memo table in a new file and
 * accepts any existing schema on open. It also points invalidation tracking at Memo and builds the
 * MemoDao on first request.
 */
package org.cocos2dx.javascript.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import org.cocos2dx.javascript.data.db.dao.MemoDao;
import org.cocos2dx.javascript.data.db.dao.MemoDao_Impl;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  private volatile MemoDao _memoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is compared with the file's stored version. The two "memo_v1" strings are the
    // identity hash that Room writes into the file and checks on each open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns mirror Memo's fields. create_time and update_time are nullable INTEGERs,
        // which the adapter reads as epoch milliseconds. AUTOINCREMENT keeps the ids of deleted
        // rows from being reused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Memo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT, `title` TEXT, `create_time` INTEGER, `update_time` INTEGER)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room recreates the schema, and drops the one table.
        _db.execSQL("DROP TABLE IF EXISTS `Memo`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open database for the base class before invalidation tracking is attached to
        // it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Always reports the schema as valid, so a file whose Memo table differs from the create
        // statement still opens.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "memo_v1", "memo_v1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Tracks only the Memo table, with no views and no shadow tables.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "Memo");
  }

  @Override
  public void clearAllTables() {
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction, so a failure rolls it back. The table's structure
      // and its AUTOINCREMENT counter are kept, so new ids continue after the old ones.
      beginTransaction();
      _db.execSQL("DELETE FROM `Memo`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public MemoDao memoDao() {
    // Double-checked locking: the volatile field lets the fast-path read without a lock see a
    // fully built DAO.
    if (_memoDao != null) {
      return _memoDao;
    }
    synchronized (this) {
      if (_memoDao == null) {
        _memoDao = new MemoDao_Impl(this);
      }
      return _memoDao;
    }
  }
}
