package com.meldalio.tworld.connect.data.remote.repository

import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.feature.connectinterface.repository.IDriveRepository
import javax.inject.Singleton

/**
 * Repository for handling all syncup API operations
 */
@Singleton
class DriveRepository(
    private val apiClient: SyncUpApiClient,
) : IDriveRepository {

    /**
     * Reads apiService on every request instead of keeping a service reference.
     */
    override suspend fun fetchDriveStatus(groupThingId: String) =
        apiClient.apiService.fetchDriveThing(groupThingId)
}
