/*
 * Selects files in a directory listing by name, with the constructor's code choosing one of six
 * rules.
 */
package app.callbacks;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

import kotlin.text.StringsKt;

public final class CrashReportFileFilter implements FilenameFilter {
    public final int filterType;

    public CrashReportFileFilter(int i) {
        this.filterType = i;
    }

    @Override
    public final boolean accept(File file, String str) {
        int i = this.filterType;
        boolean z = false;
        // Codes 0 and 1 defer to CrashlyticsReportPersistence.b and d. Codes 2 and 3 pass the name
        // to StringsKt.c0 with view_hierarchy_attachment or bug_, and reject a null name.
        switch (i) {
            case 0:
                return CrashlyticsReportPersistence.b(file, str);
            case 1:
                return CrashlyticsReportPersistence.d(file, str);
            case 2:
                if (str != null && StringsKt.c0(str, "view_hierarchy_attachment", false)) {
                    z = true;
                }
                return z;
            case 3:
                if (str != null && StringsKt.c0(str, "bug_", false)) {
                    z = true;
                }
                return z;
            // Needs a non-null name. Example: files:log.txt is accepted, while
            // files:non_fatal_state.txt and files:log.json are not.
            case 4:
                if (str.startsWith("files:") && str.endsWith(".txt")) {
                    if (!str.contains("non_fatal_state")) {
                        z = true;
                    }
                }
                return z;
            // Any other code, such as 5, accepts only the exact name session-replay.
            default:
                return str.equals("session-replay");
        }
    }
}
