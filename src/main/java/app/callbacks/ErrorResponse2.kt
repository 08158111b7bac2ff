/*
 * Builds a ListEvent from null and 2; the exception passed in is not stored.
 */
package app.callbacks

class ErrorResponse2(ex: Exception) : ListEvent(null, 2){}
