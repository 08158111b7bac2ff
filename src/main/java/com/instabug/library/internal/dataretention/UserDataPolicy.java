/*
 * Retention policy for the user table. It reports the DataType it was built with and creates a
 * DatabaseQuery that reads the uuid and last_seen columns.
 */
package com.instabug.library.internal.dataretention;

class UserDataPolicy extends DataRetentionPolicy {
    public final DataType type;
    public UserDataPolicy(DataType type) {
        this.type = type;
    }

    public final String table = "user";
    public final String idColumn = "uuid";
    public final String timeColumn = "last_seen";

    @Override
    public final DataType getType() {
        return type;
    }

    @Override
    public final RetentionQuery createQuery() {
        RetentionQuery.QueryParams builder = new RetentionQuery.QueryParams();
        return new DatabaseQuery(builder, table, idColumn, timeColumn);
    }
}
