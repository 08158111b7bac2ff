/*
 * Maps a SampleDataDto to the domain SampleData, passing its name through unchanged.
 */
@file:JvmName("SampleDataResponseDtoKt")

package com.valsaro.commerce.data.dto

import com.valsaro.commerce.domain.model.sample.SampleData

fun SampleDataDto.toModel(): SampleData = SampleData(this.name)
