package app.drm;

import app.session.DefaultStatus;
import com.netflix.mediaclient.StatusCode;

public interface ErrorHandler {

    DefaultStatus mapErrorType(Throwable error);

    void logError(StatusCode statusCode, Throwable error);
}
