package com.valsaro.core.ui.components

import kotlin.jvm.internal.Ref

private fun TwoRowsTopAppBarScrollSync(
    scrollBehavior: TopAppBarScrollBehavior?,
    pinnedHeightPx: Ref.FloatRef,
    maxHeightPx: Ref.FloatRef
) {
    // Keep the scroll state's height offset limit in step with the collapsible height.
    if (scrollBehavior?.state?.heightOffsetLimit != pinnedHeightPx.element - maxHeightPx.element) {
        scrollBehavior?.state?.heightOffsetLimitState?.n(pinnedHeightPx.element - maxHeightPx.element)
    }
}
