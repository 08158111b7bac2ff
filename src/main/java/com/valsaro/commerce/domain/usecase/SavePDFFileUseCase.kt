/*
 * Passes a base64 string, file name and context to the cart repository's getCartPrice and emits
 * that single result as a flow. Because of flowOn, the repository call runs on Dispatchers.IO
 * whatever dispatcher the collector uses.
 */
package com.valsaro.commerce.domain.usecase

import android.content.Context
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.repository.CommerceCartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class SavePDFFileUseCase @Inject constructor(private val cartRepository: CommerceCartRepository) {

    fun savePdfFile(
        context: Context,
        base64String: String,
        fileName: String
    ): Flow<DataResult<Boolean>> {
        return flow {
            val createCartFlow = cartRepository.getCartPrice(base64String,fileName,context)
            emit(createCartFlow)
        }.flowOn(Dispatchers.IO)
    }
}
