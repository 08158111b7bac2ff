/*
 * Runs background work for a feature-request comment presenter. Kind 0 caches user info on the
 * presenter. Any other kind collects the entered name and the user info and hands them to a
 * UriImportTask through PoolProvider. Running kind 0 first lets a later run reuse the value cached
 * in field e.
 */
package app.callbacks;

import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.threading.PoolProvider;

public final class CommentTask implements Runnable {
    public final int kind;
    public final com.instabug.featuresrequest.ui.addcomment.c component;

    public CommentTask(com.instabug.featuresrequest.ui.addcomment.c addCommentPresenter, int i) {
        this.kind = i;
        this.component = addCommentPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String userInfo;
        switch (this.kind) {
            case 0:
                // Stores the value so that a later run of the other kind can skip calling c()
                // again.
                this.component.e = com.instabug.library.user.e.c();
                break;
            default:
                com.instabug.featuresrequest.ui.addcomment.c addCommentPresenter = this.component;
                SettingsManager.h();
                com.instabug.library.settings.d settings = com.instabug.library.settings.d.d();
                // Falls back to the empty string when the settings singleton or its preferences
                // are null, and also when no entered_name key is stored.
                String enteredName = "";
                if (settings != null) {
                    com.instabug.library.internal.sharedpreferences.b preferences = com.instabug.library.settings.d.d().a;
                    if (preferences != null) {
                        enteredName = preferences.getString("entered_name", "");
                    }
                }
                String storedValue = addCommentPresenter.e;
                // Prefers the value cached by a kind 0 run. User info is fetched now only when e
                // is still null.
                if (storedValue != null) {
                    userInfo = storedValue;
                } else {
                    userInfo = com.instabug.library.user.e.c();
                }
                // Both strings are passed to a new UriImportTask with kind 4, which is handed to
                // PoolProvider.q instead of running here.
                PoolProvider.q(new UriImportTask(addCommentPresenter, 4, enteredName, userInfo));
                break;
        }
    }
}
