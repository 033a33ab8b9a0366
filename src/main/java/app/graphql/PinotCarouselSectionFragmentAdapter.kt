package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

object PinotCarouselSectionFragmentAdapter : Adapter<PinotCarouselSectionFragment> {
    private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCarouselSectionFragment {
        var displayString: String? = null
        var trackingInfo: PinotCarouselSectionFragment.TrackingInfo? = null
        var header: PinotCarouselSectionFragment.Header? = null
        var entities: PinotCarouselSectionFragment.Entities? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> displayString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> trackingInfo = TrackingInfo.obj().nullable().fromJson(reader, customScalarAdapters)
                2 -> header = Header.obj().nullable().fromJson(reader, customScalarAdapters)
                3 -> entities = Entities.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PinotCarouselSectionFragment(displayString = displayString, trackingInfo = trackingInfo, header = header, entities = entities)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotCarouselSectionFragment) {
        writer.name(ResponseDataAdapter.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayString)
        writer.name(ResponseDataAdapter.decryptString(""))
        TrackingInfo.obj().nullable().toJson(writer, customScalarAdapters, value.trackingInfo)
        writer.name(ResponseDataAdapter.decryptString(""))
        Header.obj().nullable().toJson(writer, customScalarAdapters, value.header)
        writer.name(ResponseDataAdapter.decryptString(""))
        Entities.obj().nullable().toJson(writer, customScalarAdapters, value.entities)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotCarouselSectionFragment) {
        write(writer, customScalarAdapters, value)
    }

