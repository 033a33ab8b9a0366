/*
 * An immutable pair of two nullable Slot references. It compares by value and has a matching hash.
 * Its text form is built from a stored prefix and separator.
 */
package app.alrenex

import com.netflix.nfgsdk.internal.zenvadex.db.Slot

class SlotPair(
    @JvmField val first: Slot?,
    @JvmField val second: Slot?
) {
    override fun equals(other: Any?): Boolean =
        (this === other) || ((other is SlotPair) && this.first == other.first && this.second == other.second)

    /**
     * A null member hashes as 0, so a pair of two nulls hashes to 0. For example, a first hash of
     * 1 and a second hash of 2 give 1*31+2 = 33.
     */
    override fun hashCode(): Int =
        (first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0)

    override fun toString(): String =
        "$toStringPrefix$first$toStringSeparator$second)"

    companion object{
        init{ initStrings(true) }
        private lateinit var toStringSeparator:String
        private lateinit var toStringPrefix:String
        fun initStrings(flag:Boolean){
            if (flag) initStrings(false)
            toStringSeparator = Migration1To2.xorDecode("")
            toStringPrefix = Migration1To2.xorDecode("")
        }
    }
}
