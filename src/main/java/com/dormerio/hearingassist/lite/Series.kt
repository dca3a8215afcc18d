/*
 * Maps each row of the series table to a mutable, serializable object whose columns are all marked
 * not null, with id also unique. Callers read the name in one fixed language through localName and
 * get a JSON form from toString.
 */
package com.dormerio.hearingassist.lite

import com.dormerio.hearingassist.helper.LANGUAGE
import com.dormerio.hearingassist.helper.toJson
import com.dormerio.hearingassist.helper.xmlString2LocalString
import com.dravetra.onlite.annotation.Column
import com.dravetra.onlite.annotation.NotNull
import com.dravetra.onlite.annotation.Table
import com.dravetra.onlite.annotation.Unique

import java.io.Serializable

@Table("series")
class Series   : Serializable {
    @Unique
    @NotNull
    @Column(name = "id")
    var id: Int? = null

    @NotNull
    @Column(name = "name")
    var name: String? = null

    @NotNull
    @Column(name = "clazz")
    var clazz: Int? = null

    @NotNull
    @Column(name = "img")
    var img: String? = null

    @NotNull
    @Column(name = "description")
    var description: String? = null

    @NotNull
    @Column(name = "skin")
    var skin: Int? = null

    @NotNull
    @Column(name = "support_app")
    var support_app: Int? = null

    @NotNull
    @Column(name = "series_id")
    var series_id: Int? = null

    fun localName(): String {
        // A null name is passed on as an empty string, and the language is always LANGUAGE.ZH.
        return xmlString2LocalString(name ?: "", LANGUAGE.ZH)
    }

    override fun toString(): String {
        return toJson()
    }
}
