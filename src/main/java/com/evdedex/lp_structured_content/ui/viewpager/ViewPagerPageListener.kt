/*
 * Forwards every ViewPager scroll callback to the container operations as a scroll notice. With
 * null operations, the callbacks do nothing.
 */
package com.evdedex.lp_structured_content.ui.viewpager

import androidx.viewpager.widget.ViewPager
import com.evdedex.lp_structured_content.ui.visitor.StructuredContentContainerOperations

internal class ViewPagerPageListener(
private val operations: StructuredContentContainerOperations?
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageScrolled(
        position: Int, positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        operations?.onScrolled()
    }

    companion object
}
