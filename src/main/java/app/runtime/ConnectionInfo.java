package app.runtime;

/** What the message layer knows of this device's identity (DeviceAuthProvider). */
public interface ConnectionInfo {
}
