package com.dormerio.hearingassist.connector.cmd.type.receiver

import com.dormerio.hearingassist.connector.cmd.core.CommandImpl

/**
 * Received function collection command.
 */
class FunctionCollectionReceiver(bytes: ByteArray) : CommandImpl(bytes)
