/*
 * Semantics block that registers a ConstraintLayout Measurer as the node's design info provider,
 * exposing its measured layout through semantics. Invoke forwards to applyDesignInfo so an
 * instance can be passed where a semantics lambda is expected.
 */
package app.gamecard

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class MeasurerDesignInfoAltLambda(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {

    companion object {
        private lateinit var receiverName: String

        init {
            GameClickAction.guardState = 3504
            initReceiverName(false)
        }

        fun initReceiverName(again: Boolean) {
            if (again) initReceiverName(false)
            receiverName = GameClickAction.decode("")
        }
    }

    fun applyDesignInfo(info: SemanticsPropertyReceiver) {
        // setDesignInfoProvider is an extension on the receiver, hence the with block.
        with(info) {
            setDesignInfoProvider(measurer)
        }
    }

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        applyDesignInfo(receiver)
    }
}
