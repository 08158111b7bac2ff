/*
 * An empty package-private class with no fields or methods.
 */
package io.quarara;

class BitmapUtils {}
