/*
 * Carries loading, dialog and result state for the auth confirmation screen.
 */
package action

import com.valsaro.actions.domain.model.ActionsResult

data class AuthConfirmationState(
 val isLoading: Boolean = false,
 val dialogData: ActionsDialogData? = null,
 val actionsResult: ActionsResult? = null
)
