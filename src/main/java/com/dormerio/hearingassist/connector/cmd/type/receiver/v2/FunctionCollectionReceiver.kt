package com.dormerio.hearingassist.connector.cmd.type.receiver.v2

import com.dormerio.hearingassist.connector.cmd.core.CommandImpl
import com.dormerio.hearingassist.entity.FunDynamic

/**
 * Building this object passes the whole payload to FunDynamic.setFun, which updates that shared
 * object as a side effect.
 */
class FunctionCollectionReceiver(bytes: ByteArray) : CommandImpl(bytes) {

    init {
        FunDynamic.setFun(payload())
    }
}
