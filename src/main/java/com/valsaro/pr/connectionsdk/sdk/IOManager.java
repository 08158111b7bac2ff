package com.valsaro.pr.connectionsdk.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Manager to run a job in a thread.
 *
 */
public class IOManager implements Runnable
{
    public static IOManager instance = null;
    public volatile boolean running = true;
    public final PriorityBlockingQueue jobQueue;
    private final AtomicInteger pendingJobs = new AtomicInteger(0);
    public ResponseHandler handler = null;

    /**
     * Create a IOManager instance.
     *
     */
    public IOManager()
    {
        // This check only stops a second construction once the singleton is assigned. Construct
        // through getInstance(), which is synchronized.
        if (instance != null)
        {
            throw new RuntimeException("Use getInstance() only to create instance of EventCollector.");
        }

        // This is the fallback delivery target: results go to the main thread when a job has no
        // usable handler of its own.
        handler = new ResponseHandler(Looper.getMainLooper());

        final int CAPACITY = 32;

        // 32 is only the initial capacity, because PriorityBlockingQueue is unbounded. No
        // comparator is given, so queued jobs must be mutually comparable.
        jobQueue = new PriorityBlockingQueue(CAPACITY);

        /* Starts multiple threads because network response
        can usually be of varied time intervals. */
        for (int i = 0; i < 5; i++)
        {
            Thread thread = new Thread(this);
            thread.setName(String.format("%s-%d","IOManager",i));
            thread.setPriority(Thread.MAX_PRIORITY);
            thread.start();
        }

    }

    /**
     * Add a job to queue.
     *
     * @param job The job to run
     */
    public static synchronized void addJob(IOJob job)
    {
        if(getInstance() == null || getInstance().jobQueue == null){
            CsdkLog.e( "CSDK not initialized." );
            throw new RuntimeException( "Exception trying to use CSDK before initialized." );
        }

        //Add job to queue.
        getInstance().pendingJobs.incrementAndGet();
        getInstance().jobQueue.add(job);

    }

    /**
     * Gets if there are jobs processing in IOManager
     *
     * @return {@code true} if jobs are processing; {@code false} otherwise.
     */
    public static synchronized boolean getIOManagerBusy()
    {
        if(getInstance() == null || getInstance().jobQueue == null){
            CsdkLog.e( "CSDK not initialized." );
            throw new RuntimeException( "Exception trying to use CSDK before initialized." );
        }

        // This counts waiting jobs and jobs already taken by a worker until they finish.
        return getInstance().pendingJobs.get() > 0;
    }

    /**
     * Gets the singleton instance of IOManager
     *
     * @return the IOManager instance
     */
    public static synchronized IOManager getInstance()
    {
        if (instance == null)
        {
            instance = new IOManager();
        }

        return instance;
    }

    /**
     * Gets the number of jobs in queue.
     *
     * @return Integer value containing the number of jobs in queue.
     */
    public static synchronized int getJobsInQueue()
    {
        if(getInstance() == null || getInstance().jobQueue == null){
            CsdkLog.e( "CSDK not initialized." );
            throw new RuntimeException( "Exception trying to use CSDK before initialized." );
        }
        return getInstance().jobQueue.size();
    }

    @Override
    public void run()
    {
        Handler handler = this.handler;

        // This replaces the indexed name set in the constructor, so every worker logs as
        // "IOManager".
        Thread.currentThread().setName("IOManager");

        while (running)
        {
            IOJob job = null;
            try
            {
                    // Take job from queue.
                    job = (IOJob) jobQueue.take();

                    long startTime = System.currentTimeMillis();

                    CsdkLog.d( String.format("%s Running Job: %s", Thread.currentThread().getName(), job.name));

                    //Forward Job result to requester callback...
                    Message message = new Message();
                    message.obj = job;

                    //Run job
                    job.networkResponse = (NetworkResponse) job.callable.call();

                    long jobMs = System.currentTimeMillis() - startTime;
                    CsdkLog.d( String.format("%s Finished in %dms ", job.name, (jobMs) ));

                    // The job's own handler is used unless the observer runs on the main thread.
                    // In that case, and when there is no handler, the shared main-looper handler
                    // delivers instead.
                    if (job.handler != null && (job.observableThread == null || job.observableThread != Looper.getMainLooper().getThread()))
                    {
                        String errorMessage = "";
                        if (job.handler.getLooper() != null)
                        {
                            Thread futureThread = job.handler.getLooper().getThread();
                            if (futureThread != null && futureThread.isAlive())
                            {
                                // Looper is good, deliver message
                                job.handler.sendMessage( message );
                                // The message has been handed off, so the error log below is
                                // skipped.
                                continue;
                            }
                            else
                            {
                                errorMessage = "Receiving thread died before response delivery.";
                            }
                        }
                        else
                        {
                            errorMessage = "Receiving Looper died before response delivery.";
                        }

                        // On this path the message is never sent, so neither onNext nor onError
                        // runs for the job.
                        CsdkLog.e( errorMessage );
                    }
                    else
                    {
                        // No handler, or the observer runs on the main thread: deliver message on main thread
                        handler.sendMessage( message );
                    }
            }
            catch (Exception ex)
            {
                CsdkLog.e(ex);
                if(job != null) {
                    // Mark the job and deliver it so that onError runs.
                    job.error = true;
                    Message errorMsg = new Message();
                    errorMsg.obj = job;
                    if (job.handler != null && (job.observableThread == null || job.observableThread != Looper.getMainLooper().getThread()))
                    {
                        job.handler.sendMessage( errorMsg );
                    }
                    else
                    {
                        handler.sendMessage( errorMsg );
                    }
                }
            }
            finally
            {
                if (job != null)
                {
                    pendingJobs.decrementAndGet();
                }
            }
        }

    }

    public static class ResponseHandler extends Handler
    {
        public ResponseHandler(Looper looper)
        {
            super(looper);
        }

        /* Delivers job results on the looper's thread. */
        @Override
        public final void handleMessage(Message msg)
        {
            if (msg.obj != null && msg.obj instanceof IOJob) {
                IOJob job = (IOJob) msg.obj;

                // onNext needs both no error flag and a non-null response. Everything else goes to
                // onError, which may receive null.
                if(!job.error && job.networkResponse != null){

                    if(job.onNext!=null) {
                        //Notify listeners about response.
                        job.onNext.accept(job.networkResponse);
                    }

                }else{
                    if(job.onError!=null) {
                        //Notify listeners about error in response.
                        job.onError.accept(job.networkResponse);
                    }
                }
            }
        }
    }

    /**
     * Terminates the manager from running.
     *
     */
    public void terminate()
    {
        // Workers check this only between jobs. A worker blocked in take() stays blocked until
        // another job arrives.
        this.running = false;
    }

}
