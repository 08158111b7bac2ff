/*
 * Records paging state as plain integers (current page, total pages, maximum page size, and a
 * from/to pair) that Android can pass in a Parcel.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.content

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LocationHistoryPage(
    val currentPage: Int,
    val totalPages: Int,
    val maxPageSize: Int,
    val from: Int,
    val to: Int
) : Parcelable
