package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing

import android.os.Parcelable
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.TemperatureSensor
import kotlinx.android.parcel.Parcelize

/**
 * Every field is nullable and defaults to null, so null means "not set" rather than false or zero,
 * and Preferences() carries no settings at all. Parcelize builds the parcel from these constructor
 * properties in this order. Equality compares all eight fields, so two instances that differ only
 * in the temperature unit are not equal.
 */
@Parcelize
/**
 * This class contains any information around the User preferences.
 *
 * @property lightSensorLightToDarkPushNotificationsEnabled Indicates whether to send push
 * notifications when the light sensor transitions from light to dark.
 * @property lightSensorDarkToLightPushNotificationsEnabled Indicates whether to send push
 * notifications when the light sensor transitions from dark to light.
 * @property motionLockLiveTrackingDuration Indicates how long the live tracking will run after
 * user interaction.
 * @property lowTemperaturePushNotificationsEnabled Indicates whether push notifications should be
 * sent when a temperature low threshold is broken.
 * @property highTemperaturePushNotificationsEnabled Indicates whether push notifications should
 * be sent when a temperature high threshold is broken.
 * @property lowTemperatureThreshold Indicates the low temperature threshold used for push notifications.
 * @property highTemperatureThreshold Indicates the high temperature threshold used for push
 * notifications.
 * @property pushNotificationTemperatureUnit Indicates the temperature unit
 * used for all push notifications.
 **/
data class Preferences(
    val lightSensorLightToDarkPushNotificationsEnabled: Boolean? = null,
    val lightSensorDarkToLightPushNotificationsEnabled: Boolean? = null,
    val motionLockLiveTrackingDuration: Long? = null,
    val lowTemperaturePushNotificationsEnabled: Boolean? = null,
    val highTemperaturePushNotificationsEnabled: Boolean? = null,
    val lowTemperatureThreshold: Int? = null,
    val highTemperatureThreshold: Int? = null,
    val pushNotificationTemperatureUnit: TemperatureSensor.TemperatureUnit? = null
) : Parcelable
