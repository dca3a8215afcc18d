/*
 * Holds a token string and its expires_in number, both nullable.
 */
package com.dormerio.hearingassist.http.model

class Token {
    var token: String? = null
    var expires_in: Int? = null
}
