/*
 * Logs every Activity lifecycle callback at verbose level under the one-off tag "activity", one
 * line per callback with the activity's hash code and simple class name, for example
 * "onActivityResumed(1234):MainActivity". The hash code tells apart two live instances of the same
 * class, so one instance can be followed through create, start, resume, pause, stop and destroy.
 * The class keeps no state, and each callback only formats and logs.
 */
package com.dormerio.hearingassist.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.orhanobut.logger.Logger

class ActivityLifeRecycler : Application.ActivityLifecycleCallbacks{
    val tag="activity"
    override fun onActivityPaused(activity: Activity) {
        Logger.t(tag).v("onActivityPaused(${activity.hashCode()}):${activity.javaClass.simpleName}")
    }

    override fun onActivityStarted(activity: Activity) {
        Logger.t(tag).v("onActivityStarted(${activity.hashCode()}):${activity.javaClass.simpleName}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger.t(tag).v("onActivityDestroyed(${activity.hashCode()}):${activity.javaClass.simpleName}")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Logger.t(tag).v("onActivitySaveInstanceState(${activity.hashCode()}):${activity.javaClass.simpleName}")
    }

    override fun onActivityStopped(activity: Activity) {
        Logger.t(tag).v("onActivityStopped(${activity.hashCode()}):${activity.javaClass.simpleName}")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Logger.t(tag).v("onActivityCreated(${activity.hashCode()}):${activity.javaClass.simpleName}")
    }

    override fun onActivityResumed(activity: Activity) {
        Logger.t(tag).v("onActivityResumed(${activity.hashCode()}):${activity.javaClass.simpleName}")
    }

}
