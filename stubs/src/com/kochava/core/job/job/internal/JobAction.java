// Stand-in for Kochava's internal job action type (com.kochava.core), which is not served.
package com.kochava.core.job.job.internal;

public enum JobAction {
    ResumeWaitForDependencies
}
