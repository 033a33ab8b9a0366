package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GameFragmentAdapter : Adapter<GameFragment> {
    private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameFragment {
        var gameId: Int? = null
        var unifiedEntityId: String? = null
        var obfuscatedId: String? = null
        var title: String? = null
        var subGame: GameFragment.SubGame? = null
        var description: String? = null
        var appInfo: GameFragment.AppInfo? = null
        var deeplinkInfo: GameFragment.DeeplinkInfo? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> gameId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> obfuscatedId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> subGame = SubGame.obj().nullable().fromJson(reader, customScalarAdapters)
                5 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> appInfo = AppInfo.obj().nullable().fromJson(reader, customScalarAdapters)
                7 -> deeplinkInfo = DeeplinkInfo.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GameFragment(
            gameId = gameId!!, unifiedEntityId = unifiedEntityId!!, obfuscatedId = obfuscatedId, title = title!!,
            subGame = subGame, description = description, appInfo = appInfo, deeplinkInfo = deeplinkInfo
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameFragment) {
        writer.name(ResponseDataAdapter.decryptString(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.gameId)
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)
        writer.name(ResponseDataAdapter.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.obfuscatedId)
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name(ResponseDataAdapter.decryptString(""))
        SubGame.obj().nullable().toJson(writer, customScalarAdapters, value.subGame)
        writer.name(ResponseDataAdapter.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name(ResponseDataAdapter.decryptString(""))
        AppInfo.obj().nullable().toJson(writer, customScalarAdapters, value.appInfo)
        writer.name(ResponseDataAdapter.decryptString(""))
        DeeplinkInfo.obj().nullable().toJson(writer, customScalarAdapters, value.deeplinkInfo)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameFragment) {
        write(writer, customScalarAdapters, value)
    }

    object SubGame : Adapter<GameFragment.SubGame> {
        private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameFragment.SubGame {
            var text: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GameFragment.SubGame(text = text)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameFragment.SubGame) {
            writer.name(ResponseDataAdapter.decryptString(""))
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
        }
    }

    object AppInfo : Adapter<GameFragment.AppInfo> {
        private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameFragment.AppInfo {
            var packageReference: GameFragment.PackageReference? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> packageReference = PackageReference.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GameFragment.AppInfo(packageReference = packageReference)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameFragment.AppInfo) {
            writer.name(ResponseDataAdapter.decryptString(""))
            PackageReference.obj().nullable().toJson(writer, customScalarAdapters, value.packageReference)
        }
    }

    object PackageReference : Adapter<GameFragment.PackageReference> {
        private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameFragment.PackageReference {
            var packageName: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> packageName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GameFragment.PackageReference(packageName = packageName)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameFragment.PackageReference) {
            writer.name(ResponseDataAdapter.decryptString(""))
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.packageName)
        }
    }

    object DeeplinkInfo : Adapter<GameFragment.DeeplinkInfo> {
        private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameFragment.DeeplinkInfo {
            var deeplink: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> deeplink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GameFragment.DeeplinkInfo(deeplink = deeplink)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameFragment.DeeplinkInfo) {
            writer.name(ResponseDataAdapter.decryptString(""))
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.deeplink)
        }
    }
}
