/*
 * Timer task that works out the countdown's remaining time from the Timer's scheduled execution
 * times instead of counting ticks.
 */
package countdown;

import java.util.TimerTask;

public final class CountdownTickTask extends TimerTask {
    public long lastScheduledTime = -1;
    public final CountdownTimer2 timer;


    public CountdownTickTask(CountdownTimer2 countdownTimer) {
        this.timer = countdownTimer;
    }


    @Override
    public final void run() {
        long j = this.lastScheduledTime;
        CountdownTimer2 countdownTimer = this.timer;
        if (j < 0) {
            // The first run fixes the base time, moved back by any time already elapsed. Example:
            // duration 60000 and remaining 60000 at time T give base T, so the run at T+1000 sets
            // remaining to 59000.
            this.lastScheduledTime = scheduledExecutionTime() - (countdownTimer.durationMillis - countdownTimer.remainingMillis);
            countdownTimer.stateLiveData.s(new CountdownNotifyTask(this, 0));
            return;
        }
        countdownTimer.remainingMillis = countdownTimer.durationMillis - (scheduledExecutionTime() - this.lastScheduledTime);
        countdownTimer.stateLiveData.s(new CountdownNotifyTask(this, 1));
        // At zero or below the timer stops, and stopping resets remaining to the full duration.
        if (countdownTimer.remainingMillis <= 0) {
            countdownTimer.stop();
        }
    }
}
