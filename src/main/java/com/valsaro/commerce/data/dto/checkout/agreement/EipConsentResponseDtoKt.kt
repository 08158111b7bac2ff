/*
 * Maps consent DTOs to domain models, with each attachment converted field for field by
 * AttachmentsDto.toModel.
 */
@file:JvmName("EipConsentResponseDtoKt")

package com.valsaro.commerce.data.dto.checkout.agreement

import com.valsaro.commerce.domain.model.checkout.Attachments
import com.valsaro.commerce.domain.model.checkout.EipConsent

/**
 * Attachment order is kept by map, and an empty list gives an EipConsent with no attachments.
 */
fun EipConsentDto.toModel() = EipConsent(attachments = attachments.map { it.toModel() })

fun AttachmentsDto.toModel() = Attachments(
    encodeType = encodeType,
    content = content,
    typeCode = typeCode
)
