/*
 * Abstract unit of work that receives operation data and the previous result and returns a result,
 * which may be null. It holds optional successTask and failedTask references and a channel that
 * sendResult uses to push events.
 */
package com.valsaro.commonssdk

import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import kotlinx.coroutines.channels.SendChannel
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

@Keep
abstract class Task(var successTask: Task? = null, var failedTask: Task? = null) {
	/**
	 * Taken from the runtime subclass, so anonymous subclasses get an empty name.
	 */
	val name = this::class.java.simpleName

	/**
	 * Must be assigned before sendResult is called, or access throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var channel: SendChannel<Event>

	/***
	 * Note null can be returned
	 */
	@Throws(
		SDKSystemException::class,
		CustomException.TimeNotAvailableException::class,
		InvalidAlgorithmParameterException::class,
		InvalidKeyException::class,
		NoSuchAlgorithmException::class,
		BadPaddingException::class,
		IllegalBlockSizeException::class,
		NoSuchPaddingException::class
	)
	abstract suspend fun runTask(opData: HashMap<String, Any>, result: Result<*>?): Result<*>?

	suspend fun sendResult(event: Event) {
		// Suspends while the channel cannot accept the event.
		channel.send(event)
	}
}
