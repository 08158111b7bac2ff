/*
 * Runs the new admin password screen by turning each incoming event into a state copy, an
 * analytics event, a router call or a navigation. Typing runs the password through the validator
 * for the current router type and stores the text with any error message. Saving reads the stored
 * password and remember-me choice from state and sends them to the router in a coroutine, with
 * isLoading set around the call. The result then picks a success or error route. All analytics go
 * through trackAnalytics, which adds a fixed sub_category to each event.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.enter_new_password

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.more.change_reset_password.validations.IChangeOrResetAdminPasswordValidator
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class HSIEnterNewAdminPasswordViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val userRouterDataHolder: HSIUserRouterDataHolder,
    private val navigationManager: NavigationManager,
    private val localRouterCommunicationManager: ILocalRouterCommunicationManager,
    private val changeOrResetAdminPasswordValidator: IChangeOrResetAdminPasswordValidator,
) : HSIBaseViewModel<HSIEnterNewAdminPasswordEvent,HSIEnterNewAdminPasswordScreenState>(
      hsiAnalyticsHelper,
      "Choose your new admin password",
      "Settings"
    ) {

      /**
       * Logs the screen view once, when this view model instance is created.
       */
      init {
          trackAnalytics(
              screenName = "Change your gateway password-New Password Screen",
              eventCategory = "Screen",
              eventName = "Choose your new admin password",
          )
      }

    override fun createInitialState(): HSIEnterNewAdminPasswordScreenState = HSIEnterNewAdminPasswordScreenState()

    override fun onEvent(event: HSIEnterNewAdminPasswordEvent) {
       when(event){
           is HSIEnterNewAdminPasswordEvent.OnAdminPasswordChange -> {
               // A null result means the password passed; any other value is an error message,
               // used below both as the field error and as analytics text.
               val validationResult = changeOrResetAdminPasswordValidator.validatePassword(
                   passwordToValidate = event.newPassword,
                   routerType = userRouterDataHolder.routerType
               )
               // The text is stored even when it fails validation. For example, a rejected entry
               // keeps its characters, sets passwordFieldError to the message and sets
               // shouldEnableSkipButton to false.
               updateState {
                   it.copy(
                       enteredPassword = event.newPassword,
                       passwordFieldError = validationResult,
                       shouldEnableSkipButton = validationResult == null
                   )
               }

               // Only rejected input is logged, with the validator's message as the description;
               // valid input logs nothing here.
               validationResult?.let {
                   trackAnalytics(
                       screenName = "Change your gateway password-New Password incorrect",
                       eventCategory = "Error",
                       eventName = "Adjustment",
                       description = it,
                   )
               }
           }
           is HSIEnterNewAdminPasswordEvent.OnSaveButtonClicked -> {
               // isLoading is raised before the coroutine starts, so it covers the whole router
               // call.
               updateState { it.copy(isLoading = true) }
               viewModelScope.launch {
                   // The password and remember-me values come from state as it stands when the
                   // coroutine runs, not from the event; the third argument is the fixed string
                   // "admin".
                   val result = localRouterCommunicationManager.updateRouterSettings(
                       userRouterDataHolder.routerUniqueId,
                       state.value.enteredPassword,
                       "admin",
                       state.value.rememberMeOpted
                   )

                   // Loading is cleared before branching, so it ends whether the call succeeds or
                   // fails.
                   updateState { it.copy(isLoading = false) }
                   // Any result that is not Resource.Success, whatever its kind, leads to the
                   // error route.
                   if(result is Resource.Success){
                       navigationManager.navigateToRoute("password_change_success")
                       trackAnalytics(
                           screenName = "Change your gateway password-Password Changed Success Screen",
                           eventCategory = "Screen",
                           eventName = "Your password has been changed",
                           extraParam = "Your password has been changed"
                       )
                   } else {
                       navigationManager.navigateToRoute("password_change_error")
                       trackAnalytics(
                           screenName = "Change your gateway password-Error in Saving New Password",
                           eventCategory = "Error",
                           eventName = "Something went wrong",
                           extraParam = "Error In Saving New Password"
                       )
                   }

               }
               // The Save click is logged on the calling path without waiting for the router
               // result.
               trackAnalytics(
                   screenName = "Change your gateway password-New Password Save",
                   eventCategory = "Button Click",
                   eventName = "Save"
               )
           }
           is HSIEnterNewAdminPasswordEvent.OnRememberMeOptChange -> {
             // The toggle only changes state; the value takes effect at the next save, where it is
             // sent to the router.
             updateState { it.copy(rememberMeOpted = event.newValue) }
               trackAnalytics(
                   screenName = "Change your gateway password-Password Remember Toggle",
                   eventCategory = "Toggle Click",
                   eventName = "Remember Me",
                   description = if(event.newValue) "enable" else "disable",

               )
           }
           // Cancel leaves state untouched and hands the decision to a confirmation dialog.
           HSIEnterNewAdminPasswordEvent.OnCancelButtonClicked -> {
               trackAnalytics(
                   screenName = "Change your gateway password-New Password Cancel",
                   eventCategory = "Button Click",
                   eventName = "Cancel"
               )
               navigationManager.navigateToRoute("EXIT_FLOW_CONFIRMATION_DIALOG")
           }
       }
    }

    /**
     * The description argument wins over extraParam. For example, the success branch passes only
     * extraParam, so the map's description becomes "Your password has been changed". When both are
     * null, the map value is null.
     */
    fun trackAnalytics(
        screenName : String,
        eventCategory: String,
        eventName : String,
        description :String? = null,
        extraParam : String? = null
    ){
        // extraParam is the description of events that carry no other one.
        trackEvent(
            screenName,
            eventCategory,
            eventName,
            mapOf(
                "sub_category" to "Gateway Settings",
                "description" to (description ?: extraParam)
            )
        )
    }

}
