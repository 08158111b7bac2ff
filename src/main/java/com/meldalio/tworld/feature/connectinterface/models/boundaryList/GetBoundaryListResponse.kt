/*
 * Gson reads the JSON "places" array into items, which starts as an empty list.
 */
package com.meldalio.tworld.feature.connectinterface.models.boundaryList

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class GetBoundaryListResponse(
        @SerializedName("places") var items: ArrayList<VirtualBoundary> = ArrayList()
)
