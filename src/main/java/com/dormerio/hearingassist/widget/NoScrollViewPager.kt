/*
 * A ViewPager that ignores touch paging, so pages change only through calls made in code.
 */
package com.dormerio.hearingassist.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * 功能描述:自定义viewpager，禁止viewpager拖动
 */
class NoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Claims every touch without handing it to ViewPager, so a drag or fling never starts.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    /**
     * Never intercepts touches, so child views inside the pages still get them.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

}
