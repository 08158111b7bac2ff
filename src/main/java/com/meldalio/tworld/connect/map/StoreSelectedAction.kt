/*
 * Turns a click on a store into one ConnectMapEvents.OnStoreSelected event holding that
 * BusinessStore and false, and sends it to handleAction, which ItemsContentLambda13 supplies.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class StoreSelectedAction(private val handleAction: Function1<ConnectMapEvents, Unit>) : Lambda<Unit>(1), Function1<ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore, Unit> {
	override fun invoke(business: ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore) {
		handleAction.invoke(ConnectMapEvents.OnStoreSelected(business, false))
	}

}
