/*
 * Holds one question as string resource ids for its title and three sub-options, plus a mutable
 * selected flag.
 */
package com.dormerio.hearingassist.adapter

import androidx.annotation.StringRes

class Question(
    @StringRes val title: Int,
    @StringRes val sub1: Int,
    @StringRes val sub2: Int,
    @StringRes val sub3: Int,
    var select: Boolean
)
