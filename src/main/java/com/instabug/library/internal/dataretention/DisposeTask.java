/*
 * Runs on a pool thread. For each policy it walks the rows its query returns and deletes those
 * whose timestamp is older than the policy's maximum age. Each row is deleted in its own
 * transaction, matched on both id and time.
 */
package com.instabug.library.internal.dataretention;

import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;

import java.util.Collections;
import java.util.List;

class DisposeTask implements Runnable {

    public final DataDisposer owner;

    public DisposeTask(DataDisposer owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        for (DataRetentionPolicy p : owner.policies) {
            RetentionQuery q = p.createQuery();
            long maxAge = p.getType().getMaxAge();
            List disposables = Collections.emptyList();
            String table = q.getTableName();
            for (ColumnPair pair : q.queryRows()) {
                // A time of 0 is never disposed. Example: with maxAge 1000, now 5000 and time
                // 3500, the age is 1500 > 1000, so the row is deleted; time 4500 gives 500 and the
                // row is kept.
                boolean disposable = ((Long) pair.time.value).longValue() != 0
                        && System.currentTimeMillis() - ((Long) pair.time.value).longValue() > maxAge;
                if (disposable) {
                    // Always empty; an element here could not be handled and fails its cast.
                    for (Object item : disposables) {
                        if (item == null) {
                            throw new NullPointerException();
                        }
                        throw new ClassCastException();
                    }
                    SQLiteDatabaseWrapper db = DatabaseManager.getInstance().getDatabase();

                    // Matching on both id and time leaves a row alone if its time changed after
                    // the query read it.
                    final String where = pair.id.column + " = ? AND " + pair.time.column + " = ?";
                    // The id must be a String, and the time is passed as text, so 3500 becomes
                    // "3500".
                    final String[] whereArgs = {(String) pair.id.value, pair.time.value.toString()};
                    try {
                        db.beginTransaction();
                        db.delete(table, where, whereArgs);
                        db.setTransactionSuccessful();
                    } finally {
                        // endTransaction runs in finally, so the transaction is closed even when
                        // delete throws.
                        db.endTransaction();
                    }

                }
            }
        }
    }
}
