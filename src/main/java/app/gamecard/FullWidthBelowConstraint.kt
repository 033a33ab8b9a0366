/*
 * Places a child 5dp under an anchor, aligned to the parent's start edge. Invoke forwards to
 * applyConstraint so the instance works as a constrainAs block.
 */
package app.gamecard

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class FullWidthBelowConstraint(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    companion object {
        private lateinit var scopeName: String

        init {
            GameClickAction.guardState = 3504
            initScopeName(false)
        }

        fun initScopeName(again: Boolean) {
            if (again) initScopeName(false)
            scopeName = GameClickAction.decode("")
        }
    }

    override fun invoke(argScope: ConstrainScope) {
        applyConstraint(argScope)
    }

    fun applyConstraint(scope: ConstrainScope) {
        scope.top.linkTo(anchor.bottom, margin = 5.dp)
        // Width is left unset, so the child keeps its content width, and bias 0 pushes it to the
        // start edge.
        scope.linkTo(scope.parent.start, scope.parent.end, bias = 0.0f)
    }
}
