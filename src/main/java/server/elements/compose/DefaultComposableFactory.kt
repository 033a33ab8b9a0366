package server.elements.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import sections.PageDataSource

/** Shows a progress indicator below a page or section list while its next page loads. */
object DefaultComposableFactory : ComposableFactory(), ComposableRenderer {
    @Composable
    fun renderElement(data: PageDataSource, modifier: Modifier) {
        Loading(modifier)
    }

    @Composable
    override fun renderSecondary(section: ServerElementSectionData.ServerElementSectionSecondaryData, modifier: Modifier) {
        Loading(modifier)
    }

    @Composable
    override fun renderTertiary(section: ServerElementSectionData.ServerElementSectionTertiaryData, modifier: Modifier) {
        Loading(modifier)
    }

    @Composable
    private fun Loading(modifier: Modifier) {
        Box(modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}
