/*
 * Drives a promotion details screen: on creation it checks the user's authorization level and
 * either loads promotion content or sends the user to onboarding. Loading needs a device family
 * and a promo id, each taken from the navigation arguments or else from the repository. When both
 * are present and the interstitial flag is on, the first card of the promotion list fills the UI
 * state; otherwise getUpgradeFeatureFlags navigates away, to a native route or a web view
 * depending on a second flag. Failures become a global error held in state until resetErrorState
 * clears it. The instance registers with the EventBus in init, unregisters in onCleared, and
 * reruns the load after a login success event.
 */
package com.valsaro.commerce.presentation.screens.promo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.commerce.domain.model.promo.Images
import com.valsaro.commerce.domain.model.promo.InterstitialRequest
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorButtonInteractionUseCase
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorImpressionUseCase
import com.valsaro.commerce.domain.usecase.plp.GetPromotionListUseCase
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import com.valsaro.core.errorhandling.domain.model.GlobalErrorType
import com.valsaro.core.featureflags.domain.model.FeatureStatus
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

@HiltViewModel
class PromotionDetailsViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    savedStateHandle: SavedStateHandle,
    val languageService: LanguageService,
    val commerceProductRepository: CommerceProductRepository,
    val getPromotionListUseCase: GetPromotionListUseCase,
    val navigationManager: NavigationManager,
    val deeplinkUtils: DeeplinkUtils,
    val getFeatureFlagByNameUseCase: GetFeatureFlagByNameUseCase,
    val globalErrorHandler: GlobalErrorHandler,
    val snackBarDelegate: SnackBarDelegate,
    val logErrorImpressionUseCase: LogErrorImpressionUseCase,
    val logErrorButtonInteractionUseCase: LogErrorButtonInteractionUseCase,
    val authServiceProvider: AuthServiceProvider,
) : BaseViewModel<PromotionEventClass, PromotionUiState>(analyticsHelper) {
    // Falls back to the repository only when no argument was passed
    val promoId: String =
        savedStateHandle.get<String>("promoId")
            ?: commerceProductRepository.getProductId()
            ?: ""

    /**
     * Same fallback chain as promoId: the "devicefamily" argument, then the repository family
     * name, then an empty string. An empty value sends loadInitialData into its non-retryable
     * error branch.
     */
    val deviceFamily: String = savedStateHandle.get<String>("devicefamily")
        ?: commerceProductRepository.getFamilyName()
        ?: ""

    init {
        // Registration comes before any login event can be delivered, and it is paired with the
        // unregister in onCleared.
        EventBus.getDefault().register(this)
        // Only LOA2 or LOA3 loads content; any other level goes to the welcome onboarding route,
        // and a later OnLoginSuccess event triggers the load.
        if (authServiceProvider.getAuthLevel() == AuthorizationLevels.LOA2.code ||
            authServiceProvider.getAuthLevel() == AuthorizationLevels.LOA3.code
        ) {
            loadInitialData()
        } else {
            navigationManager.handleUrl(Route.Onboarding.buildWelcomeRoute())
        }
    }

    /**
     * Starts in the loading state with empty fields, so the screen shows progress until the first
     * result or error replaces them.
     */
    override fun createInitialState(): PromotionUiState {
        return PromotionUiState(
            isLoading = true,
            id = "",
            title = "",
            heading = "",
            description = "",
            legalText = "",
            images = Images(),
            error = null
        )
    }

    /**
     * Checks run in this order: a blank device family gives a full-screen error, a blank promo id
     * takes the upgrade path, and otherwise the interstitial flag chooses between fetching and the
     * upgrade path. onEventBusEvent can call this again, which starts new collectors.
     */
    fun loadInitialData() {
        if(deviceFamily.isNotBlank()){
            if( promoId.isNotBlank()){
                viewModelScope.launch {
                    // collectLatest reacts to every flag emission, so a flag value that changes
                    // later can switch between fetching and the upgrade navigation.
                    getFeatureFlagByNameUseCase("commerce", "enable_promo_interstitial")
                        .collectLatest { flag ->
                            Timber.tag("checkURLAndLaunchNativeFlow")
                            Timber.d("FeatureFlags PDP available: $flag")
                            if (flag != null && flag.status == FeatureStatus.ON) {
                                val request = InterstitialRequest(promoId)
                                // The fetch is launched directly in viewModelScope rather than
                                // inside the collector, so a new flag emission cancelling the
                                // collectLatest block does not cancel a fetch already started.
                                viewModelScope.launch {
                                    // isLoading is set again because a repeated load may follow an
                                    // earlier result that cleared it.
                                    updateState { it.copy(isLoading = true) }
                                    // Only the first card of the first section is used: with
                                    // sections [[cardA, cardB], [cardC]] the screen shows cardA. A
                                    // null response or empty lists give empty strings and null
                                    // images.
                                    getPromotionListUseCase.invoke(request).collectLatest { result ->
                                        result
                                            .onSuccess { response ->
                                                val firstCard =
                                                    response?.sections?.firstOrNull()?.cards?.firstOrNull()

                                                // images takes the card's first image entry and can
                                                // be null here, unlike the Images() of the initial
                                                // state.
                                                updateState {
                                                    it.copy(
                                                        isLoading = false,
                                                        id = firstCard?.id ?: "",
                                                        title = firstCard?.title ?: "",
                                                        heading = firstCard?.heading ?: "",
                                                        description = firstCard?.description ?: "",
                                                        legalText = firstCard?.legalText ?: "",
                                                        images = firstCard?.images?.firstOrNull()
                                                    )
                                                }
                                            }
                                        // The error branch is chained on the same result
                                        // separately from the success branch.
                                        result
                                            .onError { error ->
                                                error as DataResult.Error
                                                // Loading is cleared at once, before the global
                                                // error handler, running in its own coroutine,
                                                // supplies the error to show.
                                                updateState { it.copy(isLoading = false) }

                                                viewModelScope.launch {
                                                    // The handler gets the commerce error content, a
                                                    // true flag and both logging use cases as callbacks.
                                                    // The trailing lambda stores the resulting global
                                                    // error in state for the screen to present.
                                                    globalErrorHandler.onError(
                                                        error,
                                                        ErrorContent.COMMERCE,
                                                        true,
                                                        logErrorImpressionUseCase::logImpression,
                                                        logErrorButtonInteractionUseCase::logButtonInteraction
                                                    ) { globalError ->
                                                        updateState {
                                                            it.copy(
                                                                isLoading = false,
                                                                error = globalError
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                    }
                                }

                            } else {
                                getUpgradeFeatureFlags()
                            }
                        }
                }
            }else{
                getUpgradeFeatureFlags()
            }
        }else {
            // Full-screen error that cannot be retried, since no product can be shown without a
            // device family.
            val error=ApplicationGlobalError(
                "PROMO-FAMILY-NAME-MISSING-ERROR",
                GlobalErrorType.FULL,
                languageService.getFormattedString(R.string.promo_error_pdp_Header),
                languageService.getFormattedString(R.string.promo_error_pdp_Body),
                emptyList(),
                canRetry = false,
                isInitCall = true
            )

            // The error stays in state until resetErrorState is called.
            updateState { it.copy(isLoading = false, error = error) }
        }
    }
    /**
     * The "native_upgrade" flag picks the destination. When it is ON, navigation returns to the
     * start and then opens the pdp route with both values: deviceFamily "x1" and promoId "p9" give
     * "pdp?devicefamily=x1&promoId=p9". Otherwise it pops up to and including "upgrade" and opens
     * a web view whose url ends with the device family and a question mark.
     */
    private fun getUpgradeFeatureFlags(){

        viewModelScope.launch {
            getFeatureFlagByNameUseCase("commerce", "native_upgrade")
                .collectLatest { flag ->
                    if (flag != null && flag.status == FeatureStatus.ON) {
                        navigationManager.navigateToStart()
                        navigationManager.navigateToRoute("pdp?devicefamily=$deviceFamily&promoId=$promoId")
                    } else {
                        val s="web_view?web_view_url=https://www.carrier.example/cell-phone/"+deviceFamily+"?"

                        navigationManager.popUpToDestination("upgrade", true)
                        navigationManager.navigateToRoute(s)
                    }
                }
        }
    }

    /**
     * Clears only the error; isLoading and the content fields keep their values.
     */
    fun resetErrorState() {
        updateState { it.copy(error = null) }
    }

    override fun onCleared() {
        // Unregistering before super.onCleared stops bus events from reaching a cleared view
        // model.
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * A parameter of type Any receives every event posted to the default bus. Only OnLoginSuccess
     * acts, and it reruns loadInitialData without checking the authorization level again.
     */
    @Subscribe
    fun onEventBusEvent(event: Any) {
        if (event is LoginEvent.OnLoginSuccess) {
            loadInitialData()
        }
    }
}
