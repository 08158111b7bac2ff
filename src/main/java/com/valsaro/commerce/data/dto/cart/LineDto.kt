/*
 * Holds one cart line as serializable data, grouping its identifiers, device, trade-in, services,
 * accessories, charges, plan and monthly and today totals.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding accepts input that omits any key and leaves that
 * property null.
 */
@Serializable
data class LineDto(
  val id: String? = null,
  val lineName: String? = null,
  val lineNumber: String? = null,
  val lineType: String? = null,
  val phoneNumber: String? = null,
  val transactionCode: String? = null,
  val charges: List<ChargeDto>? = null,
  val tradeIn: TradeInDto? = null,
  val device : DeviceDto? = null,
  val services : List<ServiceDto>? = null,
  val accessories: List<AccessoryDto>? = null,
  val monthly: MonthlyDto? = null,
  val today: TodayDto? = null,
  val plan: CartPlanDto? = null
)
