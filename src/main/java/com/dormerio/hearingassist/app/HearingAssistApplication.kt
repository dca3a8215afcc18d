/*
 * Sets up process-wide services when the application starts: the application context, the HTTP
 * client, a logger adapter, the SQLite manager, OnLiteFactory's private "db" directory, and the
 * Player engine, cover loader, cache and lifecycle callbacks. The context is stored first so that
 * code run by the later init calls can read it. Every log line goes both to logcat and, with a
 * timestamp, into LogHelper.
 */
package com.dormerio.hearingassist.app

import android.content.Context

import androidx.multidex.MultiDexApplication

import com.dormerio.hearingassist.cache.sqlitedata.SQLiteOpenManager
import com.dormerio.hearingassist.helper.LogHelper
import com.dormerio.hearingassist.helper.currentTime
import com.dormerio.hearingassist.http.HttpClient
import com.dravetra.iplayer.Player
import com.dravetra.iplayer.PlayerLifecycleCallbacks
import com.dravetra.onlite.OnLiteFactory
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

class HearingAssistApplication : MultiDexApplication() {
    companion object{
        /**
         * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var context:Context
    }
    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        HttpClient.init(this)
        val formatStrategy = PrettyFormatStrategy.newBuilder().showThreadInfo(false).methodCount(0).methodOffset(7).tag("app").build()

        Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
            // Returning true logs every priority, verbose included, in any build type.
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return true
            }

            override fun log(priority: Int, tag: String?, message: String) {
                super.log(priority, tag, message)
                // With tag "activity" and message "x" this adds currentTime() + "/app-activity :
                // x"; a null tag gives currentTime() + "/app : x".
                LogHelper.get().add(currentTime() + (if (tag != null) "/app-$tag : " else "/app : ") + message)
            }
        })
        SQLiteOpenManager.getInstance().init(this);
        var dir = getDir("db", Context.MODE_PRIVATE)
        OnLiteFactory.init(dir.absolutePath + "/")
        Player.setPlayerEngine(IjkEngine())
        Player.setImageLoader(CoverLoader())
        Player.setPlayerCache(IPlayerCache(this))
        registerActivityLifecycleCallbacks(PlayerLifecycleCallbacks())
    }

}
