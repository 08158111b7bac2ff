/*
 * Adapts the remove-accessory dialog to a (Composer?, Int) callback. It holds the dialog's inputs
 * and the caller's changed flags, and each invoke redraws RemoveAccessoryItemDialog with the same
 * AccessoryState.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags

import com.meldalio.tworld.twcore.locale.LanguageService

internal class RemoveAccessoryItemDialogUpdate(
    private val onEvent: (CartEvent) -> Unit,
    private val isRemoveAccessoryItemFromCart: MutableState<Boolean>,
    private val languageService: LanguageService,
    private val accessoryState: AccessoryState,
    private val changed: Int
) : (Composer?, Int) -> Unit {
    /**
     * The flags parameter is ignored. Instead, changed is ORed with 1 before updateChangedFlags,
     * so a stored value of 4 becomes 5.
     */
    override operator fun invoke(composer: Composer?, flags: Int) {
        RemoveAccessoryItemDialog(
            onEvent,
            isRemoveAccessoryItemFromCart,
            languageService,
            accessoryState,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
