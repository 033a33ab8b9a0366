package server.elements.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.impl.pinot.model.ServerElementEntityData

/** Draws one entity of a section. */
internal interface AchievementService {
    @Composable
    fun renderEntity(entity: ServerElementEntityData, modifier: Modifier)
}
