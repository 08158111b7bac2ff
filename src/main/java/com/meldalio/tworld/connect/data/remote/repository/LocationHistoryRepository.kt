/*
 * Downloads a watch's location history page by page and collects the points in memory, keyed by
 * the selected kid's id rather than the deviceId used in the request. getLocationHistory returns
 * nothing. Callers read kidLocations after the call finishes. The map only grows, so calling again
 * for the same kid appends to the points already stored.
 */
package com.meldalio.tworld.connect.data.remote.repository

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.LocationSensor
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

@Singleton
class LocationHistoryRepository @Inject constructor(
    private val coroutineDispatcher: StandardDispatchers, private val apiClient: SyncUpApiClient
) {


    //Map of Watch deviceId and affiliated locations
    val kidLocations: MutableMap<String, MutableList<LocationSensor>> = mutableMapOf()

    suspend fun getLocationHistory(
        startDateTime: String,
        deviceId: String,
        selectedKid: KidsWatch,
        pageIndex:Int
    ) {
        withContext(coroutineDispatcher.ioDispatcher) {

            val locations =  apiClient.apiService.fetchDeviceLocationHistory(
                    deviceId = deviceId, startDateTime = startDateTime, page = pageIndex, size = 100
                )

             when(locations){
                is NetworkResult.Success -> {
                    locations.response.data?.let {
                        it.data?.let { items ->
                            var list : MutableList<LocationSensor> = mutableListOf()
                            // list becomes the already stored MutableList when one exists, so
                            // addAll extends it in place, and both branches below then store that
                            // same object.
                            kidLocations[selectedKid.id]?.let { prev-> list = prev }
                            list.addAll(items)

                            when (kidLocations.containsKey(selectedKid.id)) {
                                true -> kidLocations.replace(selectedKid.id, list)
                                false -> {
                                    kidLocations[selectedKid.id] = list
                                }
                            }
                            // The next page is requested while lastPage is at least the current
                            // index. With lastPage 2 and a start of 0, pages 0, 1, 2 and 3 are
                            // requested. The chain ends at a response whose lastPage is below its
                            // index, a failure, or missing data.
                            val hasNext = (it.page.lastPage >= pageIndex)
                            if(hasNext){
                                this@LocationHistoryRepository.getLocationHistory(
                                    startDateTime = startDateTime, deviceId = deviceId, selectedKid = selectedKid, pageIndex = pageIndex+1
                                )
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    companion object
}
