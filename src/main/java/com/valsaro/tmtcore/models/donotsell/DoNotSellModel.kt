/*
 * Records the global and local do-not-sell settings and the date of the global one, all as
 * nullable strings defaulting to null.
 */
package com.valsaro.tmtcore.models.donotsell

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The three private fields can't be read outside the class, yet Gson still fills them and
 * Parcelize still writes them with the rest.
 */
@Parcelize
data class DoNotSellModel(
        @SerializedName("global_do_not_sell_setting")
        var globalDoNotSellSetting: String? = null,
        @SerializedName("global_do_not_sell_setting_date")
        var globalDoNotSellSettingDate : String? = null,
        @SerializedName("local_do_not_sell_setting")
        var localDoNotSellSetting : String? = null,
        @SerializedName("kids_line_indicator")
        private var kidsLineIndicator : String? = null,
        @SerializedName("kids_line")
        private var kidsLine : String? = null,
        @SerializedName("version")
        private var version : String? = null
) : Parcelable
