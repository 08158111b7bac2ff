/*
 * Callbacks the chat presenter uses to update the screen: the message list and scrolling, input
 * clearing, attachment display and picker, keyboard, empty state, and progress or result feedback.
 */
package com.instabug.chat.ui.chat;

import android.net.Uri;

import com.instabug.library.core.ui.BaseContract;

import java.util.List;

public interface ChatView extends BaseContract.View {

    void showMessages(List list);

    void scrollToBottom();

    void clearInput();

    void showAttachment(Uri uri, String attachmentType);

    void showAttachmentPicker();

    void dismissKeyboard();

    void showEmptyState();

    void hideProgress();

    void showSuccess();

    void showError();

    void hideLoading();
}
