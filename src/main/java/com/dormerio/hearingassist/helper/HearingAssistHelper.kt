/*
 * Array helpers: minimum and maximum, element-wise subtraction, and a shift that makes the
 * smallest value 0 and caps the rest at 24.
 */
package com.dormerio.hearingassist.helper

fun compensationDB(ints: IntArray): IntArray {
    val min = min(ints)
    val compensated = IntArray(ints.size)
    ints.forEachIndexed { index, i ->
        compensated[index] = if (i > 24 + min) 24 else i - min
    }
    return compensated
}

fun min(ints: IntArray): Int {
    // Index 0 is read first, so an empty array throws here, and the same holds for max.
    var min = ints[0]
    ints.forEach {
        if (it < min) {
            min = it
        }
    }
    return min
}

fun max(ints: FloatArray): Float {
    var max = ints[0]
    ints.forEach {
        if (it > max) {
            max = it
        }
    }
    return max
}

fun reduce(minuend: IntArray, subtraction: IntArray): IntArray {
    if (minuend.size != subtraction.size) {
        throw IllegalArgumentException("minuend size is not the same subtraction size !")
    }
    val ints = IntArray(minuend.size)
    ints.forEachIndexed { index, _ ->
        ints[index] = minuend[index] - subtraction[index]
    }
    return ints
}
