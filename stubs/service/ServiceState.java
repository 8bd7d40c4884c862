// Stand-in for the shadowsocks VPN core's service states, which no registry serves. The service
// reports its state as an ordinal of this enum.
package service;

public enum ServiceState {
    Idle,
    Connecting,
    Connected,
    Stopping,
    Stopped
}
