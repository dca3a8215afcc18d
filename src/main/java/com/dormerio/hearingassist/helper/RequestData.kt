/*
 * Holds a shared request code and a shared string key.
 */
package com.dormerio.hearingassist.helper

object RequestData {
    val REQUEST_JUMP_TO_REPORT_ACTIVITY = 1

    val EXTRA_TITLE_NAME = "title_name"
}
