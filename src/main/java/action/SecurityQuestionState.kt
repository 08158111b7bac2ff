/*
 * Security-question screen state: loading flag, questions, dialog, continue-button enablement and
 * result.
 */
package action

import com.valsaro.actions.domain.model.ActionsResult

data class SecurityQuestionState(
 val isLoading: Boolean = false,
 val securityQuestionItemList: List<SecurityQuestionItem>? = null,
 val dialogData: ActionsDialogData? = null,
 val isEnableContinueButton: Boolean = false,
 val actionsResult: ActionsResult? = null
)
