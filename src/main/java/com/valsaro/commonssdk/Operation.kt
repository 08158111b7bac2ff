/*
 * Runs a linked chain of Task objects, starting at currentTask and following each task's
 * successTask or failedTask according to the Result it returns, until no next task is set. Every
 * task shares the operationData map and receives the previous task's result. Progress goes to the
 * given shared flow as StatusMessage events. Subclasses supply the sendResult callbacks, which
 * fire only when a branch ends, and may override the before and after hooks. currentTask must be
 * set before executeTasks is called.
 */
package com.valsaro.commonssdk

import androidx.annotation.Keep

import com.valsaro.exceptionhandlersdk.exception.SDKSystemException
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableSharedFlow

@Keep
abstract class Operation(name: String = "Operation", channel: SendChannel<in Event>) : Comparable<Operation> {
   var name: String = name
   var startTime: Long? = null
   var endTime: Long? = null
   val operationData = HashMap<String, Any>()
   private val channel = channel
   var state: RunState = RunState.Undefined
   var currentTask: Task? = null

   companion object {
      const val EQUAL = 0
   }

   /**
    * Always returns EQUAL, so no Operation orders before another.
    */
   override fun compareTo(other: Operation): Int {
      return EQUAL
   }

   open fun beforeExecuteTask(aTask: Task) {

   }

   open fun afterExecuteTask(aTask: Task) {

   }

   open fun done() {

   }

   abstract suspend fun sendResult(result: Any?)
   abstract suspend fun sendResultOnException(ex: Exception)
   abstract suspend fun sendResultOnCrash(ex: Exception)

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
   open suspend fun executeTasks(statusFlow: MutableSharedFlow<Event>) {
      startTime = System.currentTimeMillis()
      var result: Result<*>? = null
      // The loop stops only when the chosen next task is null.
      while (currentTask != null) {
         var task = currentTask!!
         // Each task is given this operation's channel just before it runs.
         task.channel = channel
         statusFlow.emit(StatusMessage(task.name, "Running"))
         beforeExecuteTask(task)
         // This local shadows the startTime property and times only this task for the "Ran in"
         // message.
         val startTime = System.currentTimeMillis()
         // Each task receives the result of the task that ran before it
         result = task.runTask(operationData, result)
         when (result) {
            is Result.Success<*> -> {
               var s = result.data.toString();
               // Limits the preview to 20 characters: a 35-character value shows its first 20, and
               // a 5-character one stays whole.
               if (s.length >= 20)
                  s = s.substring(0, 20)
               statusFlow.emit(StatusMessage(task.name, "Finished Success Result: ${result.data?.javaClass?.simpleName}  data: $s"))
               // Only the last task on a success path reports its data.
               if (task.successTask == null) {
                  sendResult(result.data)
               }
               currentTask = task.successTask
            }
            is Result.ExceptionError -> {
               statusFlow.emit(StatusMessage(task.name, "Finished with Exception: ${result.exception.message}"))
               if (task.failedTask == null) {
                  sendResultOnException(result.exception)
               }
               currentTask = task.failedTask
            }
            is Result.Error<*> -> {
               statusFlow.emit(StatusMessage(task.name, "Finished with Error: ${result.data}"))
               if (task.failedTask == null) {
                  // An Error result is reported through sendResult with its data, not through
                  // sendResultOnException.
                  sendResult(result.data)
               }
               currentTask = task.failedTask
            }
            else -> {
               statusFlow.emit(StatusMessage(task.name, "Finished Unknown Error!!!"))
               currentTask = task.failedTask
            }
         }

         statusFlow.emit(StatusMessage(task.name, "Ran in ${System.currentTimeMillis() - startTime}ms"))

         afterExecuteTask(task)
      }

      // endTime is set only when the whole chain finishes without throwing.
      endTime = System.currentTimeMillis()
   }
}
