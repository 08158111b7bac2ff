/*
 * Passes the given link and its Context to the common repository's saveToken call, and returns
 * nothing.
 */
package com.valsaro.prospectexperience.domain.usecase

import android.content.Context
import com.valsaro.prospectexperience.domain.repository.CommonRepository

/**
 * UseCase for getting common data
 */

class GetCommonUseCase(private val commonRepository: CommonRepository) {


    fun openLink(context: Context, link: String) {
        commonRepository.saveToken(context,link)
    }
}
