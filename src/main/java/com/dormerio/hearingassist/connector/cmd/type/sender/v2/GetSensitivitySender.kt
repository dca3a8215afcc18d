/*
 * Declares command 0xfd and takes every other frame part from Command.
 */
package com.dormerio.hearingassist.connector.cmd.type.sender.v2

import com.dormerio.hearingassist.connector.cmd.core.Command

class GetSensitivitySender : Command() {
    override fun commandIndex(): Byte = 0xfd.toByte()
}
