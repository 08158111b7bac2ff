/*
 * Declares one suspending call that fetches all error content sections, wrapped in a DataResult.
 */
package com.valsaro.core.errorhandling.domain.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.core.errorhandling.domain.model.ErrorsContentSection

interface GlobalErrorsRepository {
    suspend fun getErrorsContent(): DataResult<List<ErrorsContentSection>>
}
