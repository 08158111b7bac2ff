/*
 * Holds the pagination counters that describe one page of a content listing.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.content

data class Page(
    val currentPage: Int,
    val pageSize: Int,
    val from: Int,
    val to: Int,
    val totalItems: Int,
    val lastPage: Int
)
