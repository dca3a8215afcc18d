/*
 * Holds the single SQLiteDatabase and its folder for all OnLite tables and OnLiteSharedPreferences
 * files, and builds OnLite subclasses by reflection. init must run first, because database()
 * throws until it has.
 */
package com.dravetra.onlite;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Opens the one database file in the folder given to init and hands out the Lite classes.
 */
public final class OnLiteFactory {

    static File dir;
    /**
     * Guarded, together with ready, by the OnLiteFactory.class lock that init, database() and
     * OnLite all take.
     */
    private static SQLiteDatabase database;
    /** Tables checked against table_dravetra since the database was opened. */
    static final Set<String> ready = new HashSet<>();

    private OnLiteFactory() {
    }

    public static synchronized void init(String dirPath) {
        dir = new File(dirPath);
        dir.mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(new File(dir, "onlite.db"), null);
        // Clearing ready makes every table be checked again against the newly opened file.
        ready.clear();
    }

    static synchronized SQLiteDatabase database() {
        if (database == null) throw new IllegalStateException("OnLiteFactory.init was not called");
        return database;
    }

    public static <L extends OnLite<?>> L create(Class<L> liteClass) {
        try {
            // Needs an accessible no-argument constructor. A missing, inaccessible or throwing one
            // becomes IllegalArgumentException.
            return liteClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
