package com.meldalio.tworld.onboarding.logout

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.meldalio.tworld.feature.connectinterface.models.notificationRegisterDevice.RegisterDeviceRequestBody
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Version and instance id are held in Ref holders, so their values are read when the task
 * completes, not when this listener is built.
 */
class LogoutRegistrationListener(
    private val applicationVersion: Ref.ObjectRef<String>,
    private val deviceId: String?,
    private val instanceId: Ref.ObjectRef<String>,
    private val logoutUseCase: LogoutUseCase,
    private val context: Context,
    private val onSuccess: () -> Unit,
    private val onError: () -> Unit,
    private val clearLocalData: Boolean
) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        // An unsuccessful task falls back to an empty token
        val token = if (task.isSuccessful) task.result else ""

        // Throws if deviceId is null, or if a successful task returns a null result.
        val bodyRequest = RegisterDeviceRequestBody(
            applicationVersion.element,
            deviceId!!,
            token!!,
            instanceId.element,
            "ANDROID"
        )

        logoutUseCase.scope.launch(Dispatchers.Main) {
            logoutUseCase.clearLocalDataOnMain(context)
        }.also {
            // Launched without waiting for the Main job, so no order between the two is enforced.
            logoutUseCase.scope.launch(Dispatchers.IO) {
                logoutUseCase.logoutWithBody(bodyRequest, onSuccess, onError, clearLocalData)
            }
        }
    }
}
