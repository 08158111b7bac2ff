/*
 * On each real scroll, reads the first and last visible positions from a
 * StickyHeadersLinearLayoutManager and stores them in the adapter's lastLoadedCount and
 * lastUnreadIndex. It then asks the messages loader to load from the first visible position when
 * the loader is idle. Finally it either hides the scroll-down indicator at the bottom or shows it,
 * updating the loader's isAtEnd and isCollapsed flags. With any other layout manager the listener
 * does nothing.
 */
package com.evdedex.infra.messaging_ui.uicomponents.list

import androidx.recyclerview.widget.RecyclerView

import com.evdedex.infra.log.LPLog
import com.evdedex.infra.messaging_ui.uicomponents.IScrollDownIndicator
import com.evdedex.infra.ui.view.sticky.StickyHeadersLinearLayoutManager

/**
 * Tracks the visible positions while scrolling, loads from the first visible item and shows or hides the scroll down indicator
 */
class MessagesAsListScrollListener(private val adapter: MessagesAsListAdapter) : RecyclerView.OnScrollListener() {
    private val TAG = "MessagesAsListAdapter"

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(rv, dx, dy)

        // RecyclerView also calls onScrolled with 0,0 after a layout pass; those calls are
        // ignored.
        if (dx == 0 && dy == 0) {
            return
        }

        // The view and indicator are held through references in the adapter; once either is gone,
        // scrolling is not tracked.
        val recyclerView = adapter.viewRef.get() as ChatMessageListRecyclerView?
        val scrollDown = adapter.indicatorRef.get() as IScrollDownIndicator?
        if (recyclerView == null || scrollDown == null)
            return

        val layoutManager = recyclerView.getLayoutManager()
        if (layoutManager is StickyHeadersLinearLayoutManager<*>) {

            val stickyLayoutManager = layoutManager as StickyHeadersLinearLayoutManager<*>
            val firstVisibleItemPosition = stickyLayoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = stickyLayoutManager.findLastVisibleItemPosition()
            // Returns early when both positions are unchanged since the last call, or when no item
            // is visible and both are NO_POSITION (-1).
            if ((adapter.lastLoadedCount == firstVisibleItemPosition) && (adapter.lastUnreadIndex == lastVisibleItemPosition)
                || ((firstVisibleItemPosition == lastVisibleItemPosition) && (lastVisibleItemPosition == RecyclerView.NO_POSITION)))
            {
                return
            }

            adapter.lastLoadedCount = firstVisibleItemPosition
            adapter.lastUnreadIndex = lastVisibleItemPosition

            // Keeps the smallest last visible position seen, with 0 meaning unset: stored 12 and
            // now 9 gives 9, while 15 keeps 12, and -1 is never stored.
            if(lastVisibleItemPosition <= adapter.scrollAttemptCount || adapter.scrollAttemptCount == 0) {
                if (lastVisibleItemPosition >= 0) {
                    adapter.scrollAttemptCount = lastVisibleItemPosition
                }
            }

            val sbLog = StringBuilder().apply {
                append("onScrolled: FirstVisibleItemPosition ").append(adapter.lastLoadedCount)
                append(" lastUIItemPosition = ").append(adapter.lastUnreadIndex)
                append(" lastScrolledPosition: ")
                append(adapter.scrollAttemptCount)
            }

            LPLog.d(TAG, sbLog.toString())

            val loader = adapter.messagesLoader
            val lastLoadedCount = adapter.lastLoadedCount
            val isLoading = loader.isLoading
            val isLazyLoading = loader.isRefreshing || isLoading
            // Loads only when the loader is neither loading nor refreshing, resetting it before
            // loading from the first visible position.
            if (!isLazyLoading) {
                loader.reset()
                loader.loadFrom(lastLoadedCount)
            }

            val visibleItemCount = stickyLayoutManager.getChildCount()
            val totalItemCount = stickyLayoutManager.getItemCount()
            val pastVisibleItems = stickyLayoutManager.findFirstVisibleItemPosition()

            LPLog.d(TAG, "onScrolled: if(pastVisibleItems + visibleItemCount >= totalItemCount) -> " +
                    "(" + pastVisibleItems + "+" + visibleItemCount + ">=" + totalItemCount + ")")


            // The bottom counts as reached when the first visible position plus the attached child
            // count covers all items, e.g. 40 + 10 >= 50.
            val isLoadAtLastItem = (pastVisibleItems + visibleItemCount) >= totalItemCount
            // Scrolling to bottom
            if (isLoadAtLastItem) {
                LPLog.d(TAG, "onScrolled: resetAndHide -> pastVisibleItems + visibleItemCount >= totalItemCount " +
                        "(" + pastVisibleItems + "+" + visibleItemCount + ">=" + totalItemCount + ")")
                scrollDown.hide()
                loader.isAtEnd = true
                loader.isCollapsed = false
            } else {
                var unreadPosition = loader.unreadPosition
                LPLog.d(TAG, "onScrolled: lastUIItemPosition = " + adapter.lastUnreadIndex + " unreadPosition = " + unreadPosition)

                // Unread counts as seen once the last visible position reaches unreadPosition and
                // is not -1.
                val isLastUnreadViewed = adapter.lastUnreadIndex >= unreadPosition && adapter.lastUnreadIndex != -1
                // True while the last visible item is not the final one, e.g. 30 < 49 for 50
                // items.
                val isLastUnreadShouldBeDisplayed = (adapter.lastUnreadIndex < loader.totalItems() - 1)
                val isNotCollapsed = !loader.isCollapsed
                val isItemVisible = isLastUnreadShouldBeDisplayed && isNotCollapsed
                // Once isCollapsed is set, isItemVisible stays false, so later shows depend only
                // on the unread check until the bottom clears the flag.
                if (isLastUnreadViewed || isItemVisible) {

                    LPLog.d(TAG, "onScrolled: resetAndShowCollapsed -> (lastUIItemPosition >= unreadPosition) && (lastUIItemPosition != -1) (" +
                            adapter.lastUnreadIndex + ">=" + unreadPosition + " && " + "${adapter.lastUnreadIndex} != -1)")

                    scrollDown.show()
                    loader.isCollapsed = true
                }
            }
        }
    }
}
