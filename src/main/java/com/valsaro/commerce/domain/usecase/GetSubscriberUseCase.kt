/*
 * Finds the subscriber line for a device upgrade by chaining shop eligibility into a
 * customer-account lookup and picking one subscriber from the result. A missing plan SOC or an
 * ineligibility becomes an exception thrown inside the chain. The trailing catch turns an
 * IneligibilityException into a ServerError carrying its code, and any other exception into a
 * GeneralError.
 */
package com.valsaro.commerce.domain.usecase

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.ErrorResponse
import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat
import com.meldalio.tworld.twcoreinterface.data.dataResultMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetSubscriberUseCase @Inject constructor(
    private val shopEligibilityUseCase: GetCustomerShopEligibilityUseCase,
    private val customerAccountUseCase: GetCustomerAccountUseCase,
    private val msisdnUseCase: GetMsisdnUseCase
) {

    fun getSubscriber(
        deviceSku: String,
        selectedLineUpgradeMsisdn: String?
    ): Flow<DataResult<SubscriberLineData>> = shopEligibilityUseCase(deviceSku)
        .dataResultFlatMapConcat(
            transform = { eligibility ->
                val planSoc = eligibility?.compatiblePlanSoc
                if (eligibility != null && planSoc != null) {
                    customerAccountUseCase(planSoc, deviceSku)
                        .dataResultMap {
                            // Matches on the given MSISDN, or on msisdnUseCase's when none is
                            // given; with no match the first subscriber is used, so only a null or
                            // empty subscriber list reaches the throw below.
                            val matchedSubscriber =
                                it?.subscribers?.firstOrNull { subscriber ->
                                    subscriber.phoneNumber == (selectedLineUpgradeMsisdn ?: msisdnUseCase.getMsisdn())
                                } ?: it?.subscribers?.firstOrNull()

                            // A match implies at least one subscriber, so isMultipleLines is true
                            // only with two or more.
                            if (matchedSubscriber != null) {
                                SubscriberLineData(
                                    customerAccount = it,
                                    shopEligibility = eligibility,
                                    subscriber = matchedSubscriber,
                                    ineligibilityErrorCode = eligibility.ineligibilityErrors?.firstOrNull()?.code
                                        ?: "",
                                    isMultipleLines = it?.subscribers?.size != 1
                                )
                            } else throw Exception("matched subscriber was not found")
                        }
                } else {
                    // A null eligibility or null error list throws "PlanSoc was not found";
                    // otherwise an error typed UPGRADE in any letter case wins over the first
                    // error, and an empty list throws.
                    eligibility?.ineligibilityErrors?.let { errors ->
                        (errors.firstOrNull {
                            it.ineligibilityTypes.any { type -> type.uppercase() == "UPGRADE" }
                        } ?: errors.firstOrNull())?.let {
                            throw IneligibilityException(it.code)
                        } ?: throw Exception("ShopIneligibility error has no errors inside")
                    } ?: throw Exception("PlanSoc was not found")
                }
            }
        ).catch { e ->
            if (e is IneligibilityException) {
                emit(
                    DataResult.Error.ServerError(
                        ErrorResponse(
                            code = e.code
                        )
                    )
                )
            } else {
                emit(DataResult.Error.GeneralError(e))
            }
        }.flowOn(Dispatchers.IO)

}
