/*
 * Holds one id string, null until the reply sets it.
 */
package com.dormerio.hearingassist.http.model

/**
 * The server's id of an uploaded report.
 */
class ID {
    var id: String? = null
}
