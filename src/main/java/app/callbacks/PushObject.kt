package app.callbacks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName values fix the JSON type name and field keys, so renaming Kotlin properties
 * leaves the wire format unchanged.
 */
@Serializable
@SerialName("com.valsaro.datsdk.internal.model.PushObject")
data class PushObject(
    val operation: String,
    @SerialName("push_notification_enabled_device") val pushNotificationEnabledDevice: Boolean,
    @SerialName("push_notification_enabled_app") val pushNotificationEnabledApp: Boolean,
    @SerialName("bio_capable") val bioCapable: Boolean,
    @SerialName("bio_enabled") val bioEnabled: Boolean,
    @SerialName("bio_registered") val bioRegistered: Boolean,
    val flow: String
)
