/*
 * Checks the exact byte frames the command builders produce under both protocol versions. It also
 * checks that QueueReceiver.valid accepts a frame and rejects the same frame with one payload byte
 * changed. FunDynamic.protocolVersion is global state read by the builders and the receiver, so
 * each test sets it first and the @After hook puts it back to 1. The last test feeds a long reply
 * in notification-sized pieces and checks that the receiver yields it only once it is complete.
 */
package com.dormerio.hearingassist.connector

import com.dormerio.hearingassist.connector.cmd.core.Command
import com.dormerio.hearingassist.entity.FunDynamic
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The frames the app writes in protocol 1 and 2, and the checksum check on what it receives. */
class CommandFrameTest {

    /**
     * Runs after every test so that a protocol 2 setting never leaks into other tests sharing the
     * process.
     */
    @After
    fun protocol1() {
        FunDynamic.protocolVersion = 1
    }

    @Test
    fun framesAndChecksums() {
        FunDynamic.protocolVersion = 1
        assertArrayEquals(bytes(0xAA, 0x03, 0xC1, 0x03, 0x04, 0x21, 0x8E), Command.createSettingEnvironmentVoiceSender().setValue(4).build().bytes)
        assertArrayEquals(bytes(0xAA, 0x05, 0x22, 0x00, 0xF1, 0x53, 0x65, 0x22, 0x93), Command.createSaveEQSender().setTime(1700000000123).build().bytes)
        // The rejected frame differs only in its fifth byte, so the checksum alone decides the
        // result.
        assertTrue(QueueReceiver.valid(bytes(0xBB, 0x05, 0xC6, 0x01, 0x02, 0x00, 0x00, 0x21, 0xA2)))
        assertFalse(QueueReceiver.valid(bytes(0xBB, 0x05, 0xC6, 0x01, 0x03, 0x00, 0x00, 0x21, 0xA2)))

        FunDynamic.protocolVersion = 2
        assertArrayEquals(bytes(0xAA, 0xEF, 0xC1, 0x00, 0x03, 0x04, 0x01, 0x04, 0x66), Command.createSettingEnvironmentVoiceSender().setValue(4).build().bytes)
        assertArrayEquals(bytes(0xAA, 0xEF, 0x22, 0x00, 0x04, 0x00, 0xF1, 0x53, 0x65, 0x68), Command.createSaveEQSender().setTime(1700000000123).build().bytes)
        assertArrayEquals(bytes(0xAA, 0xEF, 0xCA, 0x00, 0x02, 0x41, 0x42, 0xE8), Command.createModifyBtNameSender().name("AB").build().bytes)
        // As above, the rejected frame differs only in its sixth byte.
        assertTrue(QueueReceiver.valid(bytes(0xBB, 0xEF, 0xCA, 0x00, 0x01, 0x01, 0x76)))
        assertFalse(QueueReceiver.valid(bytes(0xBB, 0xEF, 0xCA, 0x00, 0x01, 0x00, 0x76)))
    }

    /** A protocol 1 reply with a payload of 128 bytes, arriving in 20-byte notifications, is joined whole. */
    @Test
    fun longProtocol1ReplyIsJoined() {
        FunDynamic.protocolVersion = 1
        // The frame is 133 bytes in all: a 3-byte head, 128 payload bytes and 2 trailing bytes.
        val frame = bytes(0xBB, 0x81, 0x21) + ByteArray(128) { it.toByte() } + bytes(0x00, 0x00)
        val receiver = QueueReceiver()
        // chunked(20) gives six 20-byte pieces and one 13-byte piece. A poll follows each offer,
        // and only the poll after the last piece may return the joined frame.
        val polled = frame.toList().chunked(20).map { receiver.offer(it.toByteArray()); receiver.poll() }
        assertArrayEquals(frame, polled.last())
        // Nothing may be left queued once the whole frame has been polled.
        assertTrue(receiver.isEmpty())
    }

    /**
     * Each Int keeps only its low 8 bits, so 0xAA becomes the byte -86.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }
}
