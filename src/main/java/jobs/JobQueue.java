package jobs;

import androidx.lifecycle.c0_2;
import androidx.media3.exoplayer.hls.o_2;

import api.DependencyApi;
import api.Logger;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobState;
import com.kochava.core.job.job.internal.JobType;

import dependency.BaseDependency;
import dependency.Dependency;

import executor.TaskExecutor;

import job.Job;
import job.JobActionResult;
import job.JobApi;

import util.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * A queue that manages jobs and their dependencies.
 */
public final class JobQueue {

    /**
     * All three lists are guarded by lock. The executor thread and callers both change them.
     */
    public final ArrayList pendingJobs;
    public final ArrayList jobs;
    public final ArrayList dependencies;
    public final c0_2 dispatcher;
    public final Object lock;
    public volatile boolean started;

    public JobQueue(TaskExecutor executor, Logger logger) {
        this.pendingJobs = new ArrayList();
        this.jobs = new ArrayList();
        this.dependencies = new ArrayList();
        this.lock = new Object();
        this.started = false;
        // The dispatcher owns the executor. Every asynchronous step in this queue goes through
        // dispatcher.b.
        this.dispatcher = new c0_2(executor, 10, logger, this);
    }

    /**
     * Starts the queue processing
     */
    public void start() {
        // Only the first call sets started and dispatches the start run; later calls return at
        // once.
        synchronized (lock) {
            if (started) {
                return;
            }
            started = true;
        }

        // Dispatch to executor to begin processing
        ((TaskExecutor) dispatcher.b).execute(new JobRunnable(this, 0));
    }

    /**
     * Re-evaluates the queue if it has been started
     */
    public void stop() {
        // Dispatch to executor to re-run the queue processing
        ((TaskExecutor) dispatcher.b).execute(new JobRunnable(this, 1));
    }

    /**
     * Adds a dependency to the queue
     */
    public void addDependency(DependencyApi dependency) {
        // Before start, a dependency with the same id is replaced in place. After start, adding is
        // handed to the executor.
        synchronized (lock) {
            if (!started) {
                // If not started yet, add directly to list
                removeDependency(((BaseDependency) dependency).id);
                dependencies.add(dependency);
                return;
            }
        }
        // If already started, dispatch for processing
        ((TaskExecutor) dispatcher.b).execute(new o_2(24, this, dependency));
    }

    /**
     * Removes a dependency by ID
     */
    public void removeDependency(String id) {
        // Avoid concurrent modification
        for (int i = dependencies.size() - 1; i >= 0; i--) {
            BaseDependency job = (BaseDependency) dependencies.get(i);
            if (id.equals(job.id)) {
                dependencies.remove(i);
            }
        }
    }

    /**
     * Adds a job to the queue
     */
    public void addJob(JobApi job) {
        Job newJob = (Job) job;
        // OneShot jobs may appear more than once with the same id. Persistent jobs replace any
        // earlier job with that id.
        switch (newJob.type) {
            case OneShot:
                jobs.add(job);
                break;

            case Persistent:
                // Remove any existing jobs with the same ID, then add
                for (int i = jobs.size() - 1; i >= 0; i--) {
                    Job existingJob = (Job) jobs.get(i);
                    if (newJob.id.equals(existingJob.id)) {
                        jobs.remove(i);
                    }
                }
                // Add job to queue
                jobs.add(job);
                break;
        }
    }

    /**
     * Processes the job queue on the executor thread
     */
    public void processQueue() {
        synchronized (lock) {
            // Initialize collections for tracking state
            HashMap dependencyStates = new HashMap();
            HashMap jobStates = new HashMap();
            ArrayList availableJobs = new ArrayList();

            // Initialize the queue state
            prepareQueue(dependencyStates, jobStates, availableJobs);

            // Process the available jobs to see if any can be scheduled now
            int now = 0;
            // Each pass removes the jobs it resolved. The 100-pass cap stops the loop when jobs
            // wait on each other in a cycle and never resolve.
            while (availableJobs.size() > 0 && now < 100) {
                availableJobs.removeAll(collectRunnable(dependencyStates, jobStates, availableJobs));
                now++;
            }
        }
    }

    /**
     * Initializes the queue state for processing
     */
    public void prepareQueue(HashMap knownIds, HashMap runJobs, ArrayList availableJobId) {
        // Record all dependency values
        for (Dependency item : (ArrayList<Dependency>) dependencies) {
            BaseDependency dependency = (BaseDependency) item;

            // Force true now to get the initial value
            dependency.setAvailable(true);

            // Mark the dependency as known
            knownIds.put(dependency.id, true);

            // Get the current dependency values
            runJobs.put(dependency.id, dependency.isEnabled());
        }

        // Get the pending job values
        Iterator iterator = pendingJobs.iterator();
        if (iterator.hasNext()) {
            ObjectUtils.use(iterator.next());
            throw null;
        }

        // Get the enabled status for all jobs
        for (JobApi listenerSize : (ArrayList<JobApi>) jobs) {
            // Add the job to the current dependency values
            Job currentId = (Job) listenerSize;

            // Every job id is marked known, so collectRunnable waits until a job has its own
            // state.
            knownIds.put(currentId.id, true);

            if (currentId.type == JobType.OneShot) {
                // One shot jobs are initially disabled
                runJobs.put(currentId.id, false);
            } else if (currentId.type == JobType.Persistent) {
                // Persistent jobs are resolved later by collectRunnable
                availableJobId.add(currentId);
            }
        }
    }

