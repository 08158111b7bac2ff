/*
 * Supplies conversation ids from the fragment; the conversation id and the target id are both the
 * fragment's brandId.
 */
package com.evdedex.infra.messaging_ui.fragment

import com.evdedex.infra.ui.view.uicomponents.IConversationProvider

internal class ConversationProviderAdapter(private val fragment: ConversationFragment) : IConversationProvider {

    override fun getConversationId(): String {
        return fragment.brandId
    }

    override fun getTargetId(): String {
        return fragment.brandId
    }
}
