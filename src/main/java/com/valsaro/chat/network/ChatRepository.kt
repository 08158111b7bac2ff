/*
 * Implements IChatRepository by passing the profile fetch straight to the client's Retrofit
 * service, unchanged.
 */
package com.valsaro.chat.network

import com.valsaro.chatinterface.IChatRepository

class ChatRepository constructor
    (
    val chatApiClient: ChatApiClient,
) : IChatRepository {
    override suspend fun fetchUserProfile() =
        chatApiClient.apiService.fetchUserProfile()
}
