/*
 * Holds the table names and CREATE statements as string constants. SQLiteOpenManager reads the
 * tuningRecord columns by position, so reordering them shifts every field it fills.
 */
package com.dormerio.hearingassist.cache.sqlitedata;

/**
 * 操作表名称 和 sql语句
 *
 */
public class SQLConstant {

    public static final String TABLE_CRASH_LOG = "crashLog";
    public static final String TABLE_TUNING_RECORD = "tuningRecord";

    public static final String CREATE_TABLE_CRASH_LOG = "CREATE TABLE " +
            TABLE_CRASH_LOG +
            " (" +
            "id integer PRIMARY KEY autoincrement," +       // 主键
            "uid integer," +
            "content text" +

            ");";

    /**
     * With id as an autoincrement key, each insert gets a larger id than earlier rows, which the
     * newest-first query relies on.
     */
    public static final String CREATE_TABLE_TUNING_RECORD = "CREATE TABLE " +
            TABLE_TUNING_RECORD +
            " (" +
            "id integer PRIMARY KEY autoincrement," +       // 主键
            "file_name text," +                              // 文件名字
            "device_name text," +                              // 蓝牙耳机
            "time text," +                              // 调音时间
            "data_left text," +                              // 左耳的数据
            "data_right text" +                              // 右耳的数据

            ");";

}
