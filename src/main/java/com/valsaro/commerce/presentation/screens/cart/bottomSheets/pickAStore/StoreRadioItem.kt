/*
 * Renders one radio button for each store in the pick-up state's local list, with a label,
 * subtitle and accessibility text built per store. The constructor keeps the state and callbacks,
 * and invoking the class inside a radio group scope walks the list during composition. A click
 * runs selectStoreAction, which writes that store into the shared selected-store state and fires
 * the analytics callback.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.domain.model.storepickup.StoreData
import com.valsaro.commerce.domain.utils.formatOneDecimal
import com.valsaro.commerce.presentation.components.radiobutton.CommerceStyledRadioButton
import com.valsaro.core.designsystem.view.selectable.styledradiobutton.TMOStyledRadioGroupScope

/**
 * Invocable class that renders the list of store radio buttons inside a [TMOStyledRadioGroupScope].
 * Each row shows the store name, distance, address, and open hours, with an accessibility description.
 */
internal class StoreRadioItem(
    private val storePickUpState: StorePickUpState,
    private val languageService: LanguageService,
    private val selectedStoreState: MutableState<StoreData?>,
    private val onAnalyticStorePick: (String, String, String) -> Unit,
) {
    /**
     * Reads selectedStoreState.value during composition, so a new selection recomposes the list
     * and moves the checked mark.
     */
    @Composable
    operator fun invoke(scope: TMOStyledRadioGroupScope) {
        val role = Role.RadioButton.toString()
        // The count is passed, together with the 1-based position, as arguments to each translated
        // accessibility label.
        val totalItems = storePickUpState.localStorelist.size

        storePickUpState.localStorelist.forEachIndexed { index, store ->
            val storeIndex = (index + 1).toString()
            // Only the first row appends a second translation that takes just the total. For
            // example, with three stores, index 0 gives position "1" and total 3. A null
            // LanguageService turns each part into the text null.
            val accessibilityLabel = if (index == 0) {
                "${LocalLanguageService.current?.getTranslationWithArgs(2132025990, storeIndex, totalItems)} " +
                        LocalLanguageService.current?.getTranslationWithArgs(2132025991, totalItems)
            } else {
                LocalLanguageService.current?.getTranslationWithArgs(
                    2132025990,
                    storeIndex,
                    totalItems
                ).toString()
            }

            // The parts are joined with spaces, and the string ends with a trailing space. A null
            // part shows as the text null.
            val address = "${store.location?.address?.streetAddress} " +
                    "${store.location?.address?.addressLocality} " +
                    "${store.location?.address?.addressRegion} " +
                    "${store.location?.address?.postalCode} "

            // Only the first standardHours entry is shown, so opens 9 and closes 5 give "9 - 5".
            val openHours = "${store.standardHours?.firstOrNull()?.opens} -" +
                    " ${store.standardHours?.firstOrNull()?.closes}"

            // A store counts as selected when its id matches, not when it is the same object.
            val isSelected = selectedStoreState.value?.id == store.id

            // The visible label rounds the distance to one decimal, while contentDescription uses
            // the raw distance value.
            CommerceStyledRadioButton(
                label = "${store.name}\n(${store.storeDistance.formatOneDecimal()} mi)",
                selected = selectedStoreState.value?.id == store.id,
                onClick = selectStoreAction(
                    selectedStoreState = selectedStoreState, selectStoreData = store,
                    onAnalyticStorePick = onAnalyticStorePick
                ),
                subtitle = "$address\n${
                    languageService.getFormattedString(2132025960)
                } $openHours",
                contentDescription = "$isSelected${store.name}\n(${store.storeDistance} mi)" +
                        "$accessibilityLabel$role double tap to toggle",
            )
        }
    }
}
