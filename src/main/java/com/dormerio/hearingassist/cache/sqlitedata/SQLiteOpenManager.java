/*
 * Wraps the tuning record table in one shared object. init opens a writable database once, and
 * later calls insert, list, rename and delete rows through it. Each public operation first checks
 * that init has run, and otherwise returns false or null without touching the database. SQL errors
 * are caught and logged, so they come back as false or null results instead of exceptions.
 */
package com.dormerio.hearingassist.cache.sqlitedata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dormerio.hearingassist.cache.sqlitedata.bean.TurningBean;

import java.util.ArrayList;

public class SQLiteOpenManager {

    private static SQLiteOpenManager instance;

    private static final String TAG = "SQLiteOpenManager";

    private CBYSQLiteOpenHelper openHelper;

    private SQLiteDatabase db;

    private static final String passphrase = "passphrase";

    private SQLiteOpenManager() {

    }

    /**
     * Creates the object on first use. The second null check inside the lock keeps two threads
     * that both saw null from each creating one.
     */
    public static SQLiteOpenManager getInstance() {
        if (instance == null) {
            synchronized (SQLiteOpenManager.class) {
                if (instance == null) {
                    instance = new SQLiteOpenManager();
                }
            }
        }
        return instance;
    }


    /**
     * Must run before any other method. getWritableDatabase opens the file and, when the file is
     * first created, runs the helper's onCreate to build the table. A later call with both fields
     * set does nothing, so the first context passed is the one kept.
     */
    public void init(Context context) {
        if (this.openHelper == null || this.db == null) {
            this.openHelper = new CBYSQLiteOpenHelper(context);
            this.db = openHelper.getWritableDatabase();
        }
    }


    // ==================================  调音记录表 操作 ===============================



    /**
     * 将调音记录插入到表中
     */
    public boolean insertDataToTuningRecord(TurningBean turningBean) {
        if (this.openHelper == null || this.db == null) return false;

        Log.w(TAG, "insertDataToTuningRecord() fileName = " + turningBean.getFileName());
        try {

            ContentValues values = new ContentValues();
            // Keys name the table columns. The id column is left out so SQLite assigns the next
            // autoincrement value.
            values.put(TableField.INSTANCE.getFILENAME(), turningBean.getFileName());
            values.put(TableField.INSTANCE.getDEVICENAME(), turningBean.getDeviceName());
            values.put(TableField.INSTANCE.getTIME(),turningBean.getTime());
            values.put(TableField.INSTANCE.getDATA_LEFT(), turningBean.getData_left());
            values.put(TableField.INSTANCE.getDATA_RIGHT(), turningBean.getData_right());

            // insert reports a failed row as resultId -1 instead of throwing.
            long resultId = this.db.insert(this.openHelper.getTuningRecordTableName(), TableField.INSTANCE.getFILENAME(), values);

            Log.w(TAG, "insertDataToTuningRecord() resultId = " + resultId);
            return resultId != -1;

        } catch (SQLException exc) {
            Log.w(TAG, "insertDataToTuningRecord() is failed Exception : " + exc.getMessage());
            return false;
        }
    }

    /**
     *  查询列表
     */
    public ArrayList<TurningBean> selectDataToTuningRecord() {

        // Returns null both before init and on SQL failure, but an empty list when the table has
        // no rows, so callers must handle both cases.
        if (this.openHelper == null || this.db == null) return null;

        Log.w(TAG, "selectDataToSingleChatList() ");
        Cursor cursor = null;

        try {

            // Sorting by id descending lists the most recently inserted records first.
            String sql = "SELECT * FROM " + this.openHelper.getTuningRecordTableName() + " ORDER BY id DESC";
            Log.w(TAG, "sql : " + sql);
            cursor = this.db.rawQuery(sql, null);

            ArrayList<TurningBean> list = selectTuningRecordForCursor(cursor);

            return list;

        } catch (SQLException exc) {
            Log.w(TAG, "selectDataToTuningRecord() is failed Exception : " + exc.getMessage());
            return null;

        } finally {
            // The cursor closes only after selectTuningRecordForCursor has copied every row into
            // beans, so the returned list stays usable.
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * 根据表主键id更新该条记录的fileName,
     */
    public boolean updateFilenNameByRecordId(int id,String fileName) {

        if (this.openHelper == null || this.db == null) return false;

        Log.w(TAG, "updateFilenNameByRecordId() msgId = " + id);

        try {
            // The new name is bound as a parameter, while the int id is appended directly to the
            // text.
            String sql = "UPDATE " + this.openHelper.getTuningRecordTableName()
                    + " SET file_name = ?"
                    + " WHERE id = " + id;


            this.db.execSQL(sql, new Object[]{fileName});


            // execSQL reports no row count, so true also comes back when no row has this id.
            return true;

        } catch (SQLException exc) {

            Log.w(TAG, "updateFilenNameByRecordId() is failed Exception : " + exc.getMessage());
            return false;
        }
    }


    private ArrayList<TurningBean> selectTuningRecordForCursor(Cursor cursor) {

        if (this.openHelper == null || this.db == null) return null;

        ArrayList<TurningBean> list = new ArrayList<>();

        // Column indexes 0 to 5 follow the order in CREATE_TABLE_TUNING_RECORD: id, file_name,
        // device_name, time, data_left, data_right.
        while (cursor.moveToNext()) {

            TurningBean turningBean =new TurningBean();
            turningBean.setId(cursor.getInt(0));
            turningBean.setFileName(cursor.getString(1));
            turningBean.setDeviceName(cursor.getString(2));
            turningBean.setTime(cursor.getString(3));
            turningBean.setData_left(cursor.getString(4));
            turningBean.setData_right(cursor.getString(5));

            list.add(turningBean);
        }
        Log.d(TAG,"selectTuningRecordForCursor_resultLength:"+list.size());
        return list;
    }


    public boolean deleteTuningRecordById(int id) {
        if (this.openHelper == null || this.db == null) return false;

        Log.w(TAG, "deleteTuningRecordById() id = " + id);

        try {


            String sql = "DELETE FROM " + this.openHelper.getTuningRecordTableName()
                    + " WHERE id = " + id;

            // As with the rename, true means only that the statement ran. An unknown id deletes
            // nothing and still returns true.
            this.db.execSQL(sql);


            return true;

        } catch (SQLException exc) {

            Log.w(TAG, "deleteTuningRecordById() is failed Exception : " + exc.getMessage());
            return false;
        }
    }




}
