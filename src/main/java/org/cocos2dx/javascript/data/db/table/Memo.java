package org.cocos2dx.javascript.data.db.table;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A planting note. An id of 0 means not saved yet.
 */
@Entity(tableName = "Memo")
public class Memo implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String content;
    public String title;
    @ColumnInfo(name = "create_time")
    public Long createTime;
    @ColumnInfo(name = "update_time")
    public Long updateTime;
}
