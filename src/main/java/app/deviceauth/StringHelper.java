package app.deviceauth;

public interface StringHelper {
}
