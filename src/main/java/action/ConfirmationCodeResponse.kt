/*
 * Result of a confirmation-code call: a success flag plus the ActionsResult, compared by value.
 */
package action

import com.valsaro.actions.domain.model.ActionsResult

data class ConfirmationCodeResponse constructor(
    val isSuccess: Boolean,
    val actionsResult: ActionsResult
)
