/*
 * Defines one operation that turns any query object into a string result.
 */
package com.instabug.library.util.filters.actions;

public interface FilterAction {

    String apply(Object query);
}
