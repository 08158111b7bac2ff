package com.valsaro.prospectexperience.domain.usecase.networkpass

import kotlinx.coroutines.coroutineScope

/**
 * UseCase for engineering SDK related operations
 */

class GetEngineeringSDKUseCase {


    suspend fun saveNetworkOperatorName() {
        coroutineScope {

        }
    }

}
