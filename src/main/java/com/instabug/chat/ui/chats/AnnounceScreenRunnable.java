package com.instabug.chat.ui.chats;

import com.instabug.bug.R;

/**
 * AnnounceScreenRunnable announces the conversations screen through the fragment's view
 * to the accessibility tools (such as TalkBack), if the view is available.*/
class AnnounceScreenRunnable implements Runnable {
    public final ChatsFragment fragment;

    public AnnounceScreenRunnable(ChatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // This runs after a delay, so the view may already be gone; then nothing is announced.
        if(fragment.getView() != null) {
            fragment.getView().announceForAccessibility(fragment.J(R.string.ibg_chats_conversations_screen_content_description));
        }
    }
}
