package ui.widgets

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PillOutlineProviderTest {
    @Test
    fun outlineIsAPillInsideThePadding() {
        val context = RuntimeEnvironment.getApplication()
        val padding = context.resources.getDimensionPixelSize(R.dimen.menu_margin)
        val view = View(context).apply { setPadding(padding, padding, padding, padding) }
        view.measure(View.MeasureSpec.makeMeasureSpec(200 + 2 * padding, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(60 + 2 * padding, View.MeasureSpec.EXACTLY))
        val outline = Outline()
        PillOutlineProvider().getOutline(view, outline)
        val rect = Rect()
        outline.getRect(rect)
        assertEquals(Rect(padding, padding, padding + 200, padding + 60), rect)
        assertEquals(30f, outline.radius, 0f)
    }
}
