/*
 * Runs after a DAT has been fetched and, only when automatic date/time is disabled, compares the
 * token's issued-at time with the device's system-or-cached time. A gap over thirty minutes
 * refreshes network time and records both times as an incorrect system time. A failure while
 * parsing the token also triggers a refresh. The incoming result is returned unchanged except when
 * it is null, which becomes a server error.
 */
package com.valsaro.datsdk.dat.tasks

import androidx.annotation.Keep
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.getDataOrNull
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.datsdk.dat.model.JWT
import com.valsaro.datsdk.utils.DatUtils
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.remreporting.RemTask
import app.callbacks.RunTimeData
import kotlinx.coroutines.flow.collect
import kotlin.math.abs

@Keep
class VerifyTimeTask(private val runTimeData: RunTimeData) : RemTask() {
  override suspend fun runTask(
    opData: HashMap<String, Any>,
    result: Result<*>?
  ): Result<*>? {
    val networkTimeInstance = NetworkTime.getInstance()
    // only verify when automatic date/time is disabled and a DAT is present
    if (!networkTimeInstance.isAutoDateTimeSettingsDisabled() || result !is Result.Success || result.data == null) {
      // return result or if not present then report an error
      return result ?: Result.ExceptionError(CustomException.TMOErrorServerError())
    }
    try {
      val asdkTime =
        networkTimeInstance.getSystemOrCachedTime()
      val dat = result.getDataOrNull() as? String
      if (dat == null) return result
      AsdkLog.d("VerifyTimeTask: DAT isExpired: " + DatUtils.hasDatExpired(dat))
      val jwt = JWT.createJWT(dat)
      // JWT iat is in seconds, so it is scaled to milliseconds to match asdkTime; iat
      // 1,700,000,000 becomes 1,700,000,000,000.
      val datTime = jwt.iat * 1000
      val difference = datTime - asdkTime
      AsdkLog.d(
        "VerifyTimeTask: ASDK time: $asdkTime DAT time: $datTime diff: ${
          abs(
            difference
          )
        }"
      )
      // abs makes a clock that is ahead or behind count alike; a device 40 minutes behind gives
      // 2,400,000 ms, which is over the 1,800,000 ms limit.
      if (abs(difference) > THIRTY_MINS) {
        // refresh network time
        networkTimeInstance.getGetNetworkTime().collect()
        // collect() suspends until the refresh flow completes, so this runs after the refresh.
        NetworkTime.getInstance().setSystemTimeIsIncorrect(asdkTime, datTime)
      }
    } catch (jwtEx: Exception) {
      // refresh network time
      networkTimeInstance.getGetNetworkTime().collect()
    }
    return result
  }

  companion object {
    const val THIRTY_MINS = 30 * 60 * 1000L // 30 minutes in ms
  }
}
