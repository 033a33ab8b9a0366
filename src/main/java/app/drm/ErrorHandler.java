package app.drm;

public interface ErrorHandler {
}
