/*
 * A string FIFO contract: add at the tail, peek at and remove the head, count the entries, and
 * watch queue actions as IO events.
 */
package com.meldalio.oneapp.commons.mqtt.queue

import com.meldalio.oneapp.commons.mqtt.data.Resource
import io.reactivex.subjects.PublishSubject

//                          INTERFACE DECLARATION
interface IQueue{
   fun add(payload : String?)
   fun removeHead()
   fun peek() : String?
   fun size() : Int
   fun getSubject() : PublishSubject<Resource<IO>>
}
