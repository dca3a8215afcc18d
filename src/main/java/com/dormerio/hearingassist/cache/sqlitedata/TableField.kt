/*
 * Column-name constants for SQLite tables: file name, device name, time, and left and right data.
 */
package com.dormerio.hearingassist.cache.sqlitedata

    object TableField{
        val FILENAME="file_name"
        val DEVICENAME="device_name"
        val TIME="time"
        val DATA_LEFT="data_left"
        val DATA_RIGHT="data_right"
    }
