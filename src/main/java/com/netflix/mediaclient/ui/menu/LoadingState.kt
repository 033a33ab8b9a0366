package com.netflix.mediaclient.ui.menu

/** Where the loading of a page or a section stands. */
enum class LoadingState {
    INITIAL,
    LOADING,
    IDLE,
    ERROR
}
