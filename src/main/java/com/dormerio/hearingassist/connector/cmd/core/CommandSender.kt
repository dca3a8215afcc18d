/*
 * Holds a finished frame; send() posts this object on ObserverBus.
 */
package com.dormerio.hearingassist.connector.cmd.core

import com.dormerio.hearingassist.observerbus.ObserverBus

/**
 * 发送的指令转换类
 */
class CommandSender(val bytes: ByteArray) {

    fun send(){
       ObserverBus.post(this)
    }

}
