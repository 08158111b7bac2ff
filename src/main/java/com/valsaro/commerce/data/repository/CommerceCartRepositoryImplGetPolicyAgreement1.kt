package com.valsaro.commerce.data.repository

internal class CommerceCartRepositoryImplGetPolicyAgreement1(
    private val repository: CommerceCartRepositoryImpl
) {
    // Re-enters getPolicyAgreement when the suspended call resumes
    suspend fun invoke(): Any? {
        // Returned as Any? so the result passes through without a cast.
        return repository.getPolicyAgreement(null, null, false, null, null, false)
    }
}
