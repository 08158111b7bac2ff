/*
 * Pairs one page of calendar items with its paging data; the list and each entry may be null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.calendar

data class GetApptResponse(
    val data: List<DataItem?>?, // null possible
    val page: ApptPage
)
