// Stand-in for the Agora voice engine (io.agora.rtc2): options that come with a role change.
package io.agora.rtc2;

public class ClientRoleOptions {
    public int audienceLatencyLevel = 2;
}
