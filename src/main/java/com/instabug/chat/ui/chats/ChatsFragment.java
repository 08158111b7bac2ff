/*
 * Shows the conversations list in a ListView backed by a ChatsAdapter and passes row taps to the
 * hosting activity. onCreate must run first: it creates the presenter, an empty list and, when the
 * host is a ChatActivity, the selection listener. The view setup then builds the adapter over that
 * list. New data arrives through setChats followed by refreshChats, and the presenter is started
 * and stopped with the fragment's onStart and onStop.
 */
package com.instabug.chat.ui.chats;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.instabug.bug.R;
import com.instabug.chat.model.Conversation;
import com.instabug.chat.ui.ChatActivity;
import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.core.ui.ToolbarFragment;
import com.instabug.library.util.AccessibilityUtils;
import com.instabug.library.util.PlaceHolderUtils;

import java.util.ArrayList;

public class ChatsFragment extends ToolbarFragment<ChatsPresenter> implements ChatsView, AdapterView.OnItemClickListener {
    /**
     * Replaced wholesale by setChats; the adapter only sees the new list once refreshChats copies
     * this reference into it.
     */
    private ArrayList<Conversation> chats;

    private ChatsAdapter adapter;
    private ConversationListener listener;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Constructs new instance of the {@link ChatsFragment} class.
     */
    public ChatsFragment() {
    }

    @Override
    public int R1() {
        return R.layout.instabug_fragment_chats;
    }

    @Override
    public String S1() {
        return PlaceHolderUtils.b(InstabugCustomTextPlaceHolder.Key.CONVERSATIONS_LIST_TITLE, J(R.string.instabug_str_conversations));
    }

    @Override
    public void T1(View rootView) {

        ImageButton btnRightImage = rootView.findViewById(R.id.instabug_btn_toolbar_right);

        if (btnRightImage != null) {
            btnRightImage.setVisibility(View.GONE);
        }

        ListView lstChats = rootView.findViewById(R.id.instabug_lst_chats);

        // refreshChats needs the adapter made here, so it must not run before this view setup has
        // found the list.
        if (lstChats != null) {
            lstChats.setOnItemClickListener(this);
            adapter = new ChatsAdapter(chats);
            lstChats.setAdapter(adapter);
        }
        ImageButton btnLeftImage = rootView.findViewById(R.id.instabug_btn_toolbar_left);

        if(btnLeftImage != null){
            btnLeftImage.setTag(R.id.TAG_BTN_CLOSE, "instabug_btn_close");
            btnLeftImage.setContentDescription(J(R.string.ibg_chats_conversations_close_content_description));
        }
    }

    @Override
    public void V1() {

    }

    @Override
    public void setChats(ArrayList<Conversation> chats) {
        this.chats = chats;
    }

    @Override
    public void refreshChats() {
        // Points the adapter at the current list before notifying, because setChats may have
        // swapped in a different list object.
        adapter.chats = chats;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across configuration changes so the list and presenter survive activity recreation.
        setRetainInstance(true);
        // Only a ChatActivity host gets the listener; with any other host it stays null and taps
        // are ignored.
        if (getActivity() != null && getActivity() instanceof ChatActivity) {
            listener = (ConversationListener) getActivity();
        }
        b_3 = new ChatsPresenterImpl(this);
        chats = new ArrayList<>();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (listener != null) {
            // The tapped row's item is the Conversation at that position, and only its id is
            // passed on.
            listener.onConversationSelected(((Conversation) parent.getItemAtPosition(position)).getId());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (b_3 != null) {
            b_3.start();
        }

        // Let accessibility services such as TalkBack announce the conversations screen.
        if(AccessibilityUtils.a()){
            // Posted 300 ms later on the current thread's looper, so the announcement runs after
            // onStart has returned.
            new Handler().postDelayed(new AnnounceScreenRunnable(this), 300);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (b_3 != null) {
            b_3.stop();
        }
    }

    @Override
    public boolean isChatsScreenShown() {
        // True only when a fragment manager is attached and the fragment it returns for the
        // container id is a ChatsFragment; a null result fails the instanceof check.
        return getFragmentManager() != null && (getFragmentManager().E(R.id.instabug_fragment_container) instanceof ChatsFragment);
    }

    /**
     * Interface used to attach {@link ChatActivity} to it as listener for selected conversations.
     *
     */
    public interface ConversationListener {

        /**
         * Transitions to the specified conversation.
         *
         * @param conversationId Specified conversation ID.
         */
        void onConversationSelected(String conversationId);
    }
}
