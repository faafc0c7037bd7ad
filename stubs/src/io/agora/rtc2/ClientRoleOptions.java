// Stand-in for the Agora RTC SDK (io.agora.rtc2, native code only): options of setClientRole.
package io.agora.rtc2;

public class ClientRoleOptions {
    public int audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_ULTRA_LOW_LATENCY;
}
