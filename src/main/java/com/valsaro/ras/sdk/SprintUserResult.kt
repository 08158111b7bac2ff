/*
 * A RasResult carrying a SprintUserResponse alongside the inherited code and session actions.
 */
package com.valsaro.ras.sdk

import androidx.annotation.Keep
import com.valsaro.ras.sdk.models.SprintUserResponse

@Keep
class SprintUserResult(
    val sprintUserResponse: SprintUserResponse
) : RasResult()
