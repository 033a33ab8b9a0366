package app.ui.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the element 5dp below the reference, aligned to the parent's start.
internal class BelowReferenceConstraint(
    private val articleRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(
                anchor = articleRef.bottom,
                margin = 5.dp
            )
            start.linkTo(parent.start)
        }
    }
}
