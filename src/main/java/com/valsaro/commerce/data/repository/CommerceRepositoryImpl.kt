/*
 * Fetches commerce data for the domain layer by combining remote API calls with a local store that
 * keeps expiring entries. Read methods that cache, like the upgrade-line and sample-data lookups,
 * first check the stored entry's expiration time and return it while it is still valid. Otherwise
 * they call the API or build a simulated response, and map it to domain models. Fresh results are
 * written back to storage during that mapping. Other methods send a request DTO and convert the
 * response data to a model, yielding null when the response carries no data.
 */
package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.BaseNetworkResponseMapper
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.ErrorResponse
import com.meldalio.tworld.twcoreinterface.data.LifeTime
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.data.toDataResult
import com.valsaro.commerce.data.dto.SampleDataDto
import com.valsaro.commerce.data.dto.SelectedStoreDto
import com.valsaro.commerce.data.dto.ShippingOptionDetailsDto
import com.valsaro.commerce.data.dto.ShippingOptionsRequestDto
import com.valsaro.commerce.data.dto.UpdateShippingOptionRequestDto
import com.valsaro.commerce.data.dto.ValidateIEMIRequestDto
import com.valsaro.commerce.data.dto.toModel
import com.valsaro.commerce.data.dto.accountdevice.request.AccountDeviceRequestDto
import com.valsaro.commerce.data.dto.accountdevice.response.toModel
import com.valsaro.commerce.data.dto.lineselector.LineSelectorDetailsDto
import com.valsaro.commerce.data.dto.lineselector.toModel
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.remote.CommerceApiClient
import com.valsaro.commerce.domain.model.DeviceCompatibility
import com.valsaro.commerce.domain.model.LineSelector
import com.valsaro.commerce.domain.model.ShippingOption
import com.valsaro.commerce.domain.model.accountdevice.CustomerAccount
import com.valsaro.commerce.domain.model.sample.SampleData
import com.valsaro.commerce.domain.repository.CommerceRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer

/**
 * Reads and writes cached entries by string key through localStorage, and reaches remote endpoints
 * through apiClient.apiService.
 */
