package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope

// Links the top, start and end of the element to the parent.
internal object ParentEdgesConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
