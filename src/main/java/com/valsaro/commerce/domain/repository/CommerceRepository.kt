package com.valsaro.commerce.domain.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.sample.SampleData

interface CommerceRepository {
    suspend fun getDataByKey(key: String, catalogId: String, channel: String): DataResult<*>

    /**
     * The values list may hold null entries.
     */
    suspend fun getDataForIds(key: String, values: List<String?>): DataResult<*>

    suspend fun getDataByPage(page: Int): DataResult<*>

    suspend fun clearData()

    suspend fun saveSampleData(data: SampleData)

    /**
     * Every argument except forceRefresh is nullable, so any of them may be left out.
     */
    suspend fun fetchData(
        page: String?,
        catalogId: String?,
        provider: String?,
        forceRefresh: Boolean,
        catalogViewId: String?,
        program: String?,
        channel: String?,
    ): DataResult<*>

    suspend fun getConfig(): DataResult<*>
}
