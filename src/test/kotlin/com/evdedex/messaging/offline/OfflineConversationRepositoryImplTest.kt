package com.evdedex.messaging.offline

import android.app.Application
import com.evdedex.api.response.types.ConversationState
import com.evdedex.infra.Infra
import com.evdedex.messaging.cache.ConversationsCacheProvider
import com.evdedex.messaging.model.Conversation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineConversationRepositoryImplTest {

    private val cache = object : ConversationsCacheProvider {
        var active: Conversation? = null
        override fun getActiveConversation() = active
        override fun saveConversation(conversation: Conversation) {
            active = conversation
        }

        override fun clearConversation(conversationId: String) {
            active = null
        }
    }

    init {
        Infra.instance.init(RuntimeEnvironment.getApplication())
    }

    private val repository = OfflineConversationRepositoryImpl(cache).apply { deleteConversation("app-1") }

    @Test
    fun theOfflinePlaceholderIsStoredOnceAndNotCountedAsARealConversation() {
        val created = repository.createConversation(7L, "app-1", "brand-1")
        cache.active = null

        val found = repository.createConversation(8L, "app-1", "brand-1")

        assertEquals("OFFLINE_CONVERSATION", found.conversationId)
        assertEquals(ConversationState.OFFLINE, found.state)
        assertEquals(7L, found.requestId)
        assertEquals(created.startTimestamp, found.startTimestamp)
        assertSame(found, repository.createConversation(9L, "app-1", "brand-1"))
        assertEquals(0, repository.getConversationCount())
    }

    @Test
    fun deletingThePlaceholderClearsTheCacheAndTheRow() {
        repository.createConversation(7L, "app-1", "brand-1")

        repository.deleteConversation("app-1")

        assertNull(cache.active)
        assertEquals(9L, repository.createConversation(9L, "app-1", "brand-1").requestId)
    }
}
