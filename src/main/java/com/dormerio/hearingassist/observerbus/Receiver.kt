/*
 * Pairs a broadcast receiver with a filter for one action. Each received intent goes through an
 * Observable with mainSubscribe before the callback runs.
 */
package com.dormerio.hearingassist.observerbus

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.dormerio.hearingassist.helper.mainSubscribe

import io.reactivex.Observable

open class Receiver(val action: String, val function: (Intent) -> Unit) {
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            Observable.just(intent).mainSubscribe {
                function.invoke(intent)
            }
        }
    }
    /**
     * Matches only the action given to the constructor.
     */
    val filter = IntentFilter().apply { addAction(action) }


}
