/*
 * Constrains a child to the parent's top, start and end edges but not the bottom, leaving the
 * height to the child. Invoke forwards here.
 */
package app.gamecard

import androidx.constraintlayout.compose.ConstrainScope

object ParentEdgesConstraint : (ConstrainScope) -> Unit {
    fun constrainToParentEdges(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }

    override fun invoke(scope: ConstrainScope) {
        constrainToParentEdges(scope)
    }
}
