/*
 * Contract between the chat screen and its presenter. It covers loading, refreshing, filtering and
 * sending messages, building and removing attachment messages with their ButtonClickListener,
 * recording, and clearing the chat. currentState returns a Conversation2.
 */
package com.instabug.chat.ui.chat;

import android.content.Intent;
import android.net.Uri;

import com.instabug.chat.model.ButtonClickListener;
import com.instabug.chat.model.Conversation2;
import com.instabug.chat.model.Message;
import com.instabug.library.core.ui.BaseContract;

import java.util.List;

interface ChatPresenter extends BaseContract.Presenter {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void sendMessage();

    void loadMessages();

    void clearChat();

    void openAttachment();

    /**
     * filterMessages takes and returns a raw List, so element types are not checked at compile
     * time.
     */
    List filterMessages(List list);

    ButtonClickListener addAttachment(Uri uri, String attachmentType);

    Message createAttachment(String attachmentType, ButtonClickListener listener);

    void removeAttachment(Message message);

    void setNote(String note);

    void selectAttachment(ButtonClickListener listener);

    void refreshMessages();

    void startRecording();

    Conversation2 currentState();

    Message createMessage(String message, String messageId);
}
