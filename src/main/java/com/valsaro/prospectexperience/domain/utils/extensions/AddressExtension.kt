package com.valsaro.prospectexperience.domain.utils.extensions

import com.valsaro.feature.commerceinterface.models.UsageContext
import com.valsaro.prospectexperience.domain.model.response.address.Address

fun Address.hasMissingUsageContexts(): Boolean =
    usagecontext.orEmpty().none { it == UsageContext.E911.name || it == UsageContext.E_911.name }
