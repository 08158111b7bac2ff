/*
 * Builds a cancel-and-delete confirmation row from localized labels and sends taps to the matching
 * caller callback. Each button's Location is built from its own label, and the click handler
 * compares the location's _feature with the two labels to choose a callback. The delete button can
 * be shown disabled through isEnableDeleteOption.
 */
package com.meldalio.tworld.inappmessages.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.meldalio.tworld.feature.discoverinterface.ui.cards.TWButtonStack
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.model.common.Variant
import com.valsaro.core.model.common.VariantType
import com.valsaro.core.model.common.button.CTAButton
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.components.InLineButtonStack

@Composable
fun MessageDeleteView(
    languageService: LanguageService,
    isEnableDeleteOption: Boolean = true,
    onCancelButtonClick: (String) -> Unit,
    onDeleteButtonClick: (String) -> Unit
){
    // These labels are both button text and routing keys, so if the two translations were equal,
    // every tap would go to cancel, since cancel is checked first.
    val cancelDelete = languageService.getFormattedString(R.string.tw__cancel)
    val deleteMessages = languageService.getFormattedString(
        R.string.tw__delete_messages,
    )
    val inLineButtonStack = InLineButtonStack(
        list =
            arrayListOf(
                CTAButton(
                    value = cancelDelete,
                    variant = Variant(VariantType.SECONDARY),
                    location = Location(cancelDelete)
                ),
                CTAButton(
                    value = deleteMessages,
                    variant = Variant(VariantType.PRIMARY),
                    location = Location(deleteMessages),
                    enabled = isEnableDeleteOption
                )
            )
    )
    // The handler is remembered against the labels and callbacks, so it is rebuilt only when one
    // of them changes. A tap with a null location, a null _feature, or a _feature that matches
    // neither label does nothing.
    val onButtonClick: (String, Location?) -> Unit = remember(
        cancelDelete, onCancelButtonClick, deleteMessages, onDeleteButtonClick
    ) {
        { text: String, location: Location? ->
            location?._feature?.let { source ->
                if (source == cancelDelete)
                    // The text argument from the button stack is passed on as given.
                    onCancelButtonClick.invoke(text)
                else if (source == deleteMessages)
                    onDeleteButtonClick.invoke(text)
            }
        }
    }
    // The row is drawn flat, with no card elevation.
    TWButtonStack(inLineButtonStack, isMessageDeleteView = true,
        showCardElevation = false, onClick = onButtonClick)
}
