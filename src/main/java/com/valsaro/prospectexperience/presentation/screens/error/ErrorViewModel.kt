/*
 * Drives the full-screen error screen. It holds an ErrorScreenState, and turns button and link
 * events into navigation or a launch of the system Settings screen. Error content flows from a
 * GenericModal or a CommonErrorAEMModel through toDabError into a DabError. That DabError is
 * wrapped in a FullScreenErrorState and pushed with updateState. Event handling never reads the
 * state; it acts only on the action type carried by each event.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import android.content.Intent
import android.provider.Settings
import androidx.navigation.navOptions
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.prospectexperience.domain.model.errorModal.GenericModal
import com.valsaro.prospectexperience.domain.usecase.GetCommonUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassContentUseCase
import com.valsaro.prospectexperience.presentation.analytics.NPAnalyticsManager
import com.valsaro.prospectexperience.presentation.base.NetworkPassBaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ErrorViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    val navigationManager: NavigationManager,
    val getCommonUseCase: GetCommonUseCase,
    val networkPassContentUseCase: GetNetworkPassContentUseCase,
    val analyticsManager: NPAnalyticsManager,
) : NetworkPassBaseViewModel<ErrorScreenEvent, ErrorScreenState>(analyticsHelper) {

    var errorKey: String = ""

    /**
     * With no arguments this holds errorCode -1 and a generic DabError whose code and message are
     * GENERIC_ERROR. Exception() gets no message, so every detail lives only in these fields.
     */
    data class APIException(
        val errorCode: Int = -1,
        val errorBody: String? = null,
        val apiName: String? = "",
        val dabError: DabError = DabError(
            code = "GENERIC_ERROR",
            userMessage = "Something went wrong",
            message = "GENERIC_ERROR",
            desc = "We weren’t able to process your request at this time. Please try again later."
        )
    ) : Exception()

    /**
     * Every field is nullable and defaults to null, so callers set only what they have, as
     * displayGenericError does; toDabError turns it into a DabError.
     */
    data class CommonErrorAEMModel(
        val primaryLink: String? = null,
        val primaryLinkValue: String? = null,
        val secondaryLink: String? = null,
        val goToSystemSettings: String? = null,
        val description: String? = null,
        val title: String? = null,
        val content: String? = null,
        val cta: List<AEMErrorCTA>? = null
    )

    /**
     * isPrimary is not carried over by toDabError, which keeps only the title and the action of
     * each CTA.
     */
    data class AEMErrorCTA(
        val ctaTitle: String?, val ctaAction: PrimaryButtonAction?, val isPrimary: Boolean
    )

    data class ErrorPage(
        val errorCase: String? = null,
        val title: String? = null,
        val message: String? = null,
        val desc: String? = null,
        val cta: List<ErrorCTA>? = null
    )

    /**
     * Before any updateState call, the screen sees a default FullScreenErrorState and null for the
     * other three fields.
     */
    override fun createInitialState(): ErrorScreenState {
        return ErrorScreenState(FullScreenErrorState(), null, null, null)
    }

    /**
     * Only primary-button and link events cause an effect; any other event type or action type
     * falls through to Unit and is ignored.
     */
    override fun handleEvent(event: ErrorScreenEvent) {
        when (event) {
            is ErrorScreenEvent.OnPrimaryButtonAction -> when (event.actionType) {
                // Both actions pop the back stack, so a retry returns to the previous screen and
                // does not repeat any request from here.
                PrimaryButtonAction.GO_BACK, PrimaryButtonAction.TRY_AGAIN -> navigationManager.navigateBack()
                // Goes to the home tab route, with the back-stack behaviour set by the
                // ErrorViewModelNavigateHomeOptions builder.
                PrimaryButtonAction.GO_HOME -> navigationManager.navigateWithOptions(
                    navOptions(ErrorViewModelNavigateHomeOptions),
                    NavigationBase.homeTab.route
                )
                // The route is the action string carried by the enum constant itself.
                PrimaryButtonAction.COMPARE_YOUR_NETWORK -> navigationManager.navigate(event.actionType.action)
                else -> Unit
            }
            is ErrorScreenEvent.OnLinkClickAction -> when (event.actionType) {
                // FLAG_ACTIVITY_NEW_TASK is required when the context passed in the event is not
                // an Activity; without it startActivity throws.
                LinkActionType.GO_TO_SYSTEM_SETTING ->
                    event.ctx.startActivity(Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                // A null link is skipped and nothing happens.
                LinkActionType.SUBMIT_UNLOCK_REQUEST -> event.link?.let { navigationManager.handleUrl(it) }
                else -> Unit
            }
            else -> Unit
        }
    }

    companion object {
        /**
         * Maps title to userMessage, content to message and description to desc, and always sets
         * code to null. The CTA list is never null: a null cta gives an empty list, and two
         * AEMErrorCTAs give two ErrorCTAs in the same order.
         */
        fun CommonErrorAEMModel.toDabError(): DabError {
            val errorCTAs = arrayListOf<ErrorCTA>()
            cta?.forEach {
                errorCTAs.add(ErrorCTA(it.ctaTitle, it.ctaAction))
            }
            return DabError(
                code = null,
                userMessage = title,
                message = content,
                desc = description,
                errorCTA = errorCTAs,
                primaryLink = primaryLink,
                primaryLinkValue = primaryLinkValue,
                secondaryLink = secondaryLink,
                goToSystemSettings = goToSystemSettings
            )

        }
    }

    /**
     * Builds a one-button error from the modal. For example, genericErrorTitle becomes
     * userMessage, genericErrorDescription becomes message and genericErrorSubtitle becomes desc.
     * The button takes its title from genericErrorPrimaryButton and its behaviour from action.
     */
    fun displayGenericError(
        modal: GenericModal,
        action: PrimaryButtonAction
    ) {
        val fullScreenErrorState = FullScreenErrorState(
            dabError = CommonErrorAEMModel(
                cta = arrayListOf(
                    AEMErrorCTA(
                        ctaAction = action,
                        ctaTitle = modal.genericErrorPrimaryButton,
                        isPrimary = false
                    )
                ),
                content = modal.genericErrorDescription,
                description = modal.genericErrorSubtitle,
                title = modal.genericErrorTitle
            ).toDabError()
        )
        // The current state and the new error state are combined by
        // ErrorScreenState.withFullScreenErrorState, so the new state is built from the current
        // one.
        updateState {
            ErrorScreenState.withFullScreenErrorState(it, fullScreenErrorState)
        }
    }
}
