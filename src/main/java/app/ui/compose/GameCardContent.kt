/*
 * Lays out one game card inside a ConstraintLayout scope. At the top sits a square cover image,
 * clipped and bordered. An empty three-line text block and the title are both anchored 5dp below
 * the image, and an optional one-line tag sits 2dp below the title. Content resets the scope,
 * creates four refs and constrains each child with a constraint object from this package. It then
 * calls onHelpersChanged if the scope's helper hash changed. Test tags for the image and texts
 * come from companion fields decoded through DesignInfoSemanticsSetter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.imageloader.ImageLoaderView
import com.netflix.mediaclient.util.TestTagModifiers
import com.netflix.nfgsdk.R
import app.theme.TextStyleHolder
import components.StyledText
import theme.colorToken

/**
 * Content of the game card's constraint layout: the cover image, a reserved empty
 * line, the title (with the sub-game name if present) and an optional tag.
 */
class GameCardContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val imageUrl: String?,
    private val subtitle: String?,
    private val title: String,
    private val tag: String?
) {
    @Composable
    fun Content() {
        // Captured before reset so the hash left by the previous composition can be compared at
        // the end.
        val tempHashCode = scope.helpersHashCode
        // Clears the refs and helpers from the previous pass so createRefs below starts from a
        // fresh scope.
        scope.reset()

        scope.apply {
            // All four refs are created on every pass, even when there is no tag and labelText is
            // never constrained.
            val (image, preTitle, columnText, labelText) = createRefs()

            // ParentEdgesConstraint is a single object, so remember needs no key; aspectRatio(1f)
            // makes the image square, and the clip and border share cardShape so the outline
            // follows the clipped edge.
            ImageLoaderView(
                url = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(
                        ref = image,
                        constrainBlock = remember { ParentEdgesConstraint }
                    )
                    .aspectRatio(1f)
                    .clip(HashHelper.cardShape)
                    .border(
                        1.dp,
                        colorResource(id = R.color.hawkins_surface_border_color_lighter_lighttheme),
                        HashHelper.cardShape
                    )
                    .let { TestTagModifiers.withTestTag(it, imageTestTag) },
                placeholder = AchievementErrorCode.placeholderPainter(),
                contentScale = ContentScale.Crop
            )

            // Empty text fixed at exactly three lines and placed at the parent's start 5dp below
            // the image, so it takes up three lines of height.
            StyledText(
                modifier = Modifier.constrainAs(
                    ref = preTitle,
                    constrainBlock = remember(image) { BelowReferenceConstraint(image) }
                ),
                text = "",
                style = TextStyleHolder.TitleTextStyle,
                minLines = 3,
                maxLines = 3
            )
            // The remembered constraint is keyed on the image ref, so a new constraint object is
            // made only when that ref changes; with a subtitle, the string resource combines title
            // and subtitle, otherwise the title alone is shown, cut to two lines with an ellipsis.
            StyledText(
                modifier = Modifier
                    .constrainAs(
                        ref = columnText,
                        constrainBlock = remember(image) { BelowReferenceFillWidthConstraint(image) }
                    )
                    .let { TestTagModifiers.withTestTag(it, textTestTag) },

                text = if (subtitle != null) stringResource(R.string.game_title_with_sub_game, title, subtitle) else title,
                style = TextStyleHolder.TitleTextStyle,
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
                maxLines = 2
            )

            // The tag is drawn only when present; it shares textTestTag with the title and is
            // anchored to the title's bottom rather than the image.
            if (tag != null) {
                StyledText(
                    text = tag,
                    style = TextStyleHolder.SubtitleTextStyle,
                    softWrap = true,
                    modifier = Modifier
                        .constrainAs(
                            ref = labelText,
                            constrainBlock = remember(columnText) { FillWidthBelowReferenceConstraint(columnText) }
                        )
                        .let { TestTagModifiers.withTestTag(it, textTestTag) },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    color = colorToken(Token.Color.TagText)
                )
            }

            // Constraining the children can change the helper hash; the callback runs only when it
            // differs from the value taken before reset.
            if (helpersHashCode != tempHashCode) {
                onHelpersChanged()
            }
        }
    }

    companion object {
        /**
         * Set by initStrings from the companion's init block before Content can read them.
         */
        private lateinit var imageTestTag: String

        private lateinit var textTestTag: String

        init {
            initStrings(false)
        }

        fun initStrings(
            useCache: Boolean,
        ) {
            if (useCache) {
                initStrings(false)
            }

            imageTestTag = DesignInfoSemanticsSetter.decodeString("")
            textTestTag = DesignInfoSemanticsSetter.decodeString("")
        }
    }
}
