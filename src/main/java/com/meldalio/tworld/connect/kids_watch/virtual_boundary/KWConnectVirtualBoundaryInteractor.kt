/*
 * Wraps IConnectRepository calls for kids-watch virtual boundaries and keeps shared state for them
 * in one injected singleton. The list, create and all-list methods run on the caller's dispatcher
 * and hand back each NetworkResult as received. The details, update and delete methods switch to
 * the IO dispatcher first. The mutable fields and the stored GeofenceResponse live as long as the
 * singleton, so one caller can store values that another reads later. setGeofenceResponse must run
 * before getGeofenceResponse.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius.VBData
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries.AddVirtualBoundaryRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.EdgeGeofenceDetectionConfigSchedule
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse
import com.meldalio.tworld.feature.connectinterface.repository.IConnectRepository
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext

/**
 * Because the class is a singleton, every injector shares the fields below, so a value written on
 * one screen is still there on the next.
 */
@Singleton
class KWConnectVirtualBoundaryInteractor @Inject constructor(
    private val connectRepository: IConnectRepository,
    private val coroutineDispatcher: StandardDispatchers
) {
    var boundaryData: VBData? = null
    var hasPendingUpdate: Boolean = false
    /**
     * Being lateinit, this has no value until setGeofenceResponse stores one, and reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var geofenceResponse: GeofenceResponse
    var selectedId: String = ""


    suspend fun getKidsWatchVirtualBoundaryList(deviceId: String): NetworkResult<*> {
        val result: NetworkResult<*> = connectRepository.fetchDeviceSettings(deviceId)
        // Every branch returns the same result object unchanged, so callers must do their own
        // matching on the NetworkResult subtype.
        return when (result) {
            is NetworkResult.Success<*> -> {
                // This cast throws ClassCastException if a Success carries a response that is not
                // a BaseResponse.
                val baseResponse = result.response as BaseResponse<*>
                val data = baseResponse.data
                result
            }

            is NetworkResult.ApiError -> {
                val error = result.error
                result
            }

            is NetworkResult.UnknownError -> {
                val throwable = result.throwable
                result
            }

            is NetworkResult.NetworkError -> {
                val networkError = result.error
                NetworkResult.NetworkError(networkError)
                result
            }
            else -> result
        }
    }

    /**
     * Runs the repository call on the IO dispatcher and returns whatever that call returns.
     */
    suspend fun deleteKidsWatchVirtualBoundary(geofenceId: String) = withContext(coroutineDispatcher.ioDispatcher) {
        connectRepository.fetchKidProfile(geofenceId)
    }

    suspend fun updateKidsWatchVirtualBoundary(geofenceId: String, geofence: GeofenceResponse) = withContext(coroutineDispatcher.ioDispatcher) {
        connectRepository.updateGeofence(geofenceId, geofence)
    }

    /**
     * Returns true when the schedule exists and at least one weekday field is non-null. For
     * example, a schedule with only friday set gives true, and one with all seven days null gives
     * false. A null schedule also gives false through the elvis default.
     */
    fun hasScheduledDays(schedule: EdgeGeofenceDetectionConfigSchedule?): Boolean =
        schedule?.let {
            listOf(
                it.monday, it.tuesday, it.wednesday, it.thursday,
                it.friday, it.saturday, it.sunday
            ).any { day -> day != null }
        } ?: false



    /**
     * Forwards the request to addVirtualBoundary and returns the result unchanged, with the same
     * Success cast as the list method.
     */
    suspend fun createKidsWatchVirtualBoundary(request: AddVirtualBoundaryRequest): NetworkResult<*> {
        val result: NetworkResult<*> = connectRepository.addVirtualBoundary(request)
        return when (result) {
            is NetworkResult.Success<*> -> {
                val baseResponse = result.response as BaseResponse<*>
                val data = baseResponse.data
                result
            }

            is NetworkResult.ApiError -> {
                val error = result.error
                result
            }

            is NetworkResult.UnknownError -> {
                val throwable = result.throwable
                result
            }

            is NetworkResult.NetworkError -> {
                val networkError = result.error
                NetworkResult.NetworkError(networkError)
                result
            }
            else -> result
        }
    }

    /**
     * Looks up the device by thingId on the IO dispatcher.
     */
    suspend fun getKidsWatchDetails(thingId: String) = withContext(coroutineDispatcher.ioDispatcher) {
        connectRepository.getThingsDetails(thingId)
    }

    /**
     * This method takes no device id, so the result covers whatever the subscription fetch returns
     * for the current session.
     */
    suspend fun getAllKidsWatchVirtualBoundaryList(): NetworkResult<*> {
        val result: NetworkResult<*> = connectRepository.fetchSubscriptions()
        return when (result) {
            is NetworkResult.Success<*> -> {
                val baseResponse = result.response as BaseResponse<*>
                val data = baseResponse.data
                result
            }

            is NetworkResult.ApiError -> {
                val error = result.error
                result
            }

            is NetworkResult.UnknownError -> {
                val throwable = result.throwable
                result
            }

            is NetworkResult.NetworkError -> {
                val networkError = result.error
                NetworkResult.NetworkError(networkError)
                result
            }
            else -> result
        }
    }

    // Setter
    fun setGeofenceResponse(data: GeofenceResponse) {
        // A later call replaces any earlier stored response, and getGeofenceResponse then returns
        // the newer one.
        this.geofenceResponse = data
    }

    // Getter
    fun getGeofenceResponse(): GeofenceResponse = geofenceResponse



}
