/*
 * Holds a line's rate plan name, soc and short description, built from a remote RatePlan by the
 * companion mapper.
 */
package com.meldalio.tworld.selfcareinterface.model.local

import com.meldalio.tworld.selfcareinterface.model.remote.RatePlan

data class LineRatePlan(
    val planName: String? = null,
    val soc: String? = null,
    val shortDescription: String? = null
) {
    companion object {
        /**
         * A null RatePlan yields a LineRatePlan with all three fields null.
         */
        fun mapToLineRatePlan(ratePlan: RatePlan?): LineRatePlan {
            return LineRatePlan(
                ratePlan?.name,
                ratePlan?.soc,
                ratePlan?.shortDescription
            )
        }
    }
}
