/*
 * Drives the forgot-password screen. On creation it copies the router id and type from the saved
 * navigation arguments into the password data holder. It then keeps the reset button disabled for
 * two minutes after the router's last admin password reset time. While that cooldown runs, a
 * one-second CountDownTimer pushes mm:ss text into state, and when it finishes the same check runs
 * again. Events open and close the confirm dialog, and a confirmed reset stamps the reset time and
 * navigates to the PIN entry route. Each event is logged through trackGatewayEvent, which adds the
 * gateway settings sub-category.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.forgot_password

import android.os.CountDownTimer
import androidx.lifecycle.SavedStateHandle

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.more.change_reset_password.data.HSIChangeOrResetPasswordDataHolder
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltViewModel
class HSIForgotPasswordViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    savedStateHandle: SavedStateHandle,
    private val holder: HSIUserRouterDataHolder,
    private val navigationManager: NavigationManager,
    hsiChangeOrResetPasswordDataHolder: HSIChangeOrResetPasswordDataHolder
) : HSIBaseViewModel<HSIForgotPasswordEvent, HSIForgotPasswordScreenState>(
    hsiAnalyticsHelper,
    "Enter your current admin password",
    "Settings"
) {
    /**
     * When the id is missing from the saved arguments, it falls back to an empty string instead of
     * failing.
     */
    private val routerUniqueId: String = savedStateHandle.get<String>("routerUniqueId") ?: ""

    /**
     * Holds the single active countdown so that it can be cancelled before a restart and when the
     * view model is cleared.
     */
    private var countDownTimer: CountDownTimer? = null

    init {
        // A missing argument gives null through let. A name matching no RouterType constant makes
        // valueOf throw, and the catch turns that into null as well.
        val routerType = try {
            val typeString = savedStateHandle.get<String>("routerType")
            typeString?.let { RouterType.valueOf(it) }
        } catch (e: Exception) {
            null
        }
        hsiChangeOrResetPasswordDataHolder.uniqueId = routerUniqueId
        // Only a parsed type is written, so a failed parse leaves whatever type the holder already
        // had.
        routerType?.let {
            hsiChangeOrResetPasswordDataHolder.routerType = it
        }
        // Runs in init so that the first state already reflects the cooldown.
        handleTimerAndButtonEnablementLogic()
    }

    fun handleTimerAndButtonEnablementLogic() {
        // Two minutes in milliseconds: 2 * 60 * 1000 = 120000.
        val cooldownDuration = 2 * 60 * 1000L
        val currentTime = System.currentTimeMillis()
        // With no router loaded, the last reset time is 0, so the elapsed time is the whole epoch
        // time and the button is enabled at once.
        val lastResetTime =
            holder.userRouter?.lastAdminPasswordResetTime ?: 0L

        // Example: a reset 30000 ms ago gives 30000 < 120000, so the else branch runs with about
        // 90000 ms remaining.
        if (currentTime - lastResetTime >= cooldownDuration) {
            // Cooldown is over
            updateState { it.copy(isResetButtonEnabled = true, remainingTime = "") }
        } else {
            // Cooldown is not over
            val remainingMillis = cooldownDuration -
                (System.currentTimeMillis() -
                    (holder.userRouter?.lastAdminPasswordResetTime ?: 0L))

            // Cancelling first keeps only one timer ticking when this method runs again, including
            // when onFinish calls it.
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(remainingMillis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // The modulos keep minutes and seconds within 0-59. For example, 90000 ms
                    // gives 1 minute and 90 % 60 = 30 seconds, shown as 01:30.
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1)
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)
                    val timeString = String.format("%02d:%02d", minutes, seconds)
                    updateState { it.copy(isResetButtonEnabled = false, remainingTime = timeString) }
                }

                // By this point the elapsed time normally reaches the cooldown, so the re-check
                // enables the button. Otherwise it starts a fresh timer for the time that is left.
                override fun onFinish() {
                    handleTimerAndButtonEnablementLogic() // Re-check to update the state
                }
            }.start()
        }
    }


    override fun createInitialState() = HSIForgotPasswordScreenState()

    /**
     * Stops the timer so that no further ticks call updateState after the view model is cleared.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }

    override fun onEvent(event: HSIForgotPasswordEvent) {
        when (event) {
            HSIForgotPasswordEvent.ResetPasswordClicked -> {
                // Only opens the dialog; the reset itself waits for the dialog action event.
                updateState { it.copy(isResetPasswordConfirmationDialogVisible = true) }
                trackGatewayEvent(
                    eventName = "Password-Reset Password Clicked",
                    action = "Button Click",
                    label = "Reset Password",
                    screen="Forgot Password"
                )
                trackGatewayEvent(
                    eventName = "Password-Reset Password Confirm Alert",
                    action = "Screen",
                    label = "Reset Password",
                    description = "Popup"
                )
            }

            is HSIForgotPasswordEvent.OnResetPasswordConfirmationDialogAction -> {
                // The dialog closes on both cancel and confirm.
                updateState { it.copy(isResetPasswordConfirmationDialogVisible = false) }
                if (!event.isCancel) {
                    // The cooldown check reads this stamped time, so the next check disables the
                    // button for two minutes. If no router is loaded, the ?. call skips the stamp.
                    holder.userRouter?.lastAdminPasswordResetTime =
                        System.currentTimeMillis()
                    val nextRoute = "forgot_password_enter_pin"
                    navigationManager.navigateToRoute(nextRoute)
                    trackGatewayEvent(
                        eventName = "Password-Reset Gateway Password Confirmed",
                    action = "Button Click",
                    label = "Reset",
                    description = "Popup"
                        )
                    trackGatewayEvent(
                        eventName = "Password-Enter Security Pin",
                    action = "Screen",
                    label = "Enter Security Pin",
                    screen = "Enter Security Pin"
                        )
                }else{
                    trackGatewayEvent(
                        eventName = "Password-Reset Gateway Password Cancelled",
                        action = "Button Click",
                        label = "Cancel",
                        description = "Popup"
                    )
                }
            }

            // Only logs the click and the shown default-password sheet; no state changes.
            HSIForgotPasswordEvent.ONClickWhereMyPassword -> {
                trackGatewayEvent(
                    eventName = "Password-Check Default Password",
                    action = "Button Click",
                    label = "where's my default password?"
                )
                trackGatewayEvent(
                    eventName = "Password-Check Default Confirmed",
                    action = "Screen",
                    label = "Check Default Password",
                    screen = "Where's my password"
                )
            }
            // Only logs; closing the sheet needs no state change here.
            HSIForgotPasswordEvent.BottomSheetCloseClicked -> {
                trackGatewayEvent(
                    eventName ="Password-Check Default Closed" ,
                    action = "Button Click",
                    label ="Close" ,
                    screen ="Where's my password"
                )
            }
        }
    }

    /**
     * Wraps the base class's trackEvent. It always adds sub_category "Gateway Settings" and a
     * description entry, which stays null when no description is passed.
     */
    fun trackGatewayEvent(
        eventName: String,
        action: String,
        label: String,
        description: String? = null,
        screen: String? = null
    ) {
        trackEvent(
            eventName,
            action,
            label,
            mapOf(
                Pair("sub_category","Gateway Settings"),
                "description" to description
            ),
            screen
        )
    }
}
