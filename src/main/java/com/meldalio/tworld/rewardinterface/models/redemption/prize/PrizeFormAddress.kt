/*
 * Holds a postal address for a prize form. Gson reads and writes it under lowercase joined keys,
 * and Parcelize makes it Parcelable.
 */
package com.meldalio.tworld.rewardinterface.models.redemption.prize

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property is a var, so it can be set after construction. sourceType is the only one that
 * starts non-null, as "code1".
 */
@Parcelize
data class PrizeFormAddress(
    @SerializedName("addressline1")
    var address1: String? = null,
    @SerializedName("addressline2")
    var address2: String? = null,
    @SerializedName("cityname")
    var city: String? = null,
    @SerializedName("statecode")
    var state: String? = null,
    @SerializedName("postalcode")
    var postalCode: String? = null,
    @SerializedName("countrycode")
    var countryCode: String? = null,
    @SerializedName("sourcetype")
    var sourceType: String? = "code1"

) : Parcelable
