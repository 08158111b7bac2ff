/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package action;

public final class EmptyActionsHolder {
}
