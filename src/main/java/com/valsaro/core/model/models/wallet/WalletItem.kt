/*
 * Names one group of DealsItem entries inside WalletInfo.wallet, and isExpiredGroup flags the
 * group. Every field is nullable, so a missing key yields null.
 */
package com.valsaro.core.model.models.wallet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WalletItem(

    @field:SerializedName("is_expired_group")
    val isExpiredGroup: Boolean? = null,

    @field:SerializedName("deals")
    val deals: List<DealsItem>? = null,

    @field:SerializedName("name")
    val name: String? = null
) : Parcelable
