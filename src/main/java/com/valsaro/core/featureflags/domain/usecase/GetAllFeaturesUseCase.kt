/*
 * Exposes the repository's feature list as a cold Flow that fetches and emits once per collection,
 * with the fetch running on the IO dispatcher.
 */
package com.valsaro.core.featureflags.domain.usecase

import javax.inject.Inject
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.valsaro.core.featureflags.domain.model.Feature
import com.valsaro.core.featureflags.domain.repository.FeatureFlagsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class GetAllFeaturesUseCase @Inject constructor(
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val standardDispatchers: StandardDispatchers,
) {

    operator fun invoke(): Flow<List<Feature>> = flow {
        emit(featureFlagsRepository.getFeatureFlags().features)
    }.catch { exception ->
            Timber.e(exception)
            emit(emptyList())
    }.flowOn(standardDispatchers.ioDispatcher)
}
