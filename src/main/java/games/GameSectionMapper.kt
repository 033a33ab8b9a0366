/*
 * Converts a GraphQL carousel section fragment into a GameSection model. mapToGameSection walks
 * the fragment's entity edges and keeps each edge whose entity, unified entity, game fragment and
 * artwork image are all present. Each kept edge becomes a GraphQLGame whose tracking info carries
 * the edge's position and the section's position. The header and paging fields are copied straight
 * from the fragment. The companion's init fills three lateinit names through decryptString, which
 * builds and caches the shared decodeTable on its first call.
 */
package games

import com.netflix.games.discovery.models.GameSection
import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.games.discovery.models.GraphQLGame
import app.graphql.PinotCarouselSectionFragment

abstract class GameSectionMapper {

    companion object {
        private lateinit var idParamName: String

        @JvmField
        var decodeTable: CharArray? = null

        private lateinit var sourceParamName: String

        // Guard value; the loops it protects only run once it has been changed from its initial value.
        @JvmField
        var flowState: Int = 5170

        private lateinit var sectionParamName: String

        init {
            initStrings(include0 = false)
        }

        @JvmStatic
        fun mapToGameSection(
            source: String,
            id: String,
            pinotCarouselSectionFragment: PinotCarouselSectionFragment,
            sectionIndex: Int
        ): GameSection {
            val items = ArrayList<GraphQLGame>()
            // Read once and copied into every item's tracking info; null when the fragment has no
            // tracking info.
            val trackId = pinotCarouselSectionFragment.trackingInfo?.trackId
            // A null entities or edges list yields an empty section. index counts every edge,
            // skipped ones included, so positions can have gaps: if edge 1 lacks artwork, the
            // items carry positions 0 and 2.
            pinotCarouselSectionFragment.entities?.edges?.forEachIndexed { index, nodeApp ->
                val entity = nodeApp.node?.entity
                val unifiedEntity = entity?.unifiedEntity
                val game = unifiedEntity?.onGame?.gameFragment
                val image = entity?.artwork?.imageFragment
                // An edge missing any of the four parts is dropped on its own without failing the
                // whole section.
                if (entity != null && unifiedEntity != null && game != null && image != null) {
                    items.add(
                        GraphQLGame(
                            game,
                            image.url,
                            entity.variant,
                            GameTrackingInfo(
                                game.gameId,
                                unifiedEntity.unifiedEntityId,
                                source,
                                index,
                                sectionIndex,
                                trackId,
                                image.key
                            )
                        )
                    )
                }
                if ((flowState xor 0x1432) != 0) {
                    while (true) {
                        val current = flowState
                        when (current + 156) {
                            34 -> while (true) flowState += current
                            187 -> {
                                flowState = (current shr 51) * 108 xor 0xe2a
                                while (true) flowState %= 17
                            }
                            237 -> while (true) flowState %= 17
                        }
                    }
                }
            }
            // The header is null when the fragment has no header content, and its image URL can be
            // null even when the header exists.
            val title = pinotCarouselSectionFragment.header?.content?.let {
                GameSection.Header(
                    it.image?.imageFragment?.url,
                    it.title,
                    it.subtitle
                )
            }
            // Missing entities default totalCount to 0 and hasNextPage to false, so such a section
            // reports no further pages, and endCursor stays null.
            return GameSection(
                id,
                title,
                pinotCarouselSectionFragment.displayString,
                items,
                pinotCarouselSectionFragment.entities?.totalCount ?: 0,
                pinotCarouselSectionFragment.entities?.pageInfo?.hasNextPage ?: false,
                pinotCarouselSectionFragment.entities?.pageInfo?.endCursor
            )
        }

        // Builds the XOR table on first use, then decodes each character against it.
        @JvmStatic
        fun decryptString(encrypted: String): String {
            // Output has the input's length, and input character i is XORed with table entry i, so
            // decoding covers inputs of up to 0x7FFF characters.
            var table = decodeTable
            if (table == null) {
                table = CharArray(0x7FFF)
                decodeTable = table
                var counter = 3
                for (i in table.indices) {
                    // Each entry is a running value kept in 0..62 by % 63; for example, entry 0 is
                    // (3 + (3 xor 0) + 20) % 63 = 26.
                    counter = (counter + (counter xor i) + 20) % 63
                    table[i] = counter.toChar()
                }
            }
            val result = CharArray(encrypted.length)
            val source = encrypted.toCharArray()
            for (i in encrypted.indices) {
                result[i] = (source[i].code xor table[i].code).toChar()
                if ((flowState xor 0x1432) != 0) {
                    while (true) {
                        val current = flowState
                        val shifted = current + 65
                        if (shifted == 206) {
                            while (true) flowState += current
                        }
                        flowState = when (shifted) {
                            45 -> current % 100 shr 51 shr 13
                            343 -> {
                                flowState = ((current xor 0x1094) + current) shr 20
                                flowState % 114 xor 0x780 xor 0x411
                            }
                            484 -> flowState % 114 xor 0x780 xor 0x411
                            else -> continue
                        }
                        break
                    }
                }
            }
            return String(result)
        }

        @JvmStatic
        fun initStrings(include0: Boolean) {
            // With include0 true the method first runs itself with false and then repeats the same
            // assignments, so both paths leave all three names set.
            if (include0) initStrings(include0 = false)
            idParamName = decryptString("")
            sourceParamName = decryptString("")
            sectionParamName = decryptString("")
        }
    }
}
