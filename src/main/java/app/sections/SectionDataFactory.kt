/*
 * Converts a section response into an ordered list of section data objects, choosing each concrete
 * type from the section's typename. sections and sectionsWithOffset both delegate to
 * createSections and differ only in the starting position they pass. The typename constants are
 * decoded when the object is initialized, through decode, which builds keyTable lazily. For that
 * reason keyTable has to be initialized before those constants.
 */
package app.sections

import app.graphql.ExpressionNode
import com.netflix.depp.impl.pinot.model.ServerElementSectionData

/**
 * Factory for creating section data instances from raw section responses.
 */
internal object SectionDataFactory {

    /**
     * Declared above the typename constants so that its null initializer runs before decode fills
     * it. If it were moved below them, that initializer would throw away the table built while
     * they were decoded.
     */
    private var keyTable: CharArray? = null

    private val ALTERNATE_ITEM_TYPENAME = decode("")
    private val SINGLE_ITEM_TYPENAME = decode("")
    private val SECONDARY_TYPENAME = decode("")
    private val TERTIARY_TYPENAME = decode("")
    private val PRIMARY_TYPENAME = decode("")

    /**
     * Positions start at 0, so each one equals the edge's index in the response.
     */
    fun sections(sectionInfo: ExpressionNode): List<ServerElementSectionData> =
        createSections(sectionInfo = sectionInfo, startOffset = 0)

    fun sectionsWithOffset(
        sectionInfo: ExpressionNode,
        startOffset: Int
    ): List<ServerElementSectionData> = createSections(sectionInfo = sectionInfo, startOffset = startOffset)

    fun createSections(
        sectionInfo: ExpressionNode,
        startOffset: Int
    ): List<ServerElementSectionData> {
        // Every section from this response shares this value. It is empty when tracking or its
        // requestId is absent.
        val lineOfBusiness = sectionInfo.info.tracking?.requestId.orEmpty()
        // A missing connection or edges list gives an empty result. Index i counts every edge,
        // including the ones dropped below, so positions can have gaps. With startOffset 10 and
        // edges that are primary, without content and single-item, the results sit at positions 10
        // and 12.
        return sectionInfo.connection?.edges.orEmpty().mapIndexedNotNull { i, edge ->
            val sectionArgs = edge.node.section?.content ?: return@mapIndexedNotNull null
            val trackId = edge.node.trackId
            val requestId = edge.node.requestId
            // Branches are tried in order, and the first one whose constant equals the typename
            // wins. An unmatched typename yields null, which drops that edge.
            when (sectionArgs.typename) {
                PRIMARY_TYPENAME -> {
                    // Primary, secondary and tertiary sections carry trackId and the artwork URL
                    // from their own branch. That URL is null when any link in the chain is
                    // missing.
                    ServerElementSectionData.ServerElementSectionPrimaryData(
                        sectionArgs,
                        lineOfBusiness,
                        i + startOffset,
                        trackId,
                        sectionArgs.layout?.itemCount,
                        sectionArgs.primary?.entity?.artwork?.image?.url
                    )
                }

                SINGLE_ITEM_TYPENAME -> {
                    // Single-item and alternate sections carry requestId in place of trackId and
                    // have no artwork URL.
                    ServerElementSectionData.SingleItemSectionData(
                        sectionArgs,
                        lineOfBusiness,
                        i + startOffset,
                        requestId,
                        sectionArgs.layout?.itemCount
                    )
                }

                ALTERNATE_ITEM_TYPENAME -> {
                    ServerElementSectionData.ServerElementSectionEmptyData(
                        sectionArgs,
                        lineOfBusiness,
                        i + startOffset,
                        requestId,
                        sectionArgs.layout?.itemCount
                    )
                }

                SECONDARY_TYPENAME -> {
                    ServerElementSectionData.ServerElementSectionSecondaryData(
                        sectionArgs,
                        lineOfBusiness,
                        i + startOffset,
                        trackId,
                        sectionArgs.layout?.itemCount,
                        sectionArgs.secondary?.entity?.artwork?.image?.url
                    )
                }

                TERTIARY_TYPENAME -> {
                    ServerElementSectionData.ServerElementSectionTertiaryData(
                        sectionArgs,
                        lineOfBusiness,
                        i + startOffset,
                        trackId,
                        sectionArgs.layout?.itemCount,
                        sectionArgs.tertiary?.entity?.artwork?.image?.url
                    )
                }

                else -> null
            }
        }
    }

    /**
     * XOR-based string decoder; the key table is built on first use.
     */
    fun decode(encoded: String): String {
        // The key step adds 114 here, not the 63 used in StringDecoder, so the two tables are
        // built differently. Key values still stay in 0..62.
        if (keyTable == null) {
            keyTable = CharArray(32767)
            var n = 3
            for (j in 0 until 32767) {
                n = (n + (n xor j) + 114) % 63
                keyTable!![j] = n.toChar()
            }
        }
        val decoded = CharArray(encoded.length)
        val chars = encoded.toCharArray()
        // Input longer than 32767 characters indexes past keyTable and throws.
        for (i in encoded.indices) {
            decoded[i] = (chars[i].code xor keyTable!![i].code).toChar()
        }
        return String(decoded)
    }
}
