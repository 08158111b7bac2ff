/*
 * Supplies SecurityQuestionViewModel instances for a SecurityQuestionFragment, giving each one the
 * saved-state handle and a single shared use case.
 */
package action

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.valsaro.actions.data.ActionsRepositoryImpl
import com.valsaro.actions.ui.securityquestion.SecurityQuestionFragment
import kotlinx.coroutines.Dispatchers

internal class SecurityQuestionViewModelFactory(
    fragment: SecurityQuestionFragment, defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(fragment, defaultArgs) {
    override fun <T : ViewModel> create(
        key: String, modelClass: Class<T>, handle: SavedStateHandle
    ): T {
        // Double-checked creation under the use-case lock: the first call builds the use case on
        // the repository singleton with Dispatchers.IO and stores it for all later calls.
        val useCase = SecurityQuestionUseCase.instance ?: synchronized(SecurityQuestionUseCase) {
            SecurityQuestionUseCase.instance ?: SecurityQuestionUseCase(
                ActionsRepositoryImpl.getInstance(), Dispatchers.IO
            ).also {
                SecurityQuestionUseCase.instance = it
            }
        }
        return SecurityQuestionViewModel(useCase, handle) as T
    }
}
