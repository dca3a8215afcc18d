/*
 * Serializable snapshot of left and right ear integer lists together with the current verified and
 * shown values, the ceiling, the floor and an adjust count. Each constructor copies the given
 * lists element by element into private lists. It overrides only the scalars it takes, leaving the
 * rest at the defaults 65, 65, 100, 30 and 0. cacheLRValue returns fresh copies, so callers never
 * touch the stored lists.
 */
package com.dormerio.hearingassist.entity

import java.io.Serializable

class CacheValuePojo : Serializable {

    //左右耳数据
    private val lData: MutableList<Int> = mutableListOf()
    private val rData: MutableList<Int> = mutableListOf()

    var currentValidValue: Int = 65     //当前验证的值

    var currentShowValue: Int = 65      //当前显示的

    var currentCeilingValue: Int = 100  //最大

    var currentFloorValue: Int = 30     //最小

    var currentAdjustCount: Int = 0     //调节次数

    constructor()

    constructor(lData: List<Int>, rData: List<Int>) {
        for (item in lData) {
            this.lData.add(item)
        }
        for (item in rData) {
            this.rData.add(item)
        }
    }

    /**
     * Example: CacheValuePojo(l, r, 50) verifies 50 but still shows 65, with ceiling 100, floor 30
     * and count 0.
     */
    constructor(lData: List<Int>, rData: List<Int>, currentValidValue: Int) {
        this.currentValidValue = currentValidValue
        for (item in lData) {
            this.lData.add(item)
        }
        for (item in rData) {
            this.rData.add(item)
        }
    }

    constructor(
        lData: List<Int>,
        rData: List<Int>,
        currentValidValue: Int,
        currentShowValue: Int
    ) {
        this.currentValidValue = currentValidValue
        this.currentShowValue = currentShowValue
        for (item in lData) {
            this.lData.add(item)
        }
        for (item in rData) {
            this.rData.add(item)
        }
    }

    constructor(
        lData: List<Int>, rData: List<Int>,
        currentValidValue: Int,
        currentShowValue: Int,
        currentCeilingValue: Int,
        currentFloorValue: Int,
        currentAdjustCount: Int
    ) {
        this.currentValidValue = currentValidValue
        this.currentShowValue = currentShowValue
        this.currentCeilingValue = currentCeilingValue
        this.currentFloorValue = currentFloorValue
        this.currentAdjustCount = currentAdjustCount
        for (item in lData) {
            this.lData.add(item)
        }
        for (item in rData) {
            this.rData.add(item)
        }
    }

    /**
     * Each read builds two new ArrayLists, left first and right second, so mutating them leaves
     * this object unchanged.
     */
    val cacheLRValue: Pair<ArrayList<Int>, ArrayList<Int>>
        get() = Pair(ArrayList(lData), ArrayList(rData))

}
