/*
 * Response for the internet disablement schedules request; it adds a parental control list on top
 * of NokiaLocalApiResponseBaseModel's fields.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules

import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.base.NokiaLocalApiResponseBaseModel

data class GetInternetDisablementSchedulesResponse(
    @SerializedName("NokiaParentalControlList") val NokiaParentalControlList : List<NokiaParentalControlList>? = null
): NokiaLocalApiResponseBaseModel()
