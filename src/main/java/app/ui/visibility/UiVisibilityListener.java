package app.ui.visibility;

// Told when the first of the library's screens starts and when the last one stops.
public interface UiVisibilityListener {

    void onNetflixUiShown();

    void onNetflixUiHidden();
}
