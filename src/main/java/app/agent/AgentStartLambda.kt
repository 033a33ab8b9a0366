/*
 * Holds the log and error strings that BaseAgent.start2 uses, decoding each one through
 * StringCipher when the object is first accessed.
 */
package app.agent

object AgentStartLambda
{
    fun initStrings(stats:Boolean)
    {
        if(stats)
        {
            initStrings(false)
        }

        // Every call reassigns all fields, so with stats true the nested call assigns them and
        // this call then assigns them again.
        startLogPrefix= StringCipher.decodeString("")
        failureLogPrefix= StringCipher.decodeString("")
        errorSeparator= StringCipher.decodeString("")
        errorLogTag= StringCipher.decodeString("")
        errorLogMessage= StringCipher.decodeString("")
        logTag= StringCipher.decodeString("")
        illegalStateMessage= StringCipher.decodeString("")
        expressionCheckMessage= StringCipher.decodeString("")
        nullCheckMessage= StringCipher.decodeString("")
    }

    lateinit var startLogPrefix:String
    lateinit var failureLogPrefix:String
    lateinit var errorSeparator:String
    lateinit var errorLogTag:String
    lateinit var errorLogMessage:String
    lateinit var logTag:String
    lateinit var illegalStateMessage:String
    lateinit var expressionCheckMessage:String
    lateinit var nullCheckMessage:String

    init
    {
        // StringCipher checks this shared seed while it builds its key table, so the seed is set
        // before the first decode.
        StringCipher.cipherSeed = 2895
        initStrings(false)
    }
}
