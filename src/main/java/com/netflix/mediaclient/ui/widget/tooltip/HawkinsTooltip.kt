package com.netflix.mediaclient.ui.widget.tooltip

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.android.widgetry.utils.compose.ComposeViewOverlayManager
import com.netflix.hawkins.consumer.tokens.Theme
import kotlinx.coroutines.delay

object HawkinsTooltip {
    /** Which side of the anchor the tooltip shows on. */
    enum class Position { Top, Bottom }

    /** How a tooltip is placed and drawn. */
    data class Style(
        val variant: Theme,
        val edgeMargin: Dp,
        val offsetX: Dp,
        val offsetY: Dp,
        val position: Position,
        val arrowOffset: Dp,
        val elevation: Dp,
    )

    /** How long a tooltip stays when nobody taps. */
    internal const val TIMEOUT_MS = 5_000L
}

/**
 * Shows [content] in a tooltip next to [anchorView], over the activity. A tap anywhere dismisses it
 * ([onDismissed] gets false); otherwise it goes after [HawkinsTooltip.TIMEOUT_MS] ([onDismissed] gets true).
 */
fun ComposeViewOverlayManager.showTooltip(
    anchorView: View,
    style: HawkinsTooltip.Style,
    onDismissed: (Boolean) -> Unit,
    content: @Composable () -> Unit,
) {
    val anchor = IntArray(2).also { anchorView.getLocationInWindow(it) }
    val root = IntArray(2).also { anchorView.rootView.findViewById<View>(android.R.id.content)?.getLocationInWindow(it) }
    val anchorLeft = anchor[0] - root[0]
    val anchorTop = anchor[1] - root[1]
    val anchorWidth = anchorView.width
    val anchorHeight = anchorView.height
    val dismiss = { timedOut: Boolean ->
        if (isShowing) {
            dismiss()
            onDismissed(timedOut)
        }
    }
    show {
        LaunchedEffect(Unit) {
            delay(HawkinsTooltip.TIMEOUT_MS)
            dismiss(true)
        }
        val shape = RoundedCornerShape(4.dp)
        Layout(
            content = {
                Box(
                    Modifier
                        .shadow(style.elevation, shape)
                        .background(Color.White, shape)
                        .padding(8.dp)
                ) { content() }
            },
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) { detectTapGestures { dismiss(false) } },
        ) { measurables, constraints ->
            val bubble = measurables.first().measure(constraints.copy(minWidth = 0, minHeight = 0))
            layout(constraints.maxWidth, constraints.maxHeight) {
                val margin = style.edgeMargin.roundToPx()
                val x = anchorLeft + (anchorWidth - bubble.width) / 2 + style.offsetX.roundToPx()
                val maxX = maxOf(margin, constraints.maxWidth - bubble.width - margin)
                val y = when (style.position) {
                    HawkinsTooltip.Position.Top -> anchorTop - bubble.height - style.offsetY.roundToPx()
                    HawkinsTooltip.Position.Bottom -> anchorTop + anchorHeight + style.offsetY.roundToPx()
                }
                bubble.place(x.coerceIn(margin, maxX), y)
            }
        }
    }
}
