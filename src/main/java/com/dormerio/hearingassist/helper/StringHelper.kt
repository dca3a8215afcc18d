/*
 * Compares dotted version strings part by part as integers. It offers the check as an extension
 * and as a null-tolerant function, plus a special-character test that goes to CommonUtils.
 */
package com.dormerio.hearingassist.helper

/**
 * True when this dotted numeric version is newer than [other]: "1.6.10" is newer than "1.6.4",
 * "1.7" than "1.6.9"; missing parts count as 0 and anything but digits in a part is skipped.
 */
fun String.compareUpperVersion(other: String): Boolean {
    // The digits of a part are joined, not split: "2b3" reads as 23. An empty or digit-free part,
    // or one too long for Int, reads as 0.
    val parts = { version: String -> version.split(".").map { it.filter(Char::isDigit).toIntOrNull() ?: 0 } }
    val mine = parts(this)
    val theirs = parts(other)
    for (i in 0 until maxOf(mine.size, theirs.size)) {
        val a = mine.getOrElse(i) { 0 }
        val b = theirs.getOrElse(i) { 0 }
        if (a != b) return a > b
    }
    // Equal versions, including "1.6" against "1.6.0", are not newer.
    return false
}

/**
 * A null version is never newer.
 */
@JvmName("compareUpperVersionOf")
fun compareUpperVersion(version: String?, other: String): Boolean = version?.compareUpperVersion(other) ?: false

fun String.containSpecialChar(): Boolean = CommonUtils.isSpecialChar(this)
