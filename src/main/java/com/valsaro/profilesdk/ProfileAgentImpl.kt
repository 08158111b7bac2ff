/*
 * Turns the password-change screen into a Flow and then forwards that flow to an RxJava emitter.
 * The first updatePassword starts ChangePasswordActivity and hands it the flow's producer scope,
 * so that the screen can send ProfileResponse values. The second updatePassword collects that flow
 * and passes each value to onNext.
 */
package com.valsaro.profilesdk

import android.content.Context
import com.valsaro.profilesdk.changePassword.ui.ChangePasswordActivity
import com.valsaro.profilesdk.model.ProfileResponse
import io.reactivex.ObservableEmitter
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect

@ExperimentalCoroutinesApi
internal class ProfileAgentImpl: ProfileAgent {

    private fun updatePassword(
        context: Context,
        oAuthParams: Map<String, String>,
        token: String,
        isAuthCode: Boolean
    ): Flow<ProfileResponse> = channelFlow {
        // Passing this gives the activity the producer scope, which it can use to send results and
        // to close the channel.
        ChangePasswordActivity.startUpdatePasswordActivity(context, oAuthParams, token, isAuthCode, this)
        // Keeps the flow open until the channel is closed or the collector cancels; otherwise
        // channelFlow would complete as soon as the activity launch returns.
        awaitClose()
    }

    @Suppress("unused")
    private suspend fun updatePassword(
        context: Context,
        oAuthParams: Map<String, String>,
        token: String,
        isAuthCode: Boolean,
        emitter: ObservableEmitter<ProfileResponse>
    ) {
        coroutineScope {
            // coroutineScope suspends until collection ends; only onNext is called here, so
            // completion and errors are not passed on to the emitter.
            updatePassword(context, oAuthParams, token, isAuthCode).collect { emitter.onNext(it) }
        }
    }
}
