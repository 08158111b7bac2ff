/*
 * Abstract contract for a query that returns id and time row pairs and names the table they come
 * from.
 */
package com.instabug.library.internal.dataretention;

import java.util.ArrayList;

public abstract class RetentionQuery {

    public abstract ArrayList<ColumnPair> queryRows();

    public abstract String getTableName();

    public static class QueryParams {}

}
