// Stand-in for androidx.compose.ui:ui-tooling-preview (served only from Google's Maven, which this build cannot reach):
// the design-time preview marker, which has no effect at run time.
package androidx.compose.ui.tooling.preview

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.ANNOTATION_CLASS)
annotation class Preview
