/*
 * A TrackingInfo event that fills one JSON object at construction with kind, category, action,
 * duration and count, plus detail and extra when present, under keys from its own decodeString.
 * toJSONObject and toString both expose that object, while equals and hashCode compare the seven
 * constructor values rather than the JSON. Its decode table is separate from NetworkMonitor's and
 * is built with a different constant.
 */
package app.tracking2

import com.netflix.cl.model.TrackingInfo
import org.json.JSONObject

class TrackingEvent(val kind: Int, val category: String, val action: String, val durationMs: Int, val count: Int, val extra: Int?, val detail: String?) : TrackingInfo {
    private val json: JSONObject = JSONObject()

    init {
        json.put(decodeString(""), kind)
        json.put(decodeString(""), category)
        json.put(decodeString(""), action)
        json.put(decodeString(""), durationMs)
        json.put(decodeString(""), count)
        // A null detail or extra leaves the key out instead of storing a JSON null.
        if (detail != null) {
            json.put(decodeString(""), detail)
        }
        if (extra != null) {
            json.put(decodeString(""), extra)
        }
    }

    /**
     * The same JSONObject is returned on every call, not a copy, so a caller's edits show up in
     * later calls and in toString.
     */
    public override fun toJSONObject(): JSONObject {
        return json
    }

    public override fun toString(): String {
        return json.toString()
    }


    public override fun hashCode(): Int {
        var result = kind
        result = 31 * result + category.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + durationMs
        result = 31 * result + count
        // A null extra or detail adds 0, which matches equals, where two nulls count as equal.
        result = 31 * result + (extra?.hashCode() ?: 0)
        result = 31 * result + (detail?.hashCode() ?: 0)
        return result
    }


    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TrackingEvent) {
            return false
        }
        if (kind != other.kind) {
            return false
        }
        if (category != other.category) {
            return false
        }
        if (action != other.action) {
            return false
        }
        if (durationMs != other.durationMs) {
            return false
        }
        if (count != other.count) {
            return false
        }
        if (extra != other.extra) {
            return false
        }
        if (detail != other.detail) {
            return false
        }
        return true
    }


    public companion object {
        var decodeTable: CharArray? = null

        // Builds the lookup table once, then XORs each character with it.
        fun decodeString(s: String): String {
            val table = decodeTable ?: run {
                val newTable = CharArray(32767)
                decodeTable = newTable
                var state = 3
                for (i in newTable.indices) {
                    // Uses the same scheme as NetworkMonitor's table but adds 11 instead of 53, so
                    // it builds a separate table; entries still range from 0 to 62.
                    state = ((state + (state xor i)) + 11) % 63
                    newTable[i] = state.toChar()
                }
                newTable
            }
            val newString = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in s.indices) {
                newString[i] = (chars[i].code xor table[i].code).toChar()
            }
            return String(newString)
        }
    }

}
