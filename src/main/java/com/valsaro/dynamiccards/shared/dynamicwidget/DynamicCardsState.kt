/*
 * Holds the dynamic cards for one screen as optional top, middle and bottom maps, along with
 * loading, visibility, refresh and modal flags.
 */
package com.valsaro.dynamiccards.shared.dynamicwidget

import com.valsaro.dynamiccards.domain.model.ContentCardLink
import com.valsaro.dynamiccards.shared.tags.DynamicCardMap

/**
 * Any of the three maps or the link may be null.
 */
data class DynamicCardsState(
    val screenId: String,
    val topCardMap: DynamicCardMap?,
    val middleCardMap: DynamicCardMap?,
    val bottomCardMap: DynamicCardMap?,
    val loading: Boolean,
    val isVisible: Boolean,
    val refreshCompleted: Boolean,
    val isModalOpen: Boolean,
    val contentCardLink: ContentCardLink?
)
