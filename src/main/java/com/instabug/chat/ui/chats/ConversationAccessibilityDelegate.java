/*
 * Gives one conversation row its spoken description for accessibility services. The row's position
 * is fixed at construction but read against the adapter's current list each time the node info is
 * built, so it must still index a valid entry at that moment.
 */
package com.instabug.chat.ui.chats;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.instabug.bug.R;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.util.LocaleUtils;

class ConversationAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final ChatsAdapter adapter;
    public final int position;
    public final View view;

    public ConversationAccessibilityDelegate(ChatsAdapter adapter, int position, View view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        String contentDescription;
        // A named conversation gets a localized template with its name formatted in; an unnamed
        // one gets a generic localized description instead.
        if (adapter.chats.get(position).getName() != null) {
            contentDescription = LocaleUtils.b(
                    R.string.ibg_chat_conversation_with_name_content_description,
                    view.getContext(),
                    InstabugCore.i(view.getContext()),
                    null);

            contentDescription = String.format(
                    contentDescription,
                    adapter.chats.get(position).getName()
            );
        } else {
            contentDescription = LocaleUtils.b(
                    R.string.ibg_chat_conversation_content_description,
                    view.getContext(),
                    InstabugCore.i(view.getContext()),
                    null);
        }
        info.n(contentDescription);
    }
}
