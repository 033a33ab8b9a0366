/*
 * Builds a column-content lambda that lays one entity out repeatedly in a row the user can scroll
 * sideways. The scroll position comes from rememberScrollState, so it survives recomposition of
 * the returned content. Gaps come from ElementActivityProxy.horizontalSpace, and the owner's
 * renderEntity draws each copy with the caller's modifier.
 */
package server.elements.compose

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.netflix.depp.impl.pinot.model.ServerElementEntityData

/**
 * Column content that shows the entity six times in a horizontally scrollable row,
 * with a 12 wide gap before the first copy and 8 wide gaps between the others.
 */
internal fun sectionColumnContent(
    owner: AchievementService,
    entity: ServerElementEntityData,
    modifier: Modifier
): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Spacers get a bare Modifier while the entity copies get the caller's modifier, so the
        // caller's modifier styles only the entities and never the gaps.
        ElementActivityProxy.horizontalSpace(12f, Modifier)
        owner.renderEntity(entity, modifier)
        ElementActivityProxy.horizontalSpace(8f, Modifier)
        owner.renderEntity(entity, modifier)
        ElementActivityProxy.horizontalSpace(8f, Modifier)
        owner.renderEntity(entity, modifier)
        ElementActivityProxy.horizontalSpace(8f, Modifier)
        owner.renderEntity(entity, modifier)
        ElementActivityProxy.horizontalSpace(8f, Modifier)
        owner.renderEntity(entity, modifier)
        ElementActivityProxy.horizontalSpace(8f, Modifier)
        owner.renderEntity(entity, modifier)
    }
}
