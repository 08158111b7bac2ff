/*
 * Creates AuthSelectionViewModel for an AuthSelectionFragment, handing it the shared
 * VerificationCodeUseCase and the SavedStateHandle from AbstractSavedStateViewModelFactory. Key
 * and modelClass are not consulted, so the cast holds only when T is AuthSelectionViewModel.
 */
package action

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.valsaro.actions.ui.selection.AuthSelectionFragment

internal class AuthSelectionViewModelFactory(
    fragment: AuthSelectionFragment,
    options: Bundle?
) :
    AbstractSavedStateViewModelFactory(fragment, options) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = AuthSelectionViewModel(VerificationCodeUseCase.getInstance(), handle) as T
}
