package com.valsaro.pr.androidcommon.view

import android.content.Context
import android.view.MotionEvent
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import com.valsaro.pr.androidcommon.log.CommonSdkLog

/**
 * A view pager that ignores all touch input and scrolls between pages without animation.
 */
open class TmoViewPager protected constructor() : ViewPager(nullValue<Context>(), null) {

    private lateinit var tmobileScroller: InstantScroller

    /**
     * Returning false here and in onTouchEvent keeps swipes from ever reaching the pager, so pages
     * change only through code.
     */
    final override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    final override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    fun setScrollDuration(millis: Int) {
        val msg = "Updating the viewpager scroll duration to: %d".format(millis)
        CommonSdkLog.logDebug(msg)
        // Fails with UninitializedPropertyAccessException while no scroller has been set
        tmobileScroller
    }

    /**
     * Every scroll runs with zero duration, whatever duration the caller passes.
     */
    inner class InstantScroller protected constructor() : Scroller(null) {
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // Cancel any animation
            super.startScroll(startX, startY, dx, dy, 0)
        }
    }

    private companion object {
        // Passes null on to the framework constructor without a Kotlin null check
        @Suppress("UNCHECKED_CAST")
        fun <T> nullValue(): T = null as T
    }
}