class CommerceRepositoryImpl(
    private val localStorage: CommerceLocalStorage, private val apiClient: CommerceApiClient
) : CommerceRepository {

    private val sampleDataKey = "SAMPLE_DATA"

    private val upgradeLinesKey = "UPGRADE_ELIGIBLE_LINES"

    /**
     * Removes every stored entry whose name starts with the upgrade-lines key, so the next
     * getUpgradeLineSelectorDetails call misses the cache and goes to the network.
     */
    override suspend fun getConfig() {
        localStorage.deleteDataWhichNameStartsLike(upgradeLinesKey)
    }

    override suspend fun getCustomerAccount(
        deviceSku: String, compatiblePlanSoc: List<String>
    ): DataResult<CustomerAccount?> = withContext(Dispatchers.IO) {
        val requestDto = AccountDeviceRequestDto(compatiblePlanSoc, deviceSku)
        val response = apiClient.apiService.getAccountDevices(requestDto)
        response.toDataResult { it.data?.toModel() }
    }

    override suspend fun setSampleData(data: SampleData) {
        // Stored entries expire after ten minutes, but a later network fetch in getSampleData
        // overwrites this entry with a 15-second lifetime.
        localStorage.saveData(data,sampleDataKey, LifeTime.tenMinutes(), SampleData.serializer())
    }

    override suspend fun deleteSampleData() {
        localStorage.deleteDataByName(sampleDataKey)
    }

    /**
     * Unlike the cached lookups, this does not switch to the IO dispatcher and runs in the
     * caller's context.
     */
    override suspend fun getShippingOptions(
        customerId: String, identifierValue: String, identifierType: String
    ): DataResult<List<ShippingOption>?> {

        val requestDto = ShippingOptionsRequestDto(customerId,identifierValue,identifierType)

        val response = apiClient.apiService.getShippingOptions(requestDto)
        // Missing data or a missing shippingOptions list both give a null result instead of an
        // empty list.
        return response.toDataResult { dto ->
            dto.data?.shippingOptions?.map { it.toModel() }
        }
    }

    override suspend fun updateShippingOptions(
        shippingSystemCode: String,
        shippingMethodCode: String,
        tmoId: String,
        shippingCalculatorLocal: Boolean,
        customerId: String,
        selectedPickupStore: String,
        storeTakeTime: String
    ): DataResult<ShippingOption?> {

        // The arguments are passed in declaration order, so selectedPickupStore appears both as a
        // plain field and inside the store DTO.
        val shippingRequestDto = ShippingOptionDetailsDto(
            shippingSystemCode,
            shippingMethodCode,
            selectedPickupStore,
            shippingCalculatorLocal,
            if (selectedPickupStore.isNotEmpty()) {
                SelectedStoreDto(selectedPickupStore, storeTakeTime)
            } else {
                null
            }
        )

        val requestDto = UpdateShippingOptionRequestDto(
            customerId,
            tmoId,
            shippingRequestDto
        )

        val response = apiClient.apiService.updateShippingOptions(requestDto)
        return response.toDataResult { it.data?.toModel() }
    }

    override suspend fun getUpgradeLineSelectorDetails(): DataResult<List<LineSelector>> = withContext(Dispatchers.IO) {
        val cachedData = localStorage.getData(
            name = upgradeLinesKey,
            serializer = ListSerializer(LineSelector.serializer())
        )

        // entityTime is compared against the current time as an absolute expiration timestamp, not
        // as a creation time.
        cachedData?.let {
            val currentTime = System.currentTimeMillis()
            println("Checking current: $currentTime and expiration time ${it.entityTime}")
            // The comparison is strict, so an entry whose expiration equals the current
            // millisecond counts as expired and triggers a refetch.
            if (it.entityTime > currentTime) {
                return@withContext DataResult.Success(it.entityData, false)
            }
        }

        val response = apiClient.apiService.getLineDetails()
        // The first lambda receives the mapped domain list and stores it for ten minutes, while
        // the second converts each DTO to a LineSelector.
        BaseNetworkResponseMapper.mapToDataResult(response, { lineDto: List<LineSelector>, _ ->
            localStorage.saveData(
                entityData = lineDto,
                name = upgradeLinesKey,
                lifeTime = LifeTime.tenMinutes(),
                serializer = ListSerializer(LineSelector.serializer())
            )
        }, { linesDtoList: List<LineSelectorDetailsDto> ->
            linesDtoList.map { it.toModel() }
        })
    }

    override suspend fun getSampleData(errorOption: Int): DataResult<SampleData> = withContext(Dispatchers.IO) {
        val cachedData = localStorage.getData(
            name = sampleDataKey, serializer = SampleData.serializer()
        )

        // A cache hit returns here with true as the second argument, whereas the upgrade-line
        // cache hit passes false.
        cachedData?.let {
            val currentTime = System.currentTimeMillis()
            println("Checking current: $currentTime and expiration time ${it.entityTime}")

            if (it.entityTime > currentTime) {
                return@withContext DataResult.Success(it.entityData, true)
            }
        }

        // Waits half a second before producing the response, to imitate network latency.
        delay(500)

        // errorOption 1-4 simulates an error type, anything else returns sample data
        val response = when (errorOption) {
            1 -> NetworkResult.ApiError(ErrorResponse(code = "GENERAL_FULL"))
            2 -> NetworkResult.ApiError(ErrorResponse(code = "GENERAL_BANNER"))
            3 -> NetworkResult.ApiError(ErrorResponse(code = "GENERAL_SNACKBAR"))
            4 -> NetworkResult.ApiError(ErrorResponse(code = "GENERAL_ALERT"))
            else -> NetworkResult.Success(
                BaseResponse(data = SampleDataDto(name = "FRESH from Network sample data"))
            )
        }

        // The cached copy is renamed and lives only 15 seconds, so a call within that window
        // returns the "CASHED" name and shows it came from storage rather than the simulated
        // network.
        BaseNetworkResponseMapper.mapToDataResult(response, { sampleData: SampleData, _ ->
            localStorage.saveData(sampleData.copy(name = "CASHED sample data"), sampleDataKey, LifeTime(15, TimeUnit.SECONDS), SampleData.serializer())
        }, { dto: SampleDataDto ->
            dto.toModel()
        })
    }

    /**
     * validationType is forwarded unchanged with the number in one request, and the compatibility
     * model is null when the response has no data.
     */
    private suspend fun validateImeiOrEid(imeiNumber: String, validationType: String): DataResult<DeviceCompatibility?> = withContext(Dispatchers.IO) {
        val requestDto = ValidateIEMIRequestDto(imeiNumber,validationType)

        val response = apiClient.apiService.checkByodEligibility(requestDto)
        response.toDataResult { it.data?.toModel() }
    }
}
