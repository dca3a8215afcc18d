/*
 * Opens the app's SQLite file at schema version 1. The first time the file is created, it builds
 * the tuning record table from SQLConstant. SQLiteOpenManager gets its table name through this
 * helper.
 */
package com.dormerio.hearingassist.cache.sqlitedata;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CBYSQLiteOpenHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "cashlog.db";

    private static final String TAG = "CBYSQLiteOpenHelper";

    private static final int DATABASE_VERSION = 1;

    public CBYSQLiteOpenHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(SQLConstant.CREATE_TABLE_TUNING_RECORD);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * Returns only the name. onCreate here creates the tuningRecord table alone.
     */
    public String getCrashLogTableName() {

        return SQLConstant.TABLE_CRASH_LOG;
    }

    public String getTuningRecordTableName() {

        return SQLConstant.TABLE_TUNING_RECORD;
    }
}
