package app.ui.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the element between the parent's start and end with a start bias, and
// between the reference's bottom (2dp margin) and the parent's bottom with a top bias.
internal class FillWidthBelowReferenceConstraint(
    private val articleRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            linkTo(parent.start, parent.end, bias = 0f)
            linkTo(
                top = articleRef.bottom,
                bottom = parent.bottom,
                topMargin = 2.dp,
                bias = 0f
            )
        }
    }
}
