/*
 * Declares command 0xf2 and takes every other frame part from Command.
 */
package com.dormerio.hearingassist.connector.cmd.type.sender.v2

import com.dormerio.hearingassist.connector.cmd.core.Command

class GetBatterySender : Command() {
    override fun commandIndex(): Byte = 0xf2.toByte()
}
