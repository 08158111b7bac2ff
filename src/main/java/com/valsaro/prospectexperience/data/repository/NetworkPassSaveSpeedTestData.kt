package com.valsaro.prospectexperience.data.repository

// Re-enters saveSpeedTestData with placeholder arguments.
internal suspend fun NetworkPassLocalRepositoryImpl.saveSpeedTestDataResume() =
    saveSpeedTestData(0, null)
