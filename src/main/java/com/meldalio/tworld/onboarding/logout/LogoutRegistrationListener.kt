/*
 * Builds a device registration request from the string token of a completed task, then starts
 * logout with it in the logout use case's coroutine scope. Chat-session setup runs on the main
 * dispatcher, and the logout request runs on IO with the success and error callbacks and the
 * clear-local-data flag.
 */
package com.meldalio.tworld.onboarding.logout

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.meldalio.tworld.feature.connectinterface.models.notificationRegisterDevice.RegisterDeviceRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LogoutRegistrationListener(
    private val applicationVersion: String,
    private val deviceId: String?,
    private val instanceId: String,
    private val logoutUseCase: LogoutUseCase,
    private val context: Context,
    private val onSuccess: () -> Unit,
    private val onError: () -> Unit,
    private val clearLocalData: Boolean
) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        // An unsuccessful task falls back to an empty token
        val token = if (task.isSuccessful) task.result else ""

        // Expects deviceId to be set when the task completes, and the platform is always ANDROID.
        val bodyRequest = RegisterDeviceRequestBody(
            applicationVersion,
            deviceId!!,
            token!!,
            instanceId,
            "ANDROID"
        )

        logoutUseCase.coroutineScope.launch(Dispatchers.Main) {
            logoutUseCase.initChatSession(context)
        }.also {
            // This job is launched as soon as the main-thread job has started, not after it
            // finishes, so the two jobs run concurrently in no fixed order.
            logoutUseCase.coroutineScope.launch(Dispatchers.IO) {
                logoutUseCase.logoutWithRequest(bodyRequest, onSuccess, onError, clearLocalData)
            }
        }
    }
}
