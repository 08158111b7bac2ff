/*
 * Declares an empty package-private class with no fields or methods.
 */
package io.quarara;

class SocketURL {}
