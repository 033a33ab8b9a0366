/*
 * Mutable record of one stat: owner, name, category, two timestamps, a count and a version.
 * equals, hashCode and toString all walk the same seven fields in the same order. The companion
 * decodes its labels with its own table, built like StatRecord's but with the constant 114 in
 * place of 122.
 */
package com.netflix.games.progression.stats.db

public class Stat(
    @JvmField public val ownerId: String,
    @JvmField public val statName: String,
    @JvmField public val category: String,
    @JvmField public val createdAt: Long,
    @JvmField public val updatedAt: Long,
    @JvmField public var count: Int,
    @JvmField public val version: Long
) {
    public fun getCategory(): String = category

    public fun getOwnerId(): String = ownerId

    public fun getCreatedAt(): Long = createdAt

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stat) return false

        if (ownerId != other.ownerId) return false
        if (statName != other.statName) return false
        if (category != other.category) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (count != other.count) return false
        if (version != other.version) return false

        return true
    }

    /**
     * Uses the 31-multiplier pattern over exactly the fields compared in equals, so equal Stats
     * hash alike. The Long fields use Long.hashCode, which folds the high and low halves together.
     */
    override fun hashCode(): Int {
        var result = ownerId.hashCode()
        result = 31 * result + statName.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + count.hashCode()
        result = 31 * result + version.hashCode()
        return result
    }

    public companion object {
        private lateinit var ownerIdNullMessage: String

        private lateinit var statNameNullMessage: String

        private lateinit var categoryNullMessage: String

        private lateinit var toStringPrefix: String

        private lateinit var toStringSeparator: String

        private lateinit var toStringSuffix: String

        @JvmField
        public var scrambleTable: CharArray? = null

        @JvmStatic
        public fun initStatStrings(reinit: Boolean) {
            if (reinit) {
                initStatStrings(reinit = false)
            }
            this.ownerIdNullMessage = decodeStatString("")
            this.statNameNullMessage = decodeStatString("")
            this.categoryNullMessage = decodeStatString("")
            this.toStringPrefix = decodeStatString("")
            this.toStringSeparator = decodeStatString("")
            this.toStringSuffix = decodeStatString("")
        }

        // Decodes a string by XOR-ing each char with a lazily built position table.
        @JvmStatic
        public fun decodeStatString(encoded: String): String {
            if (scrambleTable == null) {
                scrambleTable = CharArray(32767)
                var key = 3
                for (i in scrambleTable!!.indices) {
                    key = (key + (key xor i) + 114) % 63
                    scrambleTable!![i] = key.toChar()
                }
            }
            val result = CharArray(encoded.length)
            val source = encoded.toCharArray()
            for (i in encoded.indices) {
                result[i] = result[i] + (source[i].code xor scrambleTable!![i].code)
            }
            return String(result)
        }

        init {
            initStatStrings(reinit = false)
        }
    }

    /**
     * Writes the prefix, then the seven fields joined by the one separator, then the suffix. Long
     * and Int fields are appended as decimal text.
     */
    override fun toString(): String = buildString {
        append(toStringPrefix)
        append(ownerId)
        append(toStringSeparator)
        append(statName)
        append(toStringSeparator)
        append(category)
        append(toStringSeparator)
        append(createdAt)
        append(toStringSeparator)
        append(updatedAt)
        append(toStringSeparator)
        append(count)
        append(toStringSeparator)
        append(version)
        append(toStringSuffix)
    }
}
