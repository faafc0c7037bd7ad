/*
 * Countdown driven by a java.util.Timer that fires every 1000 ms. Each tick task rewrites
 * remainingMillis and posts a notification through stateLiveData. start and stop switch between
 * START and FINISH, and stop restores the full duration, so the next start counts from the
 * beginning.
 */
package countdown;

import app.dispatch.DispatchRunnable;

import androidx.lifecycle.c0_2;

import com.lib.common.utils.countdown.TimerState;

import java.util.Timer;

public final class CountdownTimer2 {
    public final long durationMillis;
    public final long intervalMillis;
    public CountdownListener listener;
    public long remainingMillis;
    public final c0_2 stateLiveData;
    public TimerState state = TimerState.FINISH;
    public Timer timer;


    public CountdownTimer2(long j) {
        this.durationMillis = j;
        this.remainingMillis = j;
        this.intervalMillis = 1000L;
        this.stateLiveData = new c0_2();
    }


    public final void start() {
        // A second start while running schedules nothing.
        if (this.timer == null && this.state != TimerState.START) {
            Timer timer = new Timer();
            this.timer = timer;
            timer.scheduleAtFixedRate(new CountdownTickTask(this), 0L, this.intervalMillis);
            this.state = TimerState.START;
        }
    }


    public final void stop() {
        Timer timer = this.timer;
        if (timer != null) {
            try {
                timer.cancel();
                this.timer.purge();
                this.timer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The reset happens only when a timer was running; calling stop while idle changes
            // nothing.
            this.remainingMillis = this.durationMillis;
            this.state = TimerState.FINISH;
            this.stateLiveData.s(new DispatchRunnable(this, 4));
        }
    }
}
