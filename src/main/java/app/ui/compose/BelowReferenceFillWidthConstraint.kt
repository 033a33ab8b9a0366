package app.ui.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the element 5dp below the reference, between the parent's start and end
// with a start bias.
internal class BelowReferenceFillWidthConstraint(
    private val articleRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(
                anchor = articleRef.bottom,
                margin = 5.dp
            )
            linkTo(parent.start, parent.end, bias = 0f)
        }
    }
}
