/*
 * Countdown callbacks: a tick that carries the remaining milliseconds, and a finish.
 */
package countdown;

public interface CountdownListener {
    public void onFinish();

    public void onTick(long j);
}
