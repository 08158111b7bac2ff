/*
 * Binds one business store to a click callback, so invoking this no-argument function passes that
 * captured store to the callback.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

class StoreItemLambda
(private val onItemClicked: (ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore) -> Unit,
private val businessStore: ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore) :
  () -> Unit {
  override fun invoke() {
    onItemClicked.invoke(businessStore)
  }
}
