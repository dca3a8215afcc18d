/*
 * Stateless top-level helpers for time strings, log file writing, file Uris and screen
 * orientation. The time helpers use yyyy-MM-dd HH:mm:ss in the default locale and time zone, so
 * toTime and toTimeStamp round-trip to whole seconds.
 */
package com.dormerio.hearingassist.helper

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**系统相关Helper*/

/**
 * 获取当前时间
 */
fun currentTime(): String {
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val curDate = Date(System.currentTimeMillis())
    return formatter.format(curDate)
}

/**
 * 获取当前日期
 */
fun currentDate(): String {
    val formatter = SimpleDateFormat("yyyy-MM-dd")
    val curDate = Date(System.currentTimeMillis())
    return formatter.format(curDate)
}

/**
 * 字符串时间转时间戳
 */
fun String.toTimeStamp(): Long {
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    // parse throws ParseException when the string doesn't match the pattern; the pattern has no
    // milliseconds field, so the result's millisecond part is zero.
    return format.parse(this).time
}

/**
 * 时间戳转字符串时间
 */
fun Long.toTime(): String {
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    return format.format(Date(this))
}

/**
 * 日志log文件输出
 */
fun writeFile(writeName: File, content: String) {
    //不存在时候新建
    try {
        //创建当前文件夹
        writeName.parentFile.mkdirs()
        //创建文件
        writeName.createNewFile()
        // FileWriter without an append flag truncates, so each call replaces the whole file;
        // createNewFile just returns false if the file already exists.
        val writer =
            BufferedWriter(FileWriter(writeName))
        writer.write(content)
        writer.flush()
        writer.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

/**
 * 文件转uri
 */
fun Context.file2Uri(file: File): Uri {
    val uri: Uri
    // Must match the authority of a FileProvider declared for this app, and the file must lie
    // under one of that provider's paths, or getUriForFile throws IllegalArgumentException.
    val authority = "com.dormerio.hearingassist"
    uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        FileProvider.getUriForFile(this, authority, file)
    } else Uri.parse("file://" + file.absolutePath)
    return uri
}

/**
 * 是否横屏
 */
fun Context.isHorizontal():Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
