/*
 * Declares access to in-progress upload ids, returned as one string.
 */
package com.evdedex.messaging.provider

interface FileUploadProgressProvider {
    fun getInProgressUploadIds(): String
}
