/*
 * Takes the pricing of the first product in a promo pricing response and converts it to the domain
 * ProductPromoPricing.
 */
package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.valsaro.commerce.data.dto.promopricing.PromoPricingResponseDto
import com.valsaro.commerce.data.dto.promopricing.toModel
import com.valsaro.commerce.domain.model.promopricing.ProductPromoPricing

internal object ProductPromoPricingResponseMapper :
        (BaseResponse<PromoPricingResponseDto>) -> ProductPromoPricing? {
            /**
             * Gives null when data is missing, when products is null or when the list is empty,
             * and drops any products after the first.
             */
            override fun invoke(response: BaseResponse<PromoPricingResponseDto>): ProductPromoPricing? = response.data?.products
                ?.firstOrNull()
                ?.toModel()
        }
