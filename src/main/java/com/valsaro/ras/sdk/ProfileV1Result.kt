/*
 * Result type that wraps a ProfileV1Response as a RasResult.
 */
package com.valsaro.ras.sdk

import androidx.annotation.Keep
import auth.models.ProfileV1Response

@Keep
class ProfileV1Result(val profileV1Response: ProfileV1Response) : RasResult()
