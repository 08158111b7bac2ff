/*
 * Runs virtual-boundary place operations for a group by passing each call to the connect
 * repository on the I/O dispatcher, so callers can start them from the main thread. Every method
 * is a suspend wrapper that switches context with withContext and returns whatever its repository
 * call returns. The class also holds two mutable fields that its own methods never read or write,
 * so callers share them through the single instance.
 */
package com.meldalio.tworld.connect.virtual_boundary

import androidx.compose.runtime.internal.StabilityInferred
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius.PlacesData
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.AddPlaceRequest
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.UpdatePlaceRequest
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.VirtualBoundaryToggleRequest
import com.meldalio.tworld.feature.connectinterface.repository.IConnectRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

/**
 * As a singleton, one instance, and so one copy of placesData and isPlacesLoaded, is shared by
 * every injection site in the component.
 */
@Singleton
class ConnectVirtualBoundaryInteractor @Inject constructor(
  private val connectRepository: IConnectRepository,
  private val coroutineDispatcher: StandardDispatchers
) {

  var placesData: PlacesData? = null
  /**
   * Starts false and is changed only by callers; nothing here ties it to placesData being
   * non-null.
   */
  var isPlacesLoaded: Boolean = false
  suspend fun getGroupMembersThings(
    groupId: String
  ) = withContext(coroutineDispatcher.ioDispatcher) {
    connectRepository.fetchGroupInvites(groupId)
  }

  suspend fun getBoundaryList(
    groupId: String
  ) = withContext(coroutineDispatcher.ioDispatcher) {
    // The result type is inferred from the repository call, so changing that call's return type
    // changes this method's signature too.
    return@withContext connectRepository.fetchWatchLocation(
      groupId = groupId
    )
  }

  suspend fun addPlaces(
    groupId: String,
    addPlaceRequest: AddPlaceRequest
  ) = withContext(coroutineDispatcher.ioDispatcher) {
    return@withContext connectRepository.addPlace(
      groupId = groupId,
      addPlaceRequest = addPlaceRequest
    )
  }

  suspend fun updatePlaces(
    groupId: String,
    placeId: String,
    updatePlaceRequest: UpdatePlaceRequest
  ) = withContext(coroutineDispatcher.ioDispatcher) {
    return@withContext connectRepository.updatePlace(
      groupId = groupId,
      placeId = placeId,
      updatePlaceRequest = updatePlaceRequest
    )
  }

  suspend fun deletePlaces(
    groupId: String,
    placeId: String
  ) = withContext(coroutineDispatcher.ioDispatcher) {
    return@withContext connectRepository.acceptGroupInvite(
      groupId = groupId,
      inviteId = placeId
    )
  }

  suspend fun getGroupMembersToggleStatus(
    groupId: String,
    placeId: String
  ) = withContext(coroutineDispatcher.ioDispatcher) {
    connectRepository.fetchMemberLocation(
      groupId = groupId,
      placeId = placeId
    )
  }

  suspend fun updateVbToggleStatus(
    groupId: String,
    placeId: String,
    vbToggleStatus: VirtualBoundaryToggleRequest
  ) = withContext(coroutineDispatcher.ioDispatcher) {
    // withContext returns the lambda's last expression, so the repository result is returned here
    // without an explicit return@withContext.
    connectRepository.toggleVirtualBoundary(
      groupId = groupId,
      placeId = placeId,
      vbToggleRequest = vbToggleStatus
    )
  }
}
