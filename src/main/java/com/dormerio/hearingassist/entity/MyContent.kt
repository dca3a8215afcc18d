package com.dormerio.hearingassist.entity

object MyContent{
    /**
     * A const val, so this value is inlined into each calling class at compile time.
     */
    const val SECRET = "YOUR_SECRET_HERE"

    /**
     * First startup permission application status
     *
     */
    const val KEY_FIRST_PERMISSION_APPLY_STATE_NEW = "first_per_apply_state_new"
}
