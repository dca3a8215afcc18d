/*
 * String key constants for passing name, age, gender, report title, cached data and report kinds.
 */
package com.dormerio.hearingassist.constant

const val NAME = "name"

const val AGE = "age"

const val GENDER = "gender"

const val REPORT_TITLE = "report_title"

const val EXTRA_UPDATE = "report_title"


const val CACHE_POJO = "cache_pojo"

const val REPORT_RAPID = "report_rapid" //快速测听报告

const val REPORT_RECORD = "report_record"  //历史报告
