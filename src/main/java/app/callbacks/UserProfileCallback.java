/*
 * Handles a profile lookup result for one participant. The type picks the flow: 0 treats utils as
 * ConversationUtils, any other value as DialogUtils. If there is no profile, a placeholder
 * MessagingUserProfile is created for the user id, passed on, and details are requested. A profile
 * with field a, b or c set is reported to the callback unless forceRefresh is set. Any other
 * profile is requested again.
 */
package app.callbacks;

import android.text.TextUtils;

import com.evdedex.api.response.model.UserProfile;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.AmsUsers;
import com.evdedex.messaging.model.ConversationUtils;
import com.evdedex.messaging.model.DialogUtils;
import com.evdedex.messaging.model.MessagingUserProfile;

public final class UserProfileCallback implements DataBaseCommand.QueryCallback {
    public final int type;
    public final Object utils;
    public final UserProfile.UserType userType;
    public final String userId;
    public final String userName;
    public final String conversationId;
    public final boolean notify;
    public final ICallback callback;
    public final boolean forceRefresh;

    /**
     * All values are fixed at construction. utils must match type, since onResult casts it to
     * ConversationUtils for type 0 and to DialogUtils otherwise; a mismatch throws
     * ClassCastException.
     */
    public UserProfileCallback(Object utils, UserProfile.UserType userType, String userId, String userName, String conversationId, boolean notify, ICallback callback, boolean forceRefresh, int type) {
        this.type = type;
        this.utils = utils;
        this.userType = userType;
        this.userId = userId;
        this.userName = userName;
        this.conversationId = conversationId;
        this.notify = notify;
        this.callback = callback;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void onResult(Object obj) {
        int type = this.type;
        boolean forceRefresh = this.forceRefresh;
        UserProfile.UserType userType = this.userType;
        Object utils = this.utils;
        switch (type) {
            case 0: {
                ConversationUtils conversationUtils = (ConversationUtils) utils;
                String userId = this.userId;
                String userName = this.userName;
                String conversationId = this.conversationId;
                boolean notify = this.notify;
                ICallback callback = this.callback;
                // The result is cast to MessagingUserProfile but read through UserProfile fields;
                // a null result takes the first-time path below.
                UserProfile userProfile = (MessagingUserProfile) obj;
                conversationUtils.getClass();
                if (userProfile == null) {
                    // The placeholder starts with two empty strings and the given user type; only
                    // field e is then set, to the user id.
                    MessagingUserProfile messagingUserProfile = new MessagingUserProfile("", "", userType);
                    messagingUserProfile.e = userId;
                    Messaging messaging = conversationUtils.a;
                    AmsUsers users = messaging.g;
                    DataBaseExecutor.a(new DatabaseRunnable(4, users, messagingUserProfile));
                    messaging.d.S().o(messagingUserProfile);
                    LPLog.j("ConversationUtils", "First time bringing information for another participant that joined conversation " + userName);
                    // The callback is passed on to e rather than called here, the same as on the
                    // refresh path.
                    conversationUtils.e(conversationId, userId, userName, notify, callback);
                    return;
                } else if ((!TextUtils.isEmpty(userProfile.a) || !TextUtils.isEmpty(userProfile.b) || !TextUtils.isEmpty(userProfile.c)) && !forceRefresh) {
                    // callback may be null; then a profile that is already present is simply not
                    // reported.
                    if (callback != null) {
                        callback.onSuccess(userProfile);
                    }
                    return;
                } else {
                    conversationUtils.e(conversationId, userId, userName, notify, callback);
                    return;
                }
            }
            default: {
                DialogUtils dialogUtils = (DialogUtils) utils;
                String userId = this.userId;
                String userName = this.userName;
                String conversationId = this.conversationId;
                boolean notify = this.notify;
                ICallback callback = this.callback;
                UserProfile userProfile = (MessagingUserProfile) obj;
                dialogUtils.getClass();
                if (userProfile == null) {
                    MessagingUserProfile messagingUserProfile = new MessagingUserProfile("", "", userType);
                    messagingUserProfile.e = userId;
                    Messaging messaging = dialogUtils.a;
                    // Same steps as the conversation flow, except that o is called before the
                    // DatabaseRunnable is queued, and new details are requested through c.
                    messaging.d.S().o(messagingUserProfile);
                    AmsUsers users = messaging.g;
                    DataBaseExecutor.a(new DatabaseRunnable(4, users, messagingUserProfile));
                    LPLog.j("DialogUtils", "First time bringing information for another participant that joined dialog " + userName);
                    dialogUtils.c(conversationId, userId, userName, notify, callback);
                    return;
                } else if ((!TextUtils.isEmpty(userProfile.a) || !TextUtils.isEmpty(userProfile.b) || !TextUtils.isEmpty(userProfile.c)) && !forceRefresh) {
                    if (callback != null) {
                        callback.onSuccess(userProfile);
                    }
                    return;
                } else {
                    dialogUtils.c(conversationId, userId, userName, notify, callback);
                    return;
                }
            }
        }
    }
}
