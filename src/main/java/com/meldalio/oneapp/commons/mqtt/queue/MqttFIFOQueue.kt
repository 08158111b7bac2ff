/*
 * Persists string messages in a file-backed FIFO, a tape2 ObjectQueue over a QueueFile, and
 * reports each add, peek and remove on a PublishSubject. build prepares the file if it is missing,
 * wraps it with a UTF-8 converter and returns the queue; it also sets the companion logger that
 * every instance uses. Each operation takes a lock from one ReentrantReadWriteLock: add,
 * removeHead and size take the write lock, and peek takes the read lock. Events are emitted only
 * after the lock is released, so subscriber code runs with no lock held.
 */
package com.meldalio.oneapp.commons.mqtt.queue

import com.squareup.tape2.ObjectQueue
import com.squareup.tape2.QueueFile
import com.meldalio.oneapp.commons.mqtt.data.Resource
import com.meldalio.oneapp.commons.mqtt.error.QueueException
import com.meldalio.oneapp.commons.mqtt.utils.LogUtil
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.io.RandomAccessFile
import java.nio.charset.Charset
import java.util.concurrent.locks.ReentrantReadWriteLock

//                     PERSISTENCE STORE PROXY
class MqttFIFOQueue(private val queue: ObjectQueue<String>) : IQueue {
    /**
     * Both locks come from one ReentrantReadWriteLock built in init, so several peeks may overlap,
     * but none overlaps a write-locked add, removeHead or size.
     */
    private val readLock: ReentrantReadWriteLock.ReadLock
    private val writeLock: ReentrantReadWriteLock.WriteLock

    /*** Subject exposing queue actions */
    private val subject: PublishSubject<Resource<IO>> = PublishSubject.create()

    init {
        val readWriteLock = ReentrantReadWriteLock()
        readLock = readWriteLock.readLock()
        writeLock = readWriteLock.writeLock()
    }

    /** Add data to queue*/
    override fun add(payload: String?) {
        // A null payload throws IllegalArgumentException before any lock is taken, so nothing is
        // stored or emitted.
        requireNotNull(payload) { "Payload is null!!" }
        writeLock.lock()
        try {
            this.queue.add(payload)
            logger?.let { it.log("MqttFIFOQueue()::add content : " + payload) }
        } catch (e : Exception) {
            e.printStackTrace()
            // A storage failure is wrapped in QueueException; the finally block still releases the
            // lock, and no WRITE event is emitted.
            throw QueueException(throwable = e)
        } finally {
            writeLock.unlock()
        }
        subject.onNext(Resource.success(IO.WRITE))
    }

    /** Remove head data from queue */
    override fun removeHead() {
        writeLock.lock()
        // The write lock already shuts out other threads, and a ReentrantReadWriteLock lets the
        // write holder also take the read lock; the finally block releases them in reverse order.
        readLock.lock()
        try {
            queue.remove()
            logger?.let { it.log("MqttFIFOQueue()::removeHead  : " + "headRemoved") }
        } catch (e : Exception){
            // Unlike add and peek, errors here are printed and not rethrown; REMOVE is emitted
            // only when the remove succeeded.
            e.printStackTrace()
            return
        }finally {
            readLock.unlock()
            writeLock.unlock()
        }
        subject.onNext(Resource.success(IO.REMOVE))
    }

    /** Get data from head of the queue */
    override fun peek(): String? {
        // ObjectQueue.peek gives null on an empty queue, and that null is returned as is.
        val head: String?
        readLock.lock()
        try {
            head = this.queue.peek()
            logger?.let { it.log("MqttFIFOQueue()::peek content : " + head) }
        } catch (e : Exception) {
            e.printStackTrace()
            throw QueueException(throwable = e)
        } finally {
            readLock.unlock()
        }
        // READ is emitted for every peek that does not throw, including one that found the queue
        // empty.
        subject.onNext(Resource.success(IO.READ))
        return head;

    }

    /** Give the total size of the queue */
    override fun size(): Int {
        var size = 0
        // size takes the exclusive write lock, so it waits for any running peek or add and holds
        // off new ones until it returns.
        writeLock.lock()
        try {
            size = this.queue.size()
            logger?.let { it.log("MqttFIFOQueue()::size content : " + size) }
        } catch (e : Exception) {
            e.printStackTrace()
            throw QueueException(throwable = e)
        } finally {
            writeLock.unlock()
        }
        return size
    }

    /** Helper to get subject */
    override fun getSubject() : PublishSubject<Resource<IO>> {
        return subject
    }

    companion object {
        /**
         * Shared by every instance and replaced by each build call; until build has run, the
         * logger?.let calls log nothing.
         */
        private var logger: LogUtil? = null
        @Volatile
        var instance: MqttFIFOQueue? = null
        fun build(file: File, loggingEnabled: Boolean): MqttFIFOQueue {
            this.logger = LogUtil.getInstance(loggingEnabled)
            logger?.let { it.log("MqttFIFOQueue()::Initiating FIFO Queue") }
            var queueFile: QueueFile
            // Only a missing file is prepared here; an existing file is opened as it is, keeping
            // its queued entries.
            if (!file.exists()) {
                // The file is sized and its header is written into a sibling .tmp file first, so
                // the target path appears only once that write is done and the file is closed; a
                // failed rename throws IOException.
                val tmpFile = File(file.path + ".tmp")
                val aux = RandomAccessFile(tmpFile, "rwd")
                try {
                    aux.setLength(4096L)
                    aux.seek(0L)
                    aux.writeInt(-2147483647)
                    aux.writeLong(4096L)
                } finally {
                    aux.close()
                }
                if (!tmpFile.renameTo(file)) {
                    throw IOException("Rename failed!")
                }
            }
            queueFile = QueueFile.Builder(file).build()
            // The converter writes each string as UTF-8 bytes and decodes it with the same
            // charset.
            val objectQueue = ObjectQueue.create<String>(queueFile, object : ObjectQueue.Converter<String> {
                override fun from(source: ByteArray): String {
                    return String(source, Charset.forName("UTF-8"))
                }

                @Throws(IOException::class)
                override fun toStream(value: String, sink: OutputStream) {
                    sink.write(value.toByteArray(Charset.forName("UTF-8")))
                }
            })
            // Each build returns a new instance with its own locks and its own subject.
            return MqttFIFOQueue(objectQueue)
        }
    }
}
