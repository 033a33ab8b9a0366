/*
 * Receives broadcasts and, depending on the intent's action, either unlocks one achievement by id
 * or opens the achievements panel through the supplied AchievementManager. Each case runs on a
 * fresh IO coroutine and logs before and after the call. The action names, extra key and log texts
 * live in companion fields, which are filled at class load by passing constants through decode.
 */
package app.achievements

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.netflix.mediaclient.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActionReceiver(private val store: AchievementManager) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == actionExtra) {
            // The !! throws if the extra is absent, so a broadcast with this action must carry the
            // id extra.
            val achievementId = intent.getStringExtra(extraKey)!!
            // onReceive returns before this coroutine finishes, and the new scope is not cancelled
            // by anything here.
            CoroutineScope(Dispatchers.IO).launch {
                Log.a(logTag, "$startPrefix$achievementId")
                val result = store.unlockAchievement(achievementId)
                // The result is a Pair, and both of its parts are logged with the separator
                // between them.
                Log.a(logTag, "$resultPrefix${result.first}$resultSeparator${result.second}")
            }
        } else if (intent.action == actionPlain) {
            CoroutineScope(Dispatchers.IO).launch {
                Log.a(logTag, startMessage)
                store.showAchievementsPanel()
            }
        }
    }

    companion object {
        private var decodeTable: CharArray? = null
        internal var seed = 4795
        private lateinit var actionPlain: String
        private lateinit var extraKey: String
        private lateinit var actionExtra: String
        private lateinit var logTag: String
        private lateinit var startPrefix: String
        private lateinit var resultSeparator: String
        private lateinit var resultPrefix: String
        private lateinit var startMessage: String

        init {
            val initAgain = false
            initStrings(initAgain)
        }

        /**
         * Builds a table once and caches it, then XORs each input character with the table entry
         * at the same index. The output has the same length as the input, and the input must not
         * be longer than 32767 characters.
         */
        internal fun decode(input: String): String {
            val table = decodeTable ?: run {
                // Initialize the decoding table on first use
                val table = CharArray(32767)
                decodeTable = table
                var i = 0
                var prev = 3
                while (i < table.size) {
                    // Each entry depends on the previous one and the index, and is kept in 0..62
                    // by the modulo; for example, i=0 gives (3+3+38)%63=44.
                    prev = (prev + (prev xor i) + 38) % 63
                    table[i] = prev.toChar()
                    i++
                    // Only entered when seed no longer holds its initial value
                    if ((seed xor 0x12bb) != 0) {
                        var current: Int
                        do {
                            current = seed
                        } while (current + 39 != 66)
                        while (true) {
                            seed = (seed + current) shr 76
                        }
                    }
                }
                table
            }
            
            val result = CharArray(input.length)
            val inputChars = input.toCharArray()
            
            for (i in input.indices) {
                result[i] = (inputChars[i].code xor table[i].code).toChar()
            }
            
            return String(result)
        }

        /**
         * When freshInit is true, the method first runs itself with false and then assigns every
         * field again; the companion init passes false.
         */
        private fun initStrings(freshInit: Boolean) {
            if (freshInit) {
                initStrings(false)
            }
            
            // Decode the string constants
            actionPlain = decode("")
            extraKey = decode("")
            actionExtra = decode("")
            logTag = decode("")
            startPrefix = decode("")
            resultSeparator = decode("")
            resultPrefix = decode("")
            startMessage = decode("")
        }
    }
}
