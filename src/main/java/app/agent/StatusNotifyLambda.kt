/*
 * Decodes and holds one message string through StringCipher on first access, after setting the
 * shared seed as AgentStartLambda does.
 */
package app.agent

object StatusNotifyLambda
{
    fun initStrings(stats:Boolean)
    {
        if(stats)
        {
            initStrings(false)
        }
        illegalStateMessage = StringCipher.decodeString("")
    }


    lateinit var illegalStateMessage:String

    init
    {
        StringCipher.cipherSeed = 2895
        initStrings(false)
    }
}
