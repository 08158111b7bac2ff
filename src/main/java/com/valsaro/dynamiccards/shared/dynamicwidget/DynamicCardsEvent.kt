/*
 * Defines the events the dynamic cards UI sends to the view model's onEvent. Click and visibility
 * events identify a card by placement, section id and index, and card id and index. Other events
 * open or close the bottom sheet, fetch cards for a screen, or navigate to a link.
 */
package com.valsaro.dynamiccards.shared.dynamicwidget

import com.valsaro.dynamiccards.domain.model.SectionPlacement

sealed interface DynamicCardsEvent {
    data class ContentCardClicked(
        val placement: SectionPlacement,
        val sectionId: String,
        val sectionIndex: Int,
        val cardId: String,
        val cardIndex: Int,
        val url: String
    ) : DynamicCardsEvent

    data class ContentCardVisible(
        val placement: SectionPlacement,
        val sectionId: String,
        val sectionIndex: Int,
        val cardId: String,
        val cardIndex: Int
    ) : DynamicCardsEvent

    object CloseBottomSheetModal : DynamicCardsEvent

    data class DynamicWidgetFetchEvent(val screenId: String) : DynamicCardsEvent

    /**
     * linkId is nullable, so the modal can be opened without a link.
     */
    data class OpenBottomSheetModal(
        val placement: SectionPlacement,
        val sectionId: String,
        val cardId: String,
        val linkId: String?
    ) : DynamicCardsEvent

    data class ContentNavigateLink(val url: String) : DynamicCardsEvent
}
