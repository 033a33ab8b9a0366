package app.icons

/** The size an icon is drawn at; each picks its own drawable of the icon. */
enum class IconSize {
    ExtraSmall,
    Small,
    Custom,
    Default,
}
