/*
 * Converts a single AuditRecordDto into the domain AuditRecord by passing its key and then its
 * value as positional arguments.
 */
@file:JvmName("SubmitOrderRequestDtoKt")

package com.valsaro.commerce.data.dto

import com.valsaro.commerce.domain.model.AuditRecord

fun AuditRecordDto.toModel(): AuditRecord =
    AuditRecord(
        this.auditKey,
        this.auditValue
    )
