/*
 * Top-level functions marked @Convert that turn lists of Int, FirmwareVersion, TWSImagesBean and
 * OtherImagesBean, or any object, into Gson JSON text and back. Each to-String function writes a
 * JSON array that its from-String partner reads back, and every call builds its own Gson instance.
 */
package com.dormerio.hearingassist.helper

import com.dormerio.hearingassist.http.model.FirmwareVersion
import com.dormerio.hearingassist.http.model.OtherImagesBean
import com.dormerio.hearingassist.http.model.TWSImagesBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravetra.onlite.annotation.Convert

@Convert
fun convertIntsToString(ints: MutableList<Int>): String {
    // For example, mutableListOf(1, 2, 3) is written as [1,2,3].
    return Gson().toJson(ints)
}

@Convert
fun convertStringToInts(content: String): MutableList<Int> {
    // The TypeToken carries the element type that a Class object cannot, so Gson builds Int
    // elements; [1,2,3] reads back as 1, 2, 3.
    return Gson().fromJson<MutableList<Int>>(content, object : TypeToken<List<Int>>() {}.type)
}

@Convert
fun convertFirmwareVersionsToString(ints: MutableList<FirmwareVersion>): String {
    return Gson().toJson(ints)
}

@Convert
fun convertStringToFirmwareVersions(content: String): MutableList<FirmwareVersion> {
    return Gson().fromJson<MutableList<FirmwareVersion>>(
        content, object : TypeToken<List<FirmwareVersion>>() {}.type
    )
}

@Convert
fun convertTWSImagesBeanToString(ints: MutableList<TWSImagesBean>): String {
    return Gson().toJson(ints)
}

@Convert
fun convertStringToTWSImagesBean(content: String): MutableList<TWSImagesBean> {
    return Gson().fromJson<MutableList<TWSImagesBean>>(
        content, object : TypeToken<List<TWSImagesBean>>() {}.type
    )
}
@Convert
fun convertOtherImagesBeanToString(ints: MutableList<OtherImagesBean>): String {
    return Gson().toJson(ints)
}

@Convert
fun convertStringToOtherImagesBean(content: String): MutableList<OtherImagesBean> {
    return Gson().fromJson<MutableList<OtherImagesBean>>(
        content, object : TypeToken<List<OtherImagesBean>>() {}.type
    )
}

@Convert
fun objectConvertString(key: String, value: Any): String {
    return value.toJson()
}

@Convert
fun <T> stringConvertObject(clazz: Class<T>, string: String): T {
    return Gson().fromJson(string, clazz)
}