    object TrackingInfo : Adapter<PinotCarouselSectionFragment.TrackingInfo> {
        private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCarouselSectionFragment.TrackingInfo {
            var trackId: Int? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> trackId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return PinotCarouselSectionFragment.TrackingInfo(trackId = trackId)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotCarouselSectionFragment.TrackingInfo) {
            writer.name(ResponseDataAdapter.decryptString(""))
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.trackId)
        }
    }

    object Header : Adapter<PinotCarouselSectionFragment.Header> {
        private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCarouselSectionFragment.Header {
            var content: PinotCarouselSectionFragment.Content? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> content = Content.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return PinotCarouselSectionFragment.Header(content = content)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotCarouselSectionFragment.Header) {
            writer.name(ResponseDataAdapter.decryptString(""))
            Content.obj().nullable().toJson(writer, customScalarAdapters, value.content)
        }
    }

    object Content : Adapter<PinotCarouselSectionFragment.Content> {
        private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""),
            ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCarouselSectionFragment.Content {
            var image: PinotCarouselSectionFragment.Image? = null
            var title: String? = null
            var subtitle: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return PinotCarouselSectionFragment.Content(image = image, title = title, subtitle = subtitle)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotCarouselSectionFragment.Content) {
            writer.name(ResponseDataAdapter.decryptString(""))
            Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
            writer.name(ResponseDataAdapter.decryptString(""))
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name(ResponseDataAdapter.decryptString(""))
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
        }
    }

    object Image : Adapter<PinotCarouselSectionFragment.Image> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCarouselSectionFragment.Image =
            PinotCarouselSectionFragment.Image(imageFragment = ImageFragmentAdapter.fromJson(reader, customScalarAdapters))

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotCarouselSectionFragment.Image) {
            ImageFragmentAdapter.write(writer, customScalarAdapters, value.imageFragment)
        }
    }

    object Entities : Adapter<PinotCarouselSectionFragment.Entities> {
        private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""),
            ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCarouselSectionFragment.Entities {
            var totalCount: Int? = null
            var pageInfo: PinotCarouselSectionFragment.PageInfo? = null
            var edges: List<PinotCarouselSectionFragment.Edge>? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> pageInfo = PageInfo.obj().nullable().fromJson(reader, customScalarAdapters)
                    2 -> edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return PinotCarouselSectionFragment.Entities(totalCount = totalCount, pageInfo = pageInfo, edges = edges)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotCarouselSectionFragment.Entities) {
            writer.name(ResponseDataAdapter.decryptString(""))
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
            writer.name(ResponseDataAdapter.decryptString(""))
            PageInfo.obj().nullable().toJson(writer, customScalarAdapters, value.pageInfo)
            writer.name(ResponseDataAdapter.decryptString(""))
            Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
        }
    }

    object PageInfo : Adapter<PinotCarouselSectionFragment.PageInfo> {
        private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCarouselSectionFragment.PageInfo {
            var hasNextPage: Boolean? = null
            var endCursor: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return PinotCarouselSectionFragment.PageInfo(hasNextPage = hasNextPage!!, endCursor = endCursor)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotCarouselSectionFragment.PageInfo) {
            writer.name(ResponseDataAdapter.decryptString(""))
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
            writer.name(ResponseDataAdapter.decryptString(""))
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        }
    }

    object Edge : Adapter<PinotCarouselSectionFragment.Edge> {
        private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCarouselSectionFragment.Edge {
            var node: PinotCarouselSectionFragment.Node? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return PinotCarouselSectionFragment.Edge(node = node)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotCarouselSectionFragment.Edge) {
            writer.name(ResponseDataAdapter.decryptString(""))
            Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    object Node : Adapter<PinotCarouselSectionFragment.Node> {
        private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCarouselSectionFragment.Node {
            var entity: PinotCarouselSectionFragment.Entity? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> entity = Entity.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return PinotCarouselSectionFragment.Node(entity = entity)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotCarouselSectionFragment.Node) {
            writer.name(ResponseDataAdapter.decryptString(""))
            Entity.obj().nullable().toJson(writer, customScalarAdapters, value.entity)
        }
    }

    object Entity : Adapter<PinotCarouselSectionFragment.Entity> {
        private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""),
            ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCarouselSectionFragment.Entity {
            var variant: String? = null
            var unifiedEntity: PinotCarouselSectionFragment.UnifiedEntity? = null
            var artwork: PinotCarouselSectionFragment.Artwork? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> variant = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> unifiedEntity = UnifiedEntity.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    2 -> artwork = Artwork.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return PinotCarouselSectionFragment.Entity(variant = variant, unifiedEntity = unifiedEntity, artwork = artwork)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotCarouselSectionFragment.Entity) {
            writer.name(ResponseDataAdapter.decryptString(""))
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.variant)
            writer.name(ResponseDataAdapter.decryptString(""))
            UnifiedEntity.obj(true).nullable().toJson(writer, customScalarAdapters, value.unifiedEntity)
            writer.name(ResponseDataAdapter.decryptString(""))
            Artwork.obj().nullable().toJson(writer, customScalarAdapters, value.artwork)
        }
    }

    object UnifiedEntity : Adapter<PinotCarouselSectionFragment.UnifiedEntity> {
        private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCarouselSectionFragment.UnifiedEntity {
            var typename: String? = null
            var unifiedEntityId: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (typename == null) throw IllegalStateException(ResponseDataAdapter.decryptString(""))
            reader.rewind()
            var onGame: PinotCarouselSectionFragment.OnGame? = null
            if (possibleTypes(ResponseDataAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
                onGame = PinotCarouselSectionFragment.OnGame(gameFragment = GameFragmentAdapter.fromJson(reader, customScalarAdapters))
            }
            return PinotCarouselSectionFragment.UnifiedEntity(__typename = typename, unifiedEntityId = unifiedEntityId!!, onGame = onGame)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotCarouselSectionFragment.UnifiedEntity) {
            writer.name(ResponseDataAdapter.decryptString(""))
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name(ResponseDataAdapter.decryptString(""))
            StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)
            if (value.onGame != null) {
                GameFragmentAdapter.write(writer, customScalarAdapters, value.onGame.gameFragment)
            }
        }
    }

    object Artwork : Adapter<PinotCarouselSectionFragment.Artwork> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCarouselSectionFragment.Artwork =
            PinotCarouselSectionFragment.Artwork(imageFragment = ImageFragmentAdapter.fromJson(reader, customScalarAdapters))

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotCarouselSectionFragment.Artwork) {
            ImageFragmentAdapter.write(writer, customScalarAdapters, value.imageFragment)
        }
    }
}
