package com.valsaro.feature.quarara.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.valsaro.feature.cobrowseinterface.repository.IXecmRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

@HiltViewModel
class QuararaTermsViewModel @Inject constructor(
    private val xecmRepository: IXecmRepository
) : ViewModel() {

    /**
     * Compose state; stays empty until a fetch fails, and is then shown by the UI.
     */
    val errorMessage = mutableStateOf("")

    /**
     * Any Throwable from the fetch other than cancellation is logged, stored in errorMessage, and
     * reported as false rather than rethrown.
     */
    suspend fun acceptTerms(): Boolean {
        return try {
            xecmRepository.recordQuaraRaConsent()
            true
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            val errorMsg = "Failed to record consent"
            Timber.d("$errorMsg: " + t)
            errorMessage.value = errorMsg
            false
        }
    }
}
