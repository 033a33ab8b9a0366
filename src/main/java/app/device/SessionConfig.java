package app.device;

// The device identity a session's keys are made from (see DeviceInfoBase).
public interface SessionConfig {
}
