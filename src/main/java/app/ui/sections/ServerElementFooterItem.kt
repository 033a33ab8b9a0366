/*
 * Renders a tertiary server-element section by casting the shared ComposableFactory instance to
 * ComposableRenderer and passing it the section data with a plain Modifier.
 */
package app.ui.sections

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import server.elements.compose.ComposableFactory
import server.elements.compose.ComposableRenderer

internal class ServerElementFooterItem(
  private val sectionData: ServerElementSectionData.ServerElementSectionTertiaryData
) {
  @Composable
  fun renderItem(scope: LazyItemScope) {
    (ComposableFactory.getInstance() as ComposableRenderer)
      .renderTertiary(sectionData, Modifier)
  }
}
