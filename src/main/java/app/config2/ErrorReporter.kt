package app.config2

import app.agent.StringCipher
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * Reports generic config errors to Logger.
 */
object ErrorReporter {

    /**
     * Logs the error and reports it to Logger as ErrorOccurred event.
     *
     * @param message The error message
     * @param exception The exception causing error
     */
    fun reportError(message: String, exception: Exception) {
        Log.error(logTag, message, exception)
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.config,
                ErrorDetails(message, errorTag, false, Log.getStackTraceString(exception), null),
                NetflixPlatformProvider.getGamePlaySessionId())
        )
    }

    // Decoded string constants; messageArgName is not read here.
    init{ initStrings(true) }
    private lateinit var errorTag:String
    private lateinit var logTag:String
    private lateinit var messageArgName:String
    fun initStrings(flag:Boolean){
        if (flag) initStrings(false)
        errorTag = StringCipher.decodeString("")
        messageArgName = StringCipher.decodeString("")
        logTag = StringCipher.decodeString("")
    }
}
