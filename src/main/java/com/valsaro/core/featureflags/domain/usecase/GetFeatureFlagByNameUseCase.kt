/*
 * Looks up one flag inside one feature by name. Each collection fetches the full model on the IO
 * dispatcher and emits a single nullable result.
 */
package com.valsaro.core.featureflags.domain.usecase

import javax.inject.Inject
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.valsaro.core.featureflags.domain.model.FeatureFlag
import com.valsaro.core.featureflags.domain.repository.FeatureFlagsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetFeatureFlagByNameUseCase @Inject constructor(
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val standardDispatchers: StandardDispatchers,
) {

    operator fun invoke(featureName: String?, flagName: String): Flow<FeatureFlag?> = flow {
        val featureFlagsModel = featureFlagsRepository.getFeatureFlags()
        // The first feature whose name equals featureName is picked, then its first flag named
        // flagName. A missing feature, null flags or a missing flag all give null.
        val foundFeatureFlag = featureFlagsModel.features
            .firstOrNull { singleFeatureModel -> singleFeatureModel.name == featureName }
            ?.flags?.firstOrNull { singleFlagModel -> singleFlagModel.name == flagName }
        emit(foundFeatureFlag)
    }.catch {
        // A failed fetch also emits null, the same value as a flag that was not found.
        emit(null)
    }.flowOn(standardDispatchers.ioDispatcher)
}
