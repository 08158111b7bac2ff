/*
 * View contract for the conversations list: take a new list, redraw it, and report whether this
 * screen is showing.
 */
package com.instabug.chat.ui.chats;

import com.instabug.chat.model.Conversation;
import com.instabug.library.core.ui.BaseContract;

import java.util.ArrayList;

interface ChatsView extends BaseContract.View {

    void setChats(ArrayList<Conversation> conversations);

    void refreshChats();

    boolean isChatsScreenShown();
}
