package jobs;

import java.util.List;

/**
 * Interface for a job that can define which dependencies it requires
 * and whether it is currently available and ready to be scheduled.
 */
public interface DependentJob {
    /**
     * Gets the dependencies this job requires
     * @return list of dependency IDs
     */
    List getDependencies();

    /**
     * Checks if this job is currently enabled/available
     * @return true if the job is enabled
     */
    boolean isEnabled();

    /**
     * Gets the unique identifier for this job
     * @return the job ID
     */
    String getId();

    /**
     * Called once the dependencies have been evaluated
     * @param satisfied true if no dependency is known to be unmet
     */
    void setAvailable(boolean satisfied);
}
