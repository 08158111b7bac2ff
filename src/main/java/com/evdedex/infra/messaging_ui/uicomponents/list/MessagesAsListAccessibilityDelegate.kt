/*
 * Filters accessibility events from chat list rows using a one-event memory kept in the adapter's
 * pendingPayload, a pair of the sending view and the event type. Each call first checks whether
 * the incoming event should be dropped, and only afterwards stores hover-enter, focus-cleared and
 * hover-exit events, so the check always compares against the event recorded before the current
 * one. Events that are not dropped go on to the RecyclerView delegate.
 */
package com.evdedex.infra.messaging_ui.uicomponents.list

import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent

import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate

import com.evdedex.infra.log.LPLog
import com.evdedex.infra.messaging_ui.R

/**
 * Drops the accessibility focus event of the last item when the previous event came from a view above it
 * whose focus was cleared or whose hover ended.
 **/
class MessagesAsListAccessibilityDelegate(
        private val adapter: MessagesAsListAdapter,
        rv: ChatMessageListRecyclerView
) : RecyclerViewAccessibilityDelegate(rv) {
    override fun onRequestSendAccessibilityEvent(parent: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
        // Every child must carry an Int tag under adapter_position_uuid; a child without one makes
        // this cast throw.
        val currentViewTag = child.getTag(R.id.adapter_position_uuid) as Int
        if (currentViewTag == adapter.currentTag() && event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            // True only when the last visible position is the final loaded item, e.g. 20 items and
            // last visible position 19.
            val isLastVisibleItemPositionSetLast = adapter.lastVisiblePosition() == adapter.messagesLoader.totalItems() - 1
            if (isLastVisibleItemPositionSetLast) {
                val wasPreviousViewAboveCurrent = if (adapter.pendingPayload != null) {
                    val previousViewTag = adapter.pendingPayload!!.first.getTag(R.id.adapter_position_uuid) as Int
                    LPLog.d(TAG, "wasPreviousViewAboveCurrent currentViewTag = $currentViewTag previousViewTag $previousViewTag")
                    // Tags grow downward, so a smaller tag means the earlier view sits above, e.g.
                    // previous 17 and current 19 gives true.
                    previousViewTag < currentViewTag
                } else {
                    false
                }
                if (wasPreviousViewAboveCurrent) {
                    val wasPreviousEventAccessibilityFocusCleared = adapter.pendingPayload?.second == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED
                            || adapter.pendingPayload?.second == AccessibilityEvent.TYPE_VIEW_HOVER_EXIT

                    LPLog.d(TAG, "wasPreviousEventAccessibilityFocusCleared $wasPreviousEventAccessibilityFocusCleared")
                    if (wasPreviousEventAccessibilityFocusCleared) {
                        // Clearing the payload lets the next focus event through; returning false
                        // stops this one from being sent up to the parent.
                        adapter.pendingPayload = null
                        return false
                    }
                }
            }
        }

        // A hover-enter also overwrites the payload, so a hover-enter between the clear and the
        // focus lets the focus event pass.
        if (event.eventType == AccessibilityEvent.TYPE_VIEW_HOVER_ENTER) {
            adapter.pendingPayload = Pair(child, event.eventType)
        }  else if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED
                || event.eventType == AccessibilityEvent.TYPE_VIEW_HOVER_EXIT) {
            adapter.pendingPayload = Pair(child, event.eventType)
        }

        return super.onRequestSendAccessibilityEvent(parent, child, event)
    }

    companion object {
        private const val TAG = "MessagesAsListAdapter"

    }
}
