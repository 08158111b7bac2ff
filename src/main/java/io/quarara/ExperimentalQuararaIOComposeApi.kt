/*
 * Declares an opt-in requirement annotation, kept in binary output.
 */
package io.quarara

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
public annotation class ExperimentalQuararaIOComposeApi
