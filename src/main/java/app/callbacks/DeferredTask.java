/*
 * Runnable that bundles a target, one argument and a boolean so that one of four actions can run
 * later. The actions are calling e on a work Processor, showing or clearing an agent-typing
 * indicator on a chat list, handing a list to a message loader, and broadcasting a permission
 * denial. The kind field picks the action and decides how target and argument are cast. The
 * generic constructor takes the kind directly, while the second constructor always builds kind 1.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.impl.Processor;
import androidx.work.impl.model.WorkGenerationalId;

import com.evdedex.api.response.model.UserProfile;
import com.evdedex.api.sdk.PermissionType;
import com.evdedex.infra.Infra;
import com.evdedex.infra.messaging_ui.uicomponents.list.ChatMessageListRecyclerView;
import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListAdapter;
import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListLoader;
import com.evdedex.infra.messaging_ui.view.decorators.AgentIsTypingDecorator;
import com.evdedex.messaging.model.MessagingUserProfile;

import java.util.ArrayList;

public final class DeferredTask implements Runnable {
    public final int kind;
    /**
     * Cast per kind: Processor for 0, ChatMessageListRecyclerView for 1, MessagesAsListLoader for
     * 2; the default branch does not read it.
     */
    public final Object target;
    /**
     * Cast per kind: WorkGenerationalId for 0, agent id String for 1, ArrayList for 2,
     * PermissionType for any other kind.
     */
    public final Object argument;
    public final boolean flag;

    public DeferredTask(Object target, int kind, Object argument, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.flag = flag;
    }

    /**
     * Constructor fixed to kind 1: flag carries whether the agent is typing and argument carries
     * the agent id.
     */
    public DeferredTask(ChatMessageListRecyclerView chatMessageListRecyclerView, boolean isTyping, String agentId) {
        this.kind = 1;
        this.target = chatMessageListRecyclerView;
        this.flag = isTyping;
        this.argument = agentId;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                String tag = Processor.n;
                ((Processor) this.target).e((WorkGenerationalId) this.argument, this.flag);
                return;
            }
            case 1: {
                ChatMessageListRecyclerView chatMessageListRecyclerView = (ChatMessageListRecyclerView) this.target;
                boolean isTyping = this.flag;
                String agentId = (String) this.argument;
                AgentIsTypingDecorator agentIsTypingDecorator = chatMessageListRecyclerView.c;
                // With no typing decorator attached, nothing is changed and the decorations are
                // not invalidated.
                if (agentIsTypingDecorator != null) {
                    if (isTyping) {
                        MessagesAsListAdapter messagesAsListAdapter = chatMessageListRecyclerView.b;
                        // Without an adapter the decorator is not updated, but item decorations
                        // are still invalidated below.
                        if (messagesAsListAdapter != null) {
                            MessagesAsListLoader messagesAsListLoader = messagesAsListAdapter.d;
                            String agentName;
                            // Cached name first, otherwise the stored user profile.
                            synchronized (messagesAsListLoader) {
                                // Holding the loader's monitor keeps the cache read and the
                                // profile lookup in one critical section.
                                agentName = (String) messagesAsListLoader.l.get(agentId);
                                if (TextUtils.isEmpty(agentName)) {
                                    UserProfile userProfile = (MessagingUserProfile) messagesAsListLoader.b.e.g.E(agentId).b();
                                    // A missing profile yields an empty name instead of null, so
                                    // the decorator always receives a String.
                                    if (userProfile == null) {
                                        agentName = "";
                                    } else {
                                        agentName = userProfile.f;
                                    }
                                }
                            }
                            chatMessageListRecyclerView.c.f(agentName, true);
                        }
                    } else {
                        // When the agent is not typing, the decorator is cleared with an empty
                        // name and false.
                        agentIsTypingDecorator.f("", false);
                    }
                    // Makes the list redraw its item decorations so the indicator change becomes
                    // visible.
                    chatMessageListRecyclerView.invalidateItemDecorations();
                    return;
                }
                return;
            }
            case 2: {
                MessagesAsListLoader loader = (MessagesAsListLoader) this.target;
                ArrayList arrayList = (ArrayList) this.argument;
                boolean flag = this.flag;
                // w is cleared before K runs, so K always sees it as false.
                loader.w = false;
                loader.K(arrayList, flag);
                return;
            }
            default: {
                PermissionType permissionType = (PermissionType) this.argument;
                boolean doNotShowAgain = this.flag;
                // The target is not read here; the context comes from the Infra singleton.
                Context applicationContext = Infra.instance.getApplicationContext();
                Intent intent = new Intent("LP_ON_USER_DENIED_PERMISSION");
                // The permission travels as its enum ordinal, so a receiver has to map it back
                // through PermissionType.values() in the same order.
                intent.putExtra("LP_PERMISSION_TYPE_EXTRA", permissionType.ordinal());
                intent.putExtra("LP_PERMISSION_DO_NOT_SHOW_AGAIN_EXTRA", doNotShowAgain);
                LocalBroadcastManager.getInstance(applicationContext.getApplicationContext()).c(intent);
                return;
            }
        }
    }
}
