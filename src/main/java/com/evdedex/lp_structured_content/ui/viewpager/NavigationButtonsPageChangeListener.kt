/*
 * Announces the selected carousel page through a separate live-region view. When a page is
 * selected, it formats the position, the page count and the page's content description into one
 * string and writes it to that view's content description. The pager and the view are held weakly,
 * so the listener does nothing once either is gone.
 */
package com.evdedex.lp_structured_content.ui.viewpager

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.evdedex.lp_structured_content.R
import java.lang.ref.WeakReference

internal class NavigationButtonsPageChangeListener(
    pager: CustomViewPager?,
    liveRegionView: View)
    : ViewPager.SimpleOnPageChangeListener() {

    private val pagerRef: WeakReference<CustomViewPager?> = WeakReference(pager)
    private val liveRegionViewRef: WeakReference<View> = WeakReference(liveRegionView)

    override fun onPageSelected(position: Int) {
        pagerRef.get()?.let { carouselPager ->
            val carouselSize = carouselPager.adapter?.count ?: return
            carouselPager.getChildAt(position)?.let { carouselItem ->
                carouselItem.post {
                    liveRegionViewRef.get()?.let { liveRegionView ->
                        val itemTitle = carouselItem.contentDescription ?: ""
                        // For example, the first page of three gives the format arguments 1, 3 and
                        // the title. A missing title becomes an empty string.
                        val announcement = carouselItem.resources.getString(R.string.carousel_position_announcement, position + 1, carouselSize, itemTitle)
                        // Reset first so that an unchanged announcement is still reported.
                        liveRegionView.contentDescription = ""
                        liveRegionView.contentDescription = announcement
                    }
                }
            }
        }
    }
}
