/*
 * Builds a device-registration request when a push-token Task completes and hands it to the view
 * model as a RegisterDeviceEvent. Both Ref holders are read at completion time, so values stored
 * after construction are the ones sent.
 */
package app.callbacks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.meldalio.tworld.connect.map.ConnectMapEvents
import com.meldalio.tworld.connect.map.ConnectMapViewModel
import com.meldalio.tworld.feature.connectinterface.models.notificationRegisterDevice.RegisterDeviceRequestBody
import kotlin.jvm.internal.Ref

class RegisterDeviceListener(
    val applicationVersion: Ref.ObjectRef<String>,
    val deviceId: String?,
    val instanceId: Ref.ObjectRef<String>,
    val viewModel: ConnectMapViewModel
) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        // A failed task gives an empty token rather than skipping registration; a successful task
        // with a null result, or a null deviceId, throws at the !! below.
        val pushNotificationToken = if (task.isSuccessful) task.result else ""
        
        val body = RegisterDeviceRequestBody(
            applicationVersion.element,
            deviceId!!,
            pushNotificationToken!!,
            instanceId.element,
            "ANDROID"
        )
        
        viewModel.onEvent(ConnectMapEvents.RegisterDeviceEvent(body))
    }
}
