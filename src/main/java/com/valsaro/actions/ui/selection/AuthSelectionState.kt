/*
 * Immutable screen state for choosing a verification method; selectedItemIndex defaults to -1,
 * which is not a valid list index, and two launch flags signal navigation.
 */
package com.valsaro.actions.ui.selection

import action.ActionsDialogData
import androidx.annotation.Keep
import com.valsaro.actions.domain.model.AuthSelectionItem

@Keep
data class AuthSelectionState(
    val isLoading: Boolean = false,
    val selectedItemIndex: Int = -1,
    val selectionItemList: List<AuthSelectionItem>? = null,
    val dialogData: ActionsDialogData? = null,
    val launchConfirmation: Boolean = false,
    val launchSecQuestions: Boolean = false,
)
