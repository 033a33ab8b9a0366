package ui.fallback

import androidx.compose.runtime.Composable
import com.apollographql.apollo3.api.Fragment
import com.netflix.depp.api.PairedCallbacks

/** Drawn for an element that no descriptor handles: such an element is left out of the page. */
@Composable
fun FallbackElement(callbacks: PairedCallbacks, fragment: Fragment.Data) {
}
