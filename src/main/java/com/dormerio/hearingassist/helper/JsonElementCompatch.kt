/*
 * Rewrites a Gson object in place so its members appear in ascending key order. Array elements and
 * each member's value are passed to ParameterInterceptor.sort; primitives and null return
 * unchanged.
 */
package com.dormerio.hearingassist.helper

import com.dormerio.hearingassist.http.ParameterInterceptor
import com.google.gson.JsonElement
import java.util.Comparator
import java.util.TreeMap

fun JsonElement.sort() {
    if (isJsonNull) return
    if (isJsonPrimitive) return
    if (isJsonArray) {
        asJsonArray.forEach { ParameterInterceptor.sort(it) }
        return
    }
    if (isJsonObject) {
        //二叉树
        val map = TreeMap<String, JsonElement>(Comparator { t, t2 ->
            return@Comparator t.compareTo(t2)
        })
        // Keys are copied into the map first, so members are not removed from the object while its
        // own entry set is being iterated.
        asJsonObject.entrySet().forEach {
            val key = it.key
            val value = it.value
            map.put(key, value)
        }
        map.entries.forEach {
            val key = it.key
            val value = it.value
            // Removing a member and adding it back moves it to the end. Doing this in sorted order
            // turns {"b":1,"a":2} into {"a":2,"b":1}.
            asJsonObject.remove(key)
            asJsonObject.add(key, value)
            ParameterInterceptor.sort(value)
        }
    }
}
