/*
 * Searches a view hierarchy depth-first, in child order, for the first view that is marked
 * important for accessibility and is focusable. Children are yielded lazily, so the search stops
 * at the first match.
 */
package com.evdedex.lp_structured_content.ui.utils

import android.view.View
import android.view.ViewGroup

internal fun ViewGroup.children(): Sequence<View> =
    sequence {
        for (i in 0 until childCount)
            yield(getChildAt(i))
    }

/**
 * Finds an accessible view from the hierarchy of the view passed.
 */
internal fun View.findFirstAccessibleView(): View? {
    if (importantForAccessibility == View.IMPORTANT_FOR_ACCESSIBILITY_YES && isFocusable)
        return this

    if (this is ViewGroup)
        return children().mapNotNull { it.findFirstAccessibleView() }.firstOrNull()

    return null
}
