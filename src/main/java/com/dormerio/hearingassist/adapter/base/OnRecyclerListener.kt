/*
 * Callbacks a view holder uses to report clicks, long clicks and a selected index to its adapter.
 */
package com.dormerio.hearingassist.adapter.base

import android.view.View

interface OnRecyclerListener<Entity> {

    fun onItemClick(entity: Entity, position: Int, v: View)

    fun onItemLongClick(entity: Entity, position: Int, v: View): Boolean

    fun selectCallback(index: Int)
}
