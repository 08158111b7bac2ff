package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.LifeTime
import com.meldalio.tworld.twcoreinterface.data.toDataResult
import com.valsaro.commerce.data.dto.tradein.AnswerDto
import com.valsaro.commerce.data.dto.tradein.CreateQuoteRequestDto
import com.valsaro.commerce.data.dto.tradein.DeviceConditionQuestionsRequestDto
import com.valsaro.commerce.data.dto.tradein.EstimateQuoteRequestDto
import com.valsaro.commerce.data.dto.tradein.QuestionnaireResponseSetDto
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.remote.CommerceApiClient
import com.valsaro.commerce.domain.model.tradein.QuoteEstimate
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.model.tradein.TradeInDeviceStatus
import com.valsaro.commerce.domain.model.tradein.TradeInQuestion
import com.valsaro.commerce.domain.model.tradein.TradeInSearchAndEligibilityRequest
import com.valsaro.commerce.domain.repository.CommerceTradeInRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

class CommerceTradeInRepositoryImpl(private val localStorage: CommerceLocalStorage,private val apiClient: CommerceApiClient) : CommerceTradeInRepository {

    /**
     * With replay = 1 a late collector still receives the latest status. Only clear() emits, so
     * collectors get nothing until it has run once.
     */
    private val statusFlow = MutableSharedFlow<DataResult<TradeInDeviceStatus?,String>>(replay = 1)
    private val deviceKey = "TRADE_IN_DEVICE"
    private val modelsKey = "TRADE_IN_MODELS"
    private val searchEligibilityKey = "TRADE_IN_SEARCH_ELIGIBILITY"
    private val tempDeviceKey = "TEMP_TRADE_IN_DEVICE"


    override suspend fun clear() {
        withContext(Dispatchers.IO) {
            // The empty status is emitted before the stored entries are deleted, so observers see
            // the reset even while the deletes are still running.
            statusFlow.emit(DataResult.Success(TradeInDeviceStatus(),isCacheData = false))
            // A prefix delete removes every entry written by updateSelectedTradeInDevice, whatever
            // status suffix it used.
            localStorage.deleteDataWhichNameStartsLike(deviceKey)
            localStorage.deleteData(tempDeviceKey)
        }
    }

    override suspend fun updateSelectedTradeInDevice(status: String, device: TradeInDevice) = withContext(Dispatchers.IO) {
        // The key is deviceKey with the status appended, e.g. "PENDING" gives
        // "TRADE_IN_DEVICEPENDING". getSelectedTradeInDevice must pass the same suffix to read it
        // back.
        localStorage.saveData(deviceKey + status, device, lifeTime = LifeTime.tenMinutes)
    }

    override suspend fun getTradeInSearchAndEligibility(carrierDetails: TradeInSearchAndEligibilityRequest) = withContext(Dispatchers.IO) {
        apiClient.getApiService().getTradeInSearchAndEligibility(carrierDetails).toDataResult { it.toDomain() }
    }

    /**
     * Unlike the other lookups, this call runs on the caller's dispatcher with no switch to IO.
     */
    override suspend fun estimateQuote(request: TradeInDevice, customerId: String): DataResult<QuoteEstimate,String>{
        val productData = request.productData
        val requestDto = EstimateQuoteRequestDto(
            productData.carrier,
            productData.make,
            productData.model,
            customerId,
            "UPGRADE",
            request.questions.map { question ->
                // A checked question sends its "Yes" answers, an unchecked one its "No" answers
                val answerScript = if (question.isChecked) "Yes" else "No"
                // If no answer matches the chosen script, the question is sent with an empty
                // answer list.
                QuestionnaireResponseSetDto(
                    question.language,
                    question.questionName,
                    question.questionScript,
                    question.answers
                        .filter { it.answerScript == answerScript }
                        .map { AnswerDto(it.answerName, it.answerScript) }
                )
            },
            "IMEI_OR_MAKE"
        )

        return apiClient.getApiService().estimateTradeInQuote(requestDto).toDataResult { it.toDomain() }
    }

    override suspend fun createQuote(request: TradeInDevice, customerId: String, storeId: String): DataResult<QuoteEstimate,String> {
        val productData = request.productData
        // The arguments are positional, so their order must match the DTO. This request carries
        // the IMEI and store, which the estimate request omits.
        val requestDto = CreateQuoteRequestDto(
            productData.carrier,
            productData.make,
            productData.model,
            productData.imei,
            storeId,
            "UPGRADE",
            customerId,
            request.questions.map { question ->
                // A checked question sends its "Yes" answers, an unchecked one its "No" answers
                val answerScript = if (question.isChecked) "Yes" else "No"
                QuestionnaireResponseSetDto(
                    question.language,
                    question.questionName,
                    question.questionScript,
                    question.answers
                        .filter { it.answerScript == answerScript }
                        .map { AnswerDto(it.answerName, it.answerScript) }
                )
            },
            "IMEI_OR_MAKE"
        )

        return apiClient.getApiService().createTradeInQuote(requestDto).toDataResult { it.toDomain() }
    }

    override fun observeTradeInDevice(): Flow<DataResult<TradeInDeviceStatus?,String>> = statusFlow.asSharedFlow()

    override suspend fun getAllTradeInDeviceModels() = withContext(Dispatchers.IO){
        apiClient.getApiService().getAllTradeInDeviceModels().toDataResult { it.toDomain() }
    }
    override suspend fun getSelectedTradeInDevice(deviceId: String) =  withContext(Dispatchers.IO){
        localStorage.getData<TradeInDevice>(deviceKey + deviceId)
    }

    override suspend fun addUnknownTradeInDevice(device: TradeInDevice) {
        // A single slot: a new unknown device replaces the previous one.
        localStorage.saveData(tempDeviceKey, device, lifeTime = LifeTime.tenMinutes)
    }

    override suspend fun getUnknownTradeInDevice() : TradeInDevice? {
        return localStorage.getData<TradeInDevice>(tempDeviceKey)}

    override suspend fun getDeviceConditionQuestions(
        carrier: String,
        brand: String,
        deviceId: String
    ): DataResult<List<TradeInQuestion>,String> {
        // The device id is sent as the model field.
        val requestDto = DeviceConditionQuestionsRequestDto(
            carrier = carrier,
            make = brand,
            model = deviceId,
            tradeInType = "UPGRADE",
            imeiOrDeviceName = "IMEI_OR_MAKE"
        )

        return apiClient.getApiService().getDeviceConditionQuestions(requestDto)
            .toDataResult { it.toDomain() }
    }




    /**
     * Skipping drops only the unknown device. Selected devices and the observed status are kept
     * until clear().
     */
    override suspend fun skipTradeIn() {
        localStorage.deleteData(tempDeviceKey)
    }

}
