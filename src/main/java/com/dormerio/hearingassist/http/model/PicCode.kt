/*
 * Holds a picture code's id and img strings, both nullable.
 */
package com.dormerio.hearingassist.http.model

/**
 * A picture captcha: its id and the picture (a URL or a data: URI).
 */
class PicCode {
    var id: String? = null
    var img: String? = null
}
