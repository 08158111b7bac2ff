/*
 * Result type that wraps a ProfileV3Response as a RasResult.
 */
package com.valsaro.ras.sdk

import androidx.annotation.Keep
import auth.models.ProfileV3Response

@Keep
class ProfileV3Result(val profileV3Response: ProfileV3Response) : RasResult()
