/*
 * Converts document-detail DTOs to domain models, mapping attachments in list order and copying
 * agreementId and documentType unchanged.
 */
package com.valsaro.commerce.data.dto

import com.valsaro.commerce.domain.model.Attachment
import com.valsaro.commerce.domain.model.DocumentDetail

fun DocumentDetailDto.toModel() = DocumentDetail(
    agreementId = agreementId,
    attachments = attachments.map { it.toModel() },
    documentType = documentType
)

fun AttachmentDto.toModel() = Attachment(
    content = content,
    typeCode = typeCode
)
