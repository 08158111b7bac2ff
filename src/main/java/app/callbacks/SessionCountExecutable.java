/*
 * Passes a where clause for apm_session_table to manager.c().b and returns b's integer result. The
 * clause matches the rows whose session_id is not among the sessionLimit highest ids. When no
 * database manager is available, nothing runs and 0 is returned.
 */
package app.callbacks;

import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.utils.stability.execution.ReturnableExecutable;

public final class SessionCountExecutable implements ReturnableExecutable {
    public final int sessionLimit;

    public SessionCountExecutable(int i) {
        this.sessionLimit = i;
    }

    @Override
    public final Object execute() {
        int deletedCount = 0;
        DatabaseManager manager = com.instabug.apm.di.f.k();
        if (manager != null) {
            // Keep only the newest sessions up to the limit
            String s = Helpers.concatSbThree(
                    "session_id NOT IN (",
                    "SELECT session_id FROM apm_session_table ORDER BY session_id DESC LIMIT " + this.sessionLimit,
                    ")"
            );
            deletedCount = manager.c().b("apm_session_table", s, null);
        }

        return deletedCount;
    }
}
