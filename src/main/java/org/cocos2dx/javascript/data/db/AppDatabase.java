/*
 * Room database holding the Memo table. getInstance builds it lazily under the class lock, so
 * concurrent first callers share one instance.
 */
package org.cocos2dx.javascript.data.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import org.cocos2dx.javascript.data.db.dao.MemoDao;
import org.cocos2dx.javascript.data.db.table.Memo;

/**
 * With exportSchema false, no schema file is written. Raising version requires a migration, or
 * Room refuses to open the older file.
 */
@Database(entities = {Memo.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    public abstract MemoDao memoDao();

    /**
     * One database per process. Memos are written from the UI thread, so that is allowed.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the database from holding an activity for its
            // lifetime.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "memo.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
