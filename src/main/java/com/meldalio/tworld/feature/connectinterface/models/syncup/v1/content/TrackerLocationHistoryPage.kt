/*
 * Holds the pagination counters for one page of tracker location history, including total page
 * count and maximum page size.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.content

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable implementation, so a page can be placed in a Bundle or
 * Intent.
 */
@Parcelize
data class TrackerLocationHistoryPage(
    val currentPage: Int,
    val totalPages: Int,
    val maxPageSize: Int,
    val from: Int,
    val to: Int,
    val pageSize: Int,
    val totalItems: Int,
    val lastPage: Int
) : Parcelable
