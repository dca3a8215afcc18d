/*
 * Gson shortcuts that turn objects into JSON and JSON strings into a reified type or list, logging
 * the input and the result at verbose level.
 */
package com.dormerio.hearingassist.helper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger

fun Any.toJson(): String {
    return Gson().toJson(this)
}

@JvmName("toJsonOf")
fun toJson(any: Any): String = any.toJson()

inline fun <reified T> String.toPojo(): T {
    Logger.v("toPojo:$this")
    // The anonymous TypeToken keeps the full generic type of T at runtime through reification.
    val pojo: T = Gson().fromJson(this, object : TypeToken<T>() {}.type)
    Logger.v("pojo:$pojo")
    return pojo
}

inline fun <reified T> String.toPojos(): MutableList<T> {
    Logger.v("toPojo:$this")
    val pojo: MutableList<T> = Gson().fromJson(this, object : TypeToken<List<T>>() {}.type)
    Logger.v("pojo:$pojo")
    return pojo
}
