/*
 * Declares command 0xd8 and takes every other frame part from Command.
 */
package com.dormerio.hearingassist.connector.cmd.type.sender.v2

import com.dormerio.hearingassist.connector.cmd.core.Command

class FunctionCollectionSender : Command() {
    override fun commandIndex(): Byte = 0xd8.toByte()
}
