/*
 * Base type for log file policies; its nested factory creates a LogsRetention.
 */
package com.instabug.library.internal.dataretention.files.logs;

import com.instabug.library.internal.dataretention.core.RetentionType;
import com.instabug.library.internal.dataretention.files.FileCondition;
import com.instabug.library.internal.dataretention.files.FilePolicy;

public abstract class LogsRetentionBase extends FilePolicy {
    public static class LogsRetentionFactory extends FilePolicyFactory {
        public static FilePolicy create(String path, RetentionType type, FileCondition... conditions) {
            // The argument order differs: the type comes second here but third in the
            // LogsRetention constructor.
            return new LogsRetention(path, conditions, type);
        }
    }
}
