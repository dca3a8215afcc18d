/*
 * Declares persistence operations for objects of type T: table existence and removal, single or
 * batch insert, update, update-or-insert, delete, count and select. Rows are chosen either by a
 * sample object of T or by a raw where clause whose ? placeholders take the string array.
 */
package com.dravetra.onlite;

import java.util.List;

public interface ILite<T> {

    boolean exists();

    boolean delete();

    long insert(T object);

    long insert(List<T> objects);

    int updata(T object, T where);

    int updata(T object, String whereClause, String[] whereArgs);

    int updataOrInsert(T object, T where);

    int updataOrInsert(T object, String whereClause, String[] whereArgs);

    int delete(T object);

    int delete(String whereClause, String[] whereArgs);

    int count();

    /**
     * The select overloads differ only in which of limit, offset and sort column with direction
     * are passed, and their boxed Integer and Boolean parameters accept null.
     */
    List<T> select(T object);

    List<T> select(T object, String orderBy, Boolean asc);

    List<T> select(T object, Integer limit);

    List<T> select(T object, Integer limit, String orderBy, Boolean asc);

    List<T> select(T object, Integer limit, Integer offset);

    List<T> select(T object, Integer limit, Integer offset, String orderBy, Boolean asc);

    List<T> select(String selection, String[] selectionArgs);

    List<T> select(String selection, String[] selectionArgs, String orderBy, Boolean asc);

    List<T> select(String selection, String[] selectionArgs, Integer limit);

    List<T> select(String selection, String[] selectionArgs, Integer limit, String orderBy, Boolean asc);

    List<T> select(String selection, String[] selectionArgs, Integer limit, Integer offset);

    List<T> select(String selection, String[] selectionArgs, Integer limit, Integer offset, String orderBy, Boolean asc);


}
