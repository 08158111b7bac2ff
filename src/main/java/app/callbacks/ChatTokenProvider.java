/*
 * Supplies a token string for AppTokenProvider: conversation.b() when that is non-null, otherwise
 * the value from tokenmapping.d.a.d().
 */
package app.callbacks;

import com.instabug.library.networkv2.request.AppTokenProvider;

public final class ChatTokenProvider implements AppTokenProvider {
    public final int type;
    public final com.instabug.chat.model.d conversation;

    public ChatTokenProvider(com.instabug.chat.model.d conversation, int i) {
        this.type = i;
        this.conversation = conversation;
    }

    @Override // com.instabug.library.networkv2.request.AppTokenProvider
    public final String a() {
        int i = this.type;
        com.instabug.chat.model.d conversation = this.conversation;
        // Both branches are identical, so the type code never changes the result.
        switch (i) {
            case 0:
                if (conversation.b() == null) {
                    return com.instabug.library.tokenmapping.d.a.d();
                }
                return conversation.b();
            default:
                if (conversation.b() == null) {
                    return com.instabug.library.tokenmapping.d.a.d();
                }
                return conversation.b();
        }
    }
}
