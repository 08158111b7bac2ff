/*
 * Keeps a trade-in device selection in local storage and gets quotes and condition questions from
 * the remote API. Devices live in two places: entries under deviceKey with a product family
 * suffix, and a single temporary slot under tempDeviceKey that expires after ten minutes. Quote
 * requests are built from a device's product data and its questionnaire, then mapped into
 * DataResult. Device status is pushed through statusFlow to observers. Some methods switch to
 * Dispatchers.IO and others run on the caller's dispatcher.
 */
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
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.model.tradein.TradeInDeviceStatus
import com.valsaro.commerce.domain.model.tradein.TradeInQuestion
import com.valsaro.commerce.domain.model.tradein.TradeInQuote
import com.valsaro.commerce.domain.model.tradein.TradeInSearchAndEligibilityRequest
import com.valsaro.commerce.domain.repository.CommerceTradeInRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

/**
 * Both dependencies are internal, so helper classes in the module, such as
 * SelectedTradeInDeviceLookup, which is given this instance, can reach the storage and the key
 * names.
 */
class CommerceTradeInRepositoryImpl(internal val localStorage: CommerceLocalStorage, internal val apiClient: CommerceApiClient) : CommerceTradeInRepository {

    /**
     * With replay = 1 a late collector still receives the latest status. clear() and a saved
     * device that is accepted or skipped emit.
     */
    internal val statusFlow = MutableSharedFlow<DataResult<TradeInDeviceStatus>>(replay = 1)
    /**
     * deviceKey is used as a prefix: clear() deletes every key that starts with it, so any key
     * beginning with this text is removed along with the device entries.
     */
    internal val deviceKey = "TRADE_IN_DEVICE"
    internal val modelsKey = "TRADE_IN_MODELS"
    internal val searchEligibilityKey = "TRADE_IN_SEARCH_ELIGIBILITY"
    /**
     * tempDeviceKey is one fixed slot, so each save replaces the device stored before it.
     */
    internal val tempDeviceKey = "TEMP_TRADE_IN_DEVICE"


    override suspend fun clear() {
        withContext(Dispatchers.IO) {
            // The blank status is emitted before storage is deleted. A replay-1 shared flow has no
            // extra buffer, so this emit can wait for slow collectors before the deletes run.
            statusFlow.emit(DataResult.Success(TradeInDeviceStatus(), fromCache = false))
            // A prefix delete removes every entry written by updateSelectedTradeInDevice, whatever
            // product family suffix it used.
            localStorage.deleteDataWhichNameStartsLike(deviceKey)
            localStorage.deleteDataByName(tempDeviceKey)
        }
    }

    override suspend fun setTradeInDevice(productFamily: String, tradeInDevice: TradeInDevice): DataResult<TradeInDevice> =
        withContext(Dispatchers.IO) {
            // Stored under deviceKey with the product family appended; getTradeInDeviceById reads
            // it back with the same family name.
            updateSelectedTradeInDevice(productFamily, tradeInDevice)
        }

    /**
     * Returns whatever fetchTradeInSearchEligibility yields, with the work moved onto the IO
     * dispatcher.
     */
    override suspend fun searchTradeInEligibility(request: TradeInSearchAndEligibilityRequest) = withContext(Dispatchers.IO) {
        fetchTradeInSearchEligibility(request)
    }

    /**
     * Builds the estimate request from the device's carrier, make and model, passes ban through
     * unchanged, and sends the fixed values UPGRADE and IMEI_OR_MAKE. For example, a checked
     * question whose answers are Yes and No sends only the Yes answer. A question with no matching
     * answer is still sent, with an empty answer list.
     */
    override suspend fun getTradeInQuote(device: TradeInDevice, ban: String): DataResult<TradeInQuote?> {
        val productData = device.productData
        val requestDto = EstimateQuoteRequestDto(
            productData.carrier,
            productData.make,
            productData.model,
            ban,
            "UPGRADE",
            device.questions.map { question ->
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

        // toDataResult applies EstimateQuoteResponseMapper to give the DataResult<TradeInQuote?>
        // returned here.
        return apiClient.apiService.estimateTradeInQuote(requestDto).toDataResult(EstimateQuoteResponseMapper)
    }

    override suspend fun submitTradeInQuote(tradeInDevice: TradeInDevice?, msisdn: String, ban: String): DataResult<TradeInQuote?> {
        // A null device returns a GeneralError straight away, before any request is built or sent.
        val request = tradeInDevice
            ?: return DataResult.Error.GeneralError(Exception("TradeInDevice missed in CommerceGlobalRepository"))
        val productData = request.productData
        // The arguments are positional, so their order must match the DTO. This request carries
        // the IMEI and phone number, which the estimate request omits.
        val requestDto = CreateQuoteRequestDto(
            productData.carrier,
            productData.make,
            productData.model,
            productData.imei,
            ban,
            "UPGRADE",
            msisdn,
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

        // The create response goes through CreateQuoteResponseMapper, in the same way the estimate
        // uses its own mapper.
        return apiClient.apiService.createTradeInQuote(requestDto).toDataResult(CreateQuoteResponseMapper)
    }

    /**
     * Collectors get a read-only view, so only this class can emit. A new collector first receives
     * the last status that was emitted.
     */
    override fun observeTradeInDevice(): Flow<DataResult<TradeInDeviceStatus>> = statusFlow.asSharedFlow()

    /**
     * Returns the result of getAllTradeInDeviceModels, run on the IO dispatcher.
     */
    override suspend fun getSelectedTradeInDevice() = withContext(Dispatchers.IO) {
        getAllTradeInDeviceModels()
    }

    override suspend fun getTradeInDeviceById(productFamilyName: String) = withContext(Dispatchers.IO) {
        // A new lookup is built on every call, bound to this repository and the family name, and
        // its invoke() result is returned.
        SelectedTradeInDeviceLookup(this@CommerceTradeInRepositoryImpl, productFamilyName).invoke()
    }

    override suspend fun setUnknownTradeInDevice(device: TradeInDevice) {
        // Overwrites the temporary slot with a ten-minute lifetime. No status is emitted, so
        // observers of statusFlow see no change.
        localStorage.saveData(tempDeviceKey, device, lifeTime = LifeTime.tenMinutes())
    }

    override suspend fun saveTradeInDevice(device: TradeInDevice?) {
        // A null device empties the slot.
        if (device == null) {
            localStorage.deleteDataByName(tempDeviceKey)
        } else {
            localStorage.saveData(tempDeviceKey, device, lifeTime = LifeTime.tenMinutes())
        }
    }

    override suspend fun clearTradeInDevice() : TradeInDevice? {
        return localStorage.getData<TradeInDevice>(tempDeviceKey)}

    override suspend fun getTradeInValue(
        carrier: String,
        make: String,
        model: String
    ): DataResult<List<TradeInQuestion>> {
        // The device model is sent as the model field.
        val requestDto = DeviceConditionQuestionsRequestDto(
            carrier = carrier,
            manufacturer = make,
            model = model,
            transactionType = "UPGRADE",
            conceptType = "IMEI_OR_MAKE"
        )

        return apiClient.apiService.getDeviceConditionQuestions(requestDto)
            .toDataResult { DeviceConditionQuestionsMapper(it).orEmpty() }
    }




    override suspend fun skipTradeIn() {
        // Removes only the temporary slot. Entries under deviceKey and the last status in
        // statusFlow are left as they are.
        localStorage.deleteDataByName(tempDeviceKey)
    }

}
