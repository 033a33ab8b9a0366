package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads [ExtraData], the leaderboard entry fragment, from the object its parent has started.
 */
object ExtraAdapter : Adapter<ExtraData> {
    private val FIELD_NAMES = listOf(
        ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""),
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtraData {
        var score: Any? = null
        var position: Int? = null
        var rank: Int? = null
        var player: ExtraData.Player? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> score = AnyAdapter.fromJson(reader, customScalarAdapters)
                1 -> position = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> rank = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> player = PlayerAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ExtraData(
            score = score!!,
            position = position!!,
            rank = rank!!,
            player = player!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtraData) {
        writer.name(ResponseDataAdapter.decryptString(""))
        AnyAdapter.toJson(writer, customScalarAdapters, value.score)
        writer.name(ResponseDataAdapter.decryptString(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.position)
        writer.name(ResponseDataAdapter.decryptString(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.rank)
        writer.name(ResponseDataAdapter.decryptString(""))
        PlayerAdapter.obj().toJson(writer, customScalarAdapters, value.player)
    }


    object PlayerAdapter : Adapter<ExtraData.Player> {
        private val FIELD_NAMES = listOf(ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtraData.Player {
            var profile: ExtraData.Profile? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> profile = ProfileAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ExtraData.Player(
                profile = profile!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtraData.Player) {
            writer.name(ResponseDataAdapter.decryptString(""))
            ProfileAdapter.obj().toJson(writer, customScalarAdapters, value.profile)
        }
    }

    object ProfileAdapter : Adapter<ExtraData.Profile> {
        private val FIELD_NAMES = listOf(
            ResponseDataAdapter.decryptString(""),
            ResponseDataAdapter.decryptString(""),
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtraData.Profile {
            var id: String? = null
            var handleInfo: ExtraData.HandleInfo? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> handleInfo = HandleInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ExtraData.Profile(
                id = id!!,
                handleInfo = handleInfo
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtraData.Profile) {
            writer.name(ResponseDataAdapter.decryptString(""))
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name(ResponseDataAdapter.decryptString(""))
            HandleInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handleInfo)
        }
    }

    object HandleInfoAdapter : Adapter<ExtraData.HandleInfo> {
        private val FIELD_NAMES = listOf(ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtraData.HandleInfo {
            var handle: ServiceHandle? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> handle = HandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ExtraData.HandleInfo(
                handle = handle
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtraData.HandleInfo) {
            writer.name(ResponseDataAdapter.decryptString(""))
            HandleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
        }
    }

    object HandleAdapter : Adapter<ServiceHandle> {
        private val FIELD_NAMES = listOf(ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServiceHandle {
            var fullHandle: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ServiceHandle(
                fullHandle = fullHandle
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServiceHandle) {
            writer.name(ResponseDataAdapter.decryptString(""))
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
        }
    }
}
