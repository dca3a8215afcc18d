/*
 * Maps UserInfo objects to and from rows of the "userInfo" table for the OnLite base class:
 * createTable defines five nullable columns, createObject reads a cursor row back into a UserInfo,
 * and the other three methods turn a UserInfo into column values and a where-clause with matching
 * arguments. Every conversion skips null fields, so a partly filled UserInfo stands for only its
 * set fields.
 */
package com.dormerio.hearingassist.http.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.dravetra.onlite.OnLite;

import java.util.ArrayList;
import java.util.List;

public class UserInfoLite extends OnLite<UserInfo> {
    public static final String TABLE_NAME = "userInfo";
    public static final int VERSION = 3;

    public UserInfoLite() {
        // The base class receives the table name and schema version through these inherited
        // fields, set here in the constructor.
        tableName = TABLE_NAME;
        version = VERSION;
    }

    @Override
    protected UserInfo createObject(Cursor cursor) {
        UserInfo result = new UserInfo();
        // getColumnIndex returns -1 for a column the cursor lacks, so the cursor must carry all
        // five columns for these reads.
        result.setMob(cursor.getString(cursor.getColumnIndex(mob)));
        result.setNickname(cursor.getString(cursor.getColumnIndex(nickname)));
        result.setHeadimgurl(cursor.getString(cursor.getColumnIndex(headimgurl)));
        result.setExpires_in(cursor.getInt(cursor.getColumnIndex(expires_in)));
        result.setToken(cursor.getString(cursor.getColumnIndex(token)));
        return result;
    }

    public static final String mob = "mob";
    public static final String nickname = "nickname";
    public static final String headimgurl = "headimgurl";
    public static final String expires_in = "expires_in";
    public static final String token = "token";

    @Override
    protected ContentValues createContentValues(UserInfo object) {
        // A null field is left out of the values rather than written as NULL.
        if (object == null)
            return null;
        ContentValues values = new ContentValues();
        if (object.getMob() != null)
            values.put(mob, object.getMob());
        if (object.getNickname() != null)
            values.put(nickname, object.getNickname());
        if (object.getHeadimgurl() != null)
            values.put(headimgurl, object.getHeadimgurl());
        if (object.getExpires_in() != null)
            values.put(expires_in, object.getExpires_in());
        if (object.getToken() != null)
            values.put(token, object.getToken());
        return values;
    }

    @Override
    protected String createSelection(UserInfo object) {
        if (object == null)
            return null;
        StringBuilder builder = new StringBuilder();
        // "1 = 1" lets every condition start with "and"; an object with all fields null yields
        // just this, matching every row.
        builder.append("1 = 1 ");
        // Fields are tested in the same order as createSelectionArgv, so the nth "?" gets the nth
        // argument; changing one order without the other misaligns them.
        if (object.getMob() != null)
            builder.append("and mob = ? ");
        if (object.getNickname() != null)
            builder.append("and nickname = ? ");
        if (object.getHeadimgurl() != null)
            builder.append("and headimgurl = ? ");
        if (object.getExpires_in() != null)
            builder.append("and expires_in = ? ");
        if (object.getToken() != null)
            builder.append("and token = ? ");
        return builder.toString();
    }

    @Override
    protected String[] createSelectionArgv(UserInfo object) {
        if (object == null)
            return null;
        List<String> list = new ArrayList<>();
        if (object.getMob() != null)
            list.add(String.valueOf(object.getMob()));
        if (object.getNickname() != null)
            list.add(String.valueOf(object.getNickname()));
        if (object.getHeadimgurl() != null)
            list.add(String.valueOf(object.getHeadimgurl()));
        // expires_in is bound as its decimal text, e.g. 7200 becomes "7200".
        if (object.getExpires_in() != null)
            list.add(String.valueOf(object.getExpires_in()));
        if (object.getToken() != null)
            list.add(String.valueOf(object.getToken()));
        return list.toArray(new String[0]);
    }

    @Override
    protected String createTable() {
        // No primary key or unique column, so identical rows can coexist; SQLite does not enforce
        // the 255 length and gives int(32) integer affinity.
        return "CREATE TABLE IF NOT EXISTS "
                + TABLE_NAME + "("
                + mob + " varchar(255) DEFAULT NULL,"
                + nickname + " varchar(255) DEFAULT NULL,"
                + headimgurl + " varchar(255) DEFAULT NULL,"
                + expires_in + " int(32) DEFAULT NULL,"
                + token + " varchar(255) DEFAULT NULL)";
    }
}
