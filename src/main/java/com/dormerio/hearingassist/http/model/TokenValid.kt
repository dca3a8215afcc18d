/*
 * isValid returns true only when isInvalid equals 1, so the default 0 counts as invalid.
 */
package com.dormerio.hearingassist.http.model

class TokenValid {
    var isInvalid = 0

    fun isValid():Boolean{
        return isInvalid == 1
    }
}
