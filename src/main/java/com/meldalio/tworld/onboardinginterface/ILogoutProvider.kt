/*
 * Contract for a logout action that reports its outcome through success and error callbacks.
 */
package com.meldalio.tworld.onboardinginterface

import android.content.Context

interface ILogoutProvider {

    fun logout(
        context: Context,
        onSuccess: () -> Unit,
        onError: () -> Unit,
        navigateToHomePostLogout: Boolean,
    )
}
