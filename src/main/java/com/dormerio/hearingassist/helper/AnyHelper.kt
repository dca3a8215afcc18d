/*
 * Gson wrappers that parse a JSON string into T from a Class or a reflected Type, building a new
 * Gson on each call. The plain forms are renamed toEntityOf so their JVM signatures do not clash
 * with the extension forms.
 */
package com.dormerio.hearingassist.helper

import com.google.gson.Gson

import java.lang.reflect.Type

inline fun <reified T> String.toEntity(clazz: Class<T>): T {
    return Gson().fromJson(this, clazz)
}

inline fun <reified T> String.toEntity(type: Type): T {
    return Gson().fromJson(this, type)
}

@JvmName("toEntityOf")
fun <T> toEntity(json: String, clazz: Class<T>): T = Gson().fromJson(json, clazz)

@JvmName("toEntityOf")
fun <T> toEntity(json: String, type: Type): T = Gson().fromJson(json, type)
