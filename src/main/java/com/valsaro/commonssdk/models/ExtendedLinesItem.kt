package com.valsaro.commonssdk.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One extended line of the user info: its customers and contracts.
 */
@Keep
@Parcelize
data class ExtendedLinesItem(
    val customers: List<CustomersItem> = emptyList(),
    val contracts: List<ContractsItem> = emptyList()
) : Parcelable
