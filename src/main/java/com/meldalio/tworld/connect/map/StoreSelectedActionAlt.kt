/*
 * Works like StoreSelectedAction and is used by ItemsContentLambda13Alt. Each click sends one
 * OnStoreSelected event, holding the BusinessStore and false, to handleAction.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class StoreSelectedActionAlt(private val handleAction: Function1<ConnectMapEvents, Unit>) : Lambda<Unit>(1), Function1<ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore, Unit> {
	override fun invoke(business: ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore) {
		handleAction.invoke(ConnectMapEvents.OnStoreSelected(business, false))
	}

}
