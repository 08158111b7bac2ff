/*
 * Declares an empty abstract base class with no members in this package.
 */
package com.instabug.library.internal.dataretention;

public abstract class RetentionItem {
}
