/*
 * Holds a title, an Int res, two optional strings and a showSubTit flag.
 */
package com.dormerio.hearingassist.entity

class More (val title:String,val res:Int,val sub:String="",val subTit:String="",val showSubTit:Boolean=false)
