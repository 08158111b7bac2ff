package com.meldalio.tworld.twcore.utils

/**
 * Closed set of login outcomes: a success singleton, or a failure carrying a nullable throwable.
 */
sealed class LoginEvent {
    object OnLoginSuccess : LoginEvent()
    data class OnLoginFailure(val throwable: Throwable?) : LoginEvent()
}
