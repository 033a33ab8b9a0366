package com.netflix.mediaclient.ui.menu

enum class MenuSettingType {
    DISCOVERY_HOME_PRE_PLAY,
    DISCOVERY_HOME_POST_PLAY,
    DISCOVERY_PROFILE_GATE_PRE_PLAY;

    /** The discovery page this setting asks the backend for (its page id). */
    val path: String get() = name
}
