/*
 * Adds a payload of type T to the envelope, null until set.
 */
package com.dormerio.hearingassist.http

/**
 * The envelope with its payload; data is null when errorcode is not 0.
 */
class Response<T> : BaseResponse() {
    var data: T? = null
}
