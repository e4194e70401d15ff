/*
 * Room data-access interface for the Memo table: two queries return every row, one ordered newest
 * update first, and insert, update and delete each write a single Memo.
 */
package org.cocos2dx.javascript.data.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import org.cocos2dx.javascript.data.db.table.Memo;

@Dao
public interface MemoDao {

    @Query("SELECT * FROM Memo ORDER BY update_time DESC")
    List<Memo> getAllByDateDesc();

    @Query("SELECT * FROM Memo")
    List<Memo> getAll();

    /**
     * A row that conflicts with the inserted one is replaced instead of making the insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Memo memo);

    @Update
    void update(Memo memo);

    @Delete
    void delete(Memo memo);

}
