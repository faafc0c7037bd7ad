/*
 * Runs one pass of JobQueue work on the executor. JobQueue.start posts mode 0, and stop posts mode
 * 1. Both modes return at once if the queue has not been started. Otherwise they call processQueue
 * and then scheduleJobs. Mode 0 first attaches every dependency and job to the queue's dispatcher
 * while holding the queue lock.
 */
package jobs;

import androidx.lifecycle.c0_2;

import dependency.BaseDependency;
import dependency.Dependency;

import job.Job;
import job.JobApi;

import util.ObjectUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class JobRunnable implements Runnable {
    public final JobQueue queue;
    /**
     * Zero selects the start path; any other value takes the default re-evaluation path.
     */
    public final int mode;

    public JobRunnable(JobQueue queue, int mode) {
        this.mode = mode;
        this.queue = queue;
    }
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                final JobQueue queue = this.queue;
                // started is read under the same lock that start() uses to set it, so the check
                // sees the value written there.
                synchronized (queue.lock) {
                    if (!queue.started) {
                        return;
                    }
                }
                synchronized (queue.lock) {
                    for (final Dependency dependentJob : (ArrayList<Dependency>)queue.dependencies) {
                        final c0_2 dispatcher = queue.dispatcher;
                        ((BaseDependency)dependentJob).attach(dispatcher);
                    }
                    final Iterator iterator2 = queue.pendingJobs.iterator();
                    if (iterator2.hasNext()) {
                        ObjectUtils.use(iterator2.next());
                        throw null;
                    }
                    for (final JobApi job : (ArrayList<JobApi>)queue.jobs) {
                        final c0_2 dispatcher2 = queue.dispatcher;
                        ((Job)job).attach(dispatcher2);
                    }
                }
                // Called after the lock block ends; processQueue and scheduleJobs each take
                // queue.lock themselves, so jobs are attached before they are evaluated.
                queue.processQueue();
                queue.scheduleJobs();
                return;
            // Handles mode 1 and any other non-zero mode the same way: it re-evaluates the queue
            // without attaching anything again.
            default:
                final JobQueue queue2 = this.queue;
                synchronized (queue2.lock) {
                    if (!queue2.started) {
                        return;
                    }
                }
                queue2.processQueue();
                queue2.scheduleJobs();
        }
    }
}
