/*
 * Wraps the wallet JSON array as a Parcelable list of WalletItem groups, which stays null when the
 * key is absent.
 */
package com.valsaro.core.model.models.wallet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WalletInfo(

    @field:SerializedName("wallet")
    val wallet: List<WalletItem>? = null
) : Parcelable
