/*
 * Serializable device record encoded under the serial name below, with snake_case keys for most
 * fields. deviceOs defaults to "Android", yet @Required makes decoding fail when device_os is
 * absent.
 */
package app.callbacks

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.datsdk.internal.model.DeviceObject")
data class DeviceInfo2(
  @SerialName("device_id") val deviceId: String,
  @SerialName("x-device_id") val xDeviceId: String,
  @SerialName("dat_type") val datType: String,
  @SerialName("fcm_token") val fcmToken: String,
  @Required @SerialName(value = "device_os") val deviceOs: String = "Android",
  val make: String,
  val model: String,
  @SerialName(value = "device_name") val deviceName: String?,
  @SerialName(value = "nok_nok_device_id") val dorroTroDeviceId: String?,
  @SerialName(value = "network") val networkType: String
) {
  /**
   * Output is labeled DeviceObject rather than the class name and prints every field, fcmToken and
   * both device ids included.
   */
  override fun toString(): String =
    "DeviceObject(deviceId=$deviceId, xDeviceId=$xDeviceId, datType=$datType, fcmToken=$fcmToken, " +
      "deviceOs=$deviceOs, make=$make, model=$model, deviceName=$deviceName, " +
      "dorroTroDeviceId=$dorroTroDeviceId, networkType=$networkType)"
}
