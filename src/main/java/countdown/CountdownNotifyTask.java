/*
 * Runnable built on each timer tick that reports the owning timer's remaining milliseconds to its
 * listener.
 */
package countdown;

public final class CountdownNotifyTask implements Runnable {
    public final int kind;
    public final CountdownTickTask owner;


    public CountdownNotifyTask(CountdownTickTask countdownTickTask, int i) {
        this.kind = i;
        this.owner = countdownTickTask;
    }


    @Override
    public final void run() {
        CountdownListener countdownListener;
        // Kind 0 comes from the first tick and kind 1 from later ticks, but both branches do the
        // same thing.
        switch (this.kind) {
            case 0: {
                CountdownTimer2 countdownTimer = this.owner.timer;
                countdownListener = countdownTimer.listener;
                if (countdownListener != null) {
                    // remainingMillis is read when this runs, not when the task was built, so it
                    // reports the latest value; with a null listener the tick is dropped.
                    countdownListener.onTick(countdownTimer.remainingMillis);
                }
                return;
            }
            default: {
                CountdownTimer2 countdownTimer2 = this.owner.timer;
                countdownListener = countdownTimer2.listener;
                if (countdownListener != null) {
                    countdownListener.onTick(countdownTimer2.remainingMillis);
                }
                return;
            }
        }
    }
}
