/*
 * Supplies the single file policy for logs, rooted at the app's storage directory, or nothing when
 * no application context is available.
 */
package com.instabug.library.internal.dataretention.files;

import android.content.Context;

import com.instabug.library.Instabug;
import com.instabug.library.internal.dataretention.core.RetentionSource;
import com.instabug.library.internal.dataretention.core.RetentionType;
import com.instabug.library.internal.dataretention.files.logs.LogsCondition;
import com.instabug.library.internal.dataretention.files.logs.LogsRetentionBase;
import com.instabug.library.internal.storage.DiskUtils;

import java.util.Collection;
import java.util.Collections;

public class LogsPolicyProvider implements RetentionSource {

    @Override
    public final Collection<FilePolicy> getSources() {
        Context context = Instabug.getApplicationContext();
        // Without a context there is no storage directory to resolve, so an empty collection is
        // returned.
        if(context == null) {
            return Collections.emptyList();
        }
        FilePolicy policy = LogsRetentionBase.LogsRetentionFactory.create(DiskUtils.getStorageDirectory(context).getAbsolutePath(),
                RetentionType.LOGS,
                new LogsCondition());
        // The null check covers a factory that returns no policy; the result holds at most one
        // policy.
        return policy == null ? Collections.emptyList() : Collections.singleton(policy);
    }
}
