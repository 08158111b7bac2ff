/*
 * Reads the id and timestamp columns of one database table and returns each row as a ColumnPair,
 * the input DisposeTask uses to pick expired rows. A null or empty cursor yields an empty list,
 * and a failure is logged rather than thrown.
 */
package com.instabug.library.internal.dataretention;

import android.database.Cursor;

import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;
import com.instabug.library.util.InstabugSDKLogger;

import java.util.ArrayList;

class DatabaseQuery extends RetentionQuery {

    public final QueryParams queryBuilder;
    public final String table;
    public final String idColumn;
    public final String timeColumn;

    public DatabaseQuery(QueryParams queryBuilder, String table, String idColumn, String timeColumn) {
        this.queryBuilder = queryBuilder;
        this.table = table;
        this.idColumn = idColumn;
        this.timeColumn = timeColumn;
    }

    @Override
    public final ArrayList<ColumnPair> queryRows() {
        QueryParams builder = queryBuilder;
        String table = DatabaseQuery.this.table;
        String[] projections = new String[] { idColumn, timeColumn };

        // Throws NullPointerException when queryBuilder is null, before any database work starts.
        builder.getClass();

        SQLiteDatabaseWrapper db = DatabaseManager.getInstance().getDatabase();

        Cursor c = null;
        ArrayList<ColumnPair> ids = new ArrayList<>();
        try {
            c = db.query(table, null, null, projections, null);
            // A null cursor or one with no rows leaves the list empty, so callers get an empty
            // list rather than null.
            if (c != null && c.getCount() > 0) {
                // Columns are looked up by name, so the result does not depend on where each
                // column sits in the cursor.
                int idColIndex = c.getColumnIndex(idColumn);
                int timeColIndex = c.getColumnIndex(timeColumn);

                while (c.moveToNext()) {
                    String id = c.getString(idColIndex);
                    // The time stays a long because DisposeTask casts pair.time.value back to
                    // Long; reading it as another type would fail there.
                    long time = c.getLong(timeColIndex);
                    ColumnValue cv1 = new ColumnValue(idColumn, id);
                    ColumnValue cv2 = new ColumnValue(timeColumn, time);
                    ColumnPair pair = new ColumnPair(cv1, cv2);
                    ids.add(pair);
                }
            }
        } catch (Exception e) {
            // The error is logged, not rethrown; any rows read before the failure are still
            // returned.
            InstabugSDKLogger.error("IBG-Core", "DB query failed: ", e);
        } finally {
            // Closing in finally releases the cursor on both the normal path and the failure path.
            if(c != null) { c.close(); }
        }

        return ids;
    }

    @Override
    public final String getTableName() {
        return table;
    }
}
