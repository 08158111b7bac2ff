package com.valsaro.datsdk.dat.model

import androidx.annotation.Keep
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException

/**
 * DAT token with some basic details about it.
 * @property datStr dat string
 * @property datType refer [DATType]
 * @property exp expiry information of dat in seconds
 */
@Keep
data class SimpleDAT(
	val datStr : String,
	val datType : DATType,
	val exp : Long
) {

    /**
     * Checks whether the DAT is still valid after the given period (in ms) from the current time.
     */
    @Throws(CustomException.TimeNotAvailableException::class)
    fun isNotExpiredUntil(timePeriodFromNow : Long = 60 * 60 * 1000) : Boolean {
        // exp is in seconds and the clock is in milliseconds, hence 1000 * exp. The default period
        // is 3,600,000 ms, which is one hour.
        return (NetworkTime.getInstance().getSystemOrCachedTime() + timePeriodFromNow < 1000 * exp)
    }
}
