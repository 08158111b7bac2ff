/*
 * Runs one of two jobs, chosen by the kind passed at construction. Kind 0 walks the list returned
 * by cache.c.f() and looks up a record for each item under the current user id through
 * userInteractions.a_2.a. It attaches each non-null record to its item and hands the items that
 * got one to cache.c.e. Any other kind clears owner.b_3 and then calls owner.h().
 */
package app.callbacks;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnnouncementsTask implements Runnable {
    /**
     * Selects the branch in run(): 0 picks the record merge, and every other value, negative ones
     * included, picks the reset path.
     */
    public final int kind;

    public final com.instabug.survey.announcements.a_2 owner;

    public AnnouncementsTask(com.instabug.survey.announcements.a_2 owner, int ordinal) {
        this.kind = ordinal;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int i = this.kind;
        com.instabug.survey.announcements.a_2 owner = this.owner;
        switch (i) {
            case 0:
                owner.getClass();
                ArrayList announcements = com.instabug.survey.announcements.cache.c.f();
                // With an empty list, nothing further is read or written.
                if (!announcements.isEmpty()) {
                    String userId = com.instabug.library.user.e.f();
                    ArrayList updated = new ArrayList();
                    Iterator iterator = announcements.iterator();

                    while(iterator.hasNext()) {
                        com.instabug.survey.announcements.models.a_2 announcement = (com.instabug.survey.announcements.models.a_2)iterator.next();
                        // The first argument is always 1 here; a null result leaves that item out
                        // of the list passed to e.
                        com.instabug.survey.common.models.i record = com.instabug.survey.common.userInteractions.a_2.a(1, announcement.i(), userId);
                        if (record != null) {
                            announcement.a(record);
                            updated.add(announcement);
                        }
                    }

                    // This tests the original list, which is already known to be non-empty here,
                    // so e runs even when no item got a record. For example, three items and no
                    // records passes an empty list.
                    if (!announcements.isEmpty()) {
                        com.instabug.survey.announcements.cache.c.e(updated);
                    }
                }
                break;
            default:
                // b_3 is cleared before h() is called, so h() already sees it as null.
                owner.b_3 = null;
                owner.h();
        }

    }
}
