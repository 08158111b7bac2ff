/*
 * Serves two unrelated roles through one set of untyped fields. As a database query callback, it
 * reconciles a list of dialogs with a fetched conversation and pushes each non-closed dialog
 * through the messaging layer. As an Observable subscribe action, it launches the NAL activity
 * with the subscriber's emitter. The constructor used fixes the real types held in owner, dialogs,
 * lookup and data. So onResult must only run on instances from the first constructor and g only on
 * those from the second; the other pairing fails with ClassCastException.
 */
package app.callbacks;

import android.content.Context;

import com.evdedex.api.response.model.UserProfile;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.log.LoggingQueue;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.commands.tasks.FetchConversationManager;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.ConversationData;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.network.socket.ExConversationChangeNotificationResponseHandler;
import com.valsaro.asdk.AsdkImpl;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.nalactivitysdk.NALActivity;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Query callback for conversation change notifications, and subscribe action that opens the
 * {@link NALActivity} for actions.
 */
public final class ConversationFetchCallback implements DataBaseCommand.QueryCallback, ObservableOnSubscribe {
    /**
     * Either the change-notification handler or the Asdk implementation.
     */
    public final Object owner;
    /**
     * Either the list of dialogs to update or a Context.
     */
    public final Object dialogs;
    /**
     * Either a map from a dialog's b value to a Dialog, or a UserInfo.
     */
    public final Object lookup;
    public final String sessionKey;
    /**
     * Either the ConversationData or the action map.
     */
    public final Object data;
    /**
     * Forwarded as the boolean argument to Y and h in onResult and to the activity in g. The
     * second constructor always sets it to false.
     */
    public final boolean flag;
    
    /**
     * Creates the callback that updates the given dialogs once the conversation query returns.
     */
    public ConversationFetchCallback(final ExConversationChangeNotificationResponseHandler owner,
            final ArrayList dialogs,
            final HashMap lookup,
            final String sessionKey,
            final ConversationData data,
            final boolean flag) {
        this.owner = owner;
        this.dialogs = dialogs;
        this.lookup = lookup;
        this.sessionKey = sessionKey;
        this.data = data;
        this.flag = flag;
    }
    
    /**
     * Creates the subscribe action that opens the {@link NALActivity} for actions.
     */
    public ConversationFetchCallback(final AsdkImpl asdkImpl, final Context context, final UserInfo info,
            final String sessionKey, final Map map) {
        this.owner = asdkImpl;
        this.dialogs = context;
        this.lookup = info;
        flag = false;
        this.sessionKey = sessionKey;
        data = map;
    }
    
    @Override
    public final void onResult(final Object result) {
        final Conversation conversation = (Conversation) result;
        final ExConversationChangeNotificationResponseHandler handler =
                (ExConversationChangeNotificationResponseHandler) owner;
        final ArrayList<Dialog> dialogEntries = (ArrayList<Dialog>) dialogs;
        final HashMap<String, Dialog> lookupMap = (HashMap<String, Dialog>) lookup;
        final ConversationData conversationData = (ConversationData) data;
        final boolean passiveMode = flag;
        final String localSessionKey = sessionKey;
        // A null conversation skips every dialog update and calls the handler's i() instead.
        if (conversation != null) {
            for (final Dialog descriptor : dialogEntries) {
                // Closed dialogs are skipped entirely: they are not updated, logged or reported.
                if (descriptor.h != DialogState.CLOSE) {
                    final Dialog dialog = lookupMap.get(descriptor.b);
                    // When the lookup holds a different Dialog under this descriptor's b, its n
                    // and r are copied onto the descriptor first. The identity check avoids
                    // copying a dialog onto itself.
                    if (dialog != null && dialog != descriptor) {
                        descriptor.n = dialog.n;
                        descriptor.d(dialog.r);
                    }
                    descriptor.j = localSessionKey;
                    final Messaging messaging = handler.b;
                    // The dialog returned here is used only for the log line; the later steps keep
                    // working on descriptor.
                    final Dialog updatedDialog = (Dialog) messaging.f.Y(conversationData, descriptor, passiveMode).b();
                    final LoggingQueue loggingQueue = LPLog.a;
                    DatHelpers.appendAndLog(new StringBuilder("Updated closed dialog: "), updatedDialog.b,
                            "ExConversationChangeNotificationResponseHandler");
                    handler.k(descriptor, conversationData.q);
                    final FetchConversationManager manager = new FetchConversationManager(messaging);
                    final String conversationId = descriptor.a;
                    if (conversationId != null) {
                        // hand a pending conversation with this id over to the fetch manager
                        final HashMap pending = FetchConversationManager.h;
                        // The shared static map may be null. The pending conversation is removed
                        // before j is called, so a later dialog with the same id finds nothing to
                        // hand over.
                        if (pending != null) {
                            final Conversation pendingConversation = (Conversation) pending.get(conversationId);
                            if (pendingConversation != null) {
                                pending.remove(conversationId);
                                manager.j(pendingConversation);
                            }
                        }
                    }
                    // Runs once per non-closed dialog, with true and null as fixed trailing
                    // arguments.
                    handler.d.a(conversationData.c, descriptor, localSessionKey, conversationData.j, true, null);
                }
            }
            // After the loop, a single call passes conversationData.a() as a one-element array
            // with user type AGENT. It runs even when every dialog was closed or the list was
            // empty.
            final String[] array = {conversationData.a()};
            handler.c.h(conversationData.d, array, UserProfile.UserType.AGENT, conversationData.b, true, passiveMode);
        }
        else {
            handler.i();
        }
    }

    /**
     * Opens the {@link NALActivity} for actions, reporting to the given emitter.
     *
     * @param observable The emitter to report to.
     */
    @Override
    public final void g(final ObservableEmitter observable) {
        final AsdkImpl asdkImpl = (AsdkImpl) owner;
        final Context context = (Context) dialogs;
        final UserInfo info = (UserInfo) lookup;
        final boolean passive = flag;
        final String session = sessionKey;
        final Map map = (Map) data;
        AsdkLog.i("AsdkImpl: Opening the NALActivity to handle actions");
        // asdkImpl.e is read at subscribe time rather than at construction, so the activity gets
        // its current value.
        NALActivity.startNalActivityForActions(context, info, passive, session, map, asdkImpl.e, observable);
    }
}
