/*
 * Holds the reply's errorcode and errormsg, both null until set.
 */
package com.dormerio.hearingassist.http

/**
 * The server's envelope: errorcode 0 means success, errormsg is always sent.
 */
open class BaseResponse {
    var errorcode: Int? = null
    var errormsg: String? = null
}