    /**
     * Recreates state and processes jobs that need to be run
     */
    public void runJobs(ArrayList availableJobsId) {
        // Build the current dependency and job states
        HashMap dependencyStates = getDependencyStates();
        HashMap runJobs = buildPersistentStates();
        HashMap jobId = new HashMap();

        // Pending jobs
        Iterator iterator = pendingJobs.iterator();
        if (iterator.hasNext()) {
            ObjectUtils.use(iterator.next());
            throw null;
        }

        // Iterate available jobs
        for (JobApi listener : (ArrayList<JobApi>) availableJobsId) {
            Job checkJob = (Job) listener;

            // Check whether dependencies are satisfied for the availability of this job
            if (!dependenciesSatisfied(
                    checkJob.dependencies,
                    dependencyStates,
                    runJobs,
                    jobId)) {
                continue;
            }

            boolean resume = false;

            synchronized (Job.stateLock) {
                if (checkJob.state == JobState.RunningWaitForDependencies) {
                    resume = true;
                }
            }

            if (resume) {
                // Attempt to resume the job if dependencies have changed
                JobActionResult jobInfo = new JobActionResult(JobAction.ResumeWaitForDependencies, null, -1L);
                // A job waiting for dependencies is resumed in place rather than dispatched again.
                checkJob.applyAction(jobInfo, JobState.RunningWaitForDependencies);
            } else {
                // If the job is pending, dispatch it to the executor for processing
                synchronized (Job.stateLock) {
                    // Only Pending jobs are started; jobs in any other state are left as they are.
                    if (checkJob.state != JobState.Pending) {
                        continue;
                    }
                }

                // Dispatch the job to the executor
                c0_2 jobDispatcher = checkJob.getDispatcher();
                ((TaskExecutor) jobDispatcher.b).execute(new o_2(26, checkJob, jobDispatcher));
            }
        }
    }

    /**
     * Collects jobs that can be run now
     */
    public static ArrayList collectRunnable(HashMap knownIds, HashMap dependencyStates, ArrayList jobStates) {
        ArrayList eventSize = new ArrayList();

        nextJob:
        for (DependentJob listener : (ArrayList<DependentJob>) jobStates) {
            boolean shouldRun = true;

            for (String s : (List<String>) listener.getDependencies()) {
                if (knownIds.containsKey(s)
                        && !dependencyStates.containsKey(s)) {
                    // A known dependency has no value yet, so the job waits for a later pass
                    continue nextJob;
                }

                if (knownIds.containsKey(s)
                        && Boolean.FALSE.equals(dependencyStates.get(s))) {
                    shouldRun = false;
                }
            }

            // The job's resulting state is recorded at once, so later jobs in the same pass can
            // depend on it.
            listener.setAvailable(shouldRun);
            dependencyStates.put(listener.getId(), listener.isEnabled());
            eventSize.add(listener);
        }
        return eventSize;
    }

    /**
     * A null state means the id is not tracked in that map and counts as satisfied. Only an
     * explicit false in any of the three maps blocks the job.
     */
    public static boolean dependenciesSatisfied(List dependencies, HashMap dependencyStates, HashMap lock, HashMap started) {
        for (String dep : (List<String>) dependencies) {
            Boolean depState = (Boolean) dependencyStates.get(dep);

            if (depState != null
                    && !depState) {
                return false;
            }

            Boolean jobState = (Boolean) lock.get(dep);

            if (jobState != null
                    && !jobState) {
                return false;
            }

            jobState = (Boolean) started.get(dep);

            if (jobState != null
                    && !jobState) {
                return false;
            }
        }

        return true;
    }

    /**
     * Schedules any available (new) jobs onto the executor for processing
     */
    public void scheduleJobs() {
        synchronized (lock) {
            HashMap jobIds = new HashMap();
            HashMap groupIds = new HashMap();
            ArrayList potentialJobs = new ArrayList();

            for (JobApi check : (ArrayList<JobApi>) jobs) {
                Job job = (Job) check;

                // Enabled jobs are skipped; only jobs not yet enabled are passed to runJobs.
                if (job.isEnabled()) {
                    // Skip jobs that are already enabled.
                    continue;
                }

                String jobId = job.id;
                String groupId = job.groupId;

                // The first qualifying job per id and per group wins, in list order. For example,
                // jobs X and Y in group "g" mean only X is passed to runJobs.
                if (jobIds.containsKey(jobId)
                        || groupIds.containsKey(groupId)) {
                    // Only schedule a job once, and don't schedule other jobs in the same group
                    continue;
                }

                potentialJobs.add(job);
                jobIds.put(jobId, true);

                // An empty group id never reserves a group, so ungrouped jobs do not block each
                // other.
                if (!groupId.isEmpty()) {
                    groupIds.put(groupId, true);
                }
            }

            runJobs(potentialJobs);
        }
    }

    /**
     * Gets the current state of all dependencies
     */
    public HashMap getDependencyStates() {
        HashMap states;

        states = new HashMap();

        for (Dependency dep : (ArrayList<Dependency>) dependencies) {
            BaseDependency dependency = (BaseDependency) dep;
            states.put(dependency.id, dependency.isEnabled());
        }

        return states;
    }

    /**
     * Builds the current state of all persistent jobs
     */
    public HashMap buildPersistentStates() {
        HashMap dependencyList = new HashMap();

        // Copy persistent jobs to the set
        for (JobApi jobId : (ArrayList<JobApi>) jobs) {
            Job existingJob = (Job) jobId;

            if (existingJob.type == JobType.Persistent) {
                dependencyList.put(existingJob.id, existingJob.isEnabled());
            } else if (existingJob.type == JobType.OneShot) {
                // OneShot jobs are always reported as false here, whatever their current state.
                dependencyList.put(existingJob.id, false);
            }
        }

        return dependencyList;
    }
}
