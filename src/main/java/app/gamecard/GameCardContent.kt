/*
 * Composes one game card inside a caller's ConstraintLayout scope: a square rounded image pinned
 * to the top, then a fixed three-line label, the title and an optional one-line description
 * stacked beneath it. Constraint blocks come from the small constraint classes and are remembered
 * per reference, so each recomposition hands constrainAs the same instance. The scope's helper
 * hash is read before reset() and compared afterwards, and onHelpersChanged fires only when the
 * helpers differ from the previous run.
 */
package app.gamecard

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
import components.StyledText
import app.theme.TextStyleHolder
import theme.colorToken
import com.netflix.games.discovery.models.GraphQLGame
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.imageloader.ImageLoaderView
import com.netflix.mediaclient.util.TestTagModifiers
import com.netflix.nfgsdk.R

class GameCardContent(
    private val scope: ConstraintLayoutScope,
    private val rowIndex: Int,
    private val onHelpersChanged: () -> Unit,
    private val game: GraphQLGame,
    private val position: Int,
) {

    companion object {
        private lateinit var titleTestTag: String
        private lateinit var imageTestTag: String

        init {
            GameClickAction.guardState = 3504
            initTestTags(false)
        }

        fun initTestTags(again: Boolean) {
            if (again) initTestTags(false)
            titleTestTag = GameClickAction.decode("")
            imageTestTag = GameClickAction.decode("")
        }
    }

    @Composable
    fun content() {
        val desc = ""

        with(scope) {
            // Captured before reset(), which clears the scope's helper state, so the final
            // comparison sees the previous composition's value.
            val before = helpersHashCode
            reset()

            // Four references, one per child; only three children are placed when the game has no
            // description.
            val (imageRef, labelRef, titleRef, descriptionRef) = createRefs()

            val modifier = Modifier
                .constrainAs(imageRef) { ParentEdgesConstraint.constrainToParentEdges(this) }
                .aspectRatio(1f, matchHeightConstraintsFirst = false)

            val shape = CardShapes.rounded
            // Clip and border share the same shape so the 1dp border follows the rounded corners.
            val finalModifier = TestTagModifiers.withTestTag(
                modifier
                    .clip(shape)
                    .border(1.dp, colorResource(R.color.hawkins_surface_border_color_lighter_lighttheme), shape),
                imageTestTag,
            )

            ImageLoaderView(
                url = game.imageUrl,
                modifier = finalModifier,
                contentScale = ContentScale.Crop,
                errorPlaceholder = PlaceholderFactory.ErrorPlaceholderProvider.errorPlaceholder(),
            )

            val titleStyle = TextStyleHolder.TitleTextStyle.style

            // Keyed on imageRef, so a new constraint object is built only when the reference
            // changes.
            val titleModifier = remember(imageRef) { BelowAnchorConstraint(imageRef) }

            // minLines and maxLines are both 3, which gives the label a fixed three-line height
            // whatever its text.
            StyledText(
                text = desc,
                modifier = Modifier.constrainAs(labelRef, titleModifier),
                style = titleStyle,
                minLines = 3,
                maxLines = 3
            )

            val rowModifier = remember(imageRef) { FullWidthBelowConstraint(imageRef) }
            val finalTitleModifier = TestTagModifiers.withTestTag(
                Modifier.constrainAs(titleRef, rowModifier),
                titleTestTag
            )

            val subGame = game.subGame
            val text = subGame?.text()
            val gameTitle: String
            // With a sub-game text, the title and that text are formatted through
            // game_title_with_sub_game; without one, the bare title is shown.
            if (text == null) gameTitle = game.title else gameTitle =
                stringResource(R.string.game_title_with_sub_game, game.title, text)

            StyledText(
                text = gameTitle,
                finalTitleModifier,
                style = titleStyle,
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
                maxLines = 2
            )

            // The description is composed only when non-null, and it sits 2dp under the title.
            game.description?.let { gameDescription ->
                val verticalMargin = remember(titleRef) { BottomRowConstraint(titleRef) }
                val descriptionModifier = TestTagModifiers.withTestTag(
                    Modifier.constrainAs(descriptionRef, verticalMargin),
                    titleTestTag
                )
                StyledText(
                    text = gameDescription,
                    color = colorToken(Token.Color.Palette.description),
                    modifier = descriptionModifier,
                    style = TextStyleHolder.SubtitleTextStyle.style,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                    maxLines = 1
                )
            }

            // A changed hash means the helpers differ from the last pass, so the callback runs;
            // otherwise it is not called.
            if (helpersHashCode != before) onHelpersChanged.invoke()
        }
    }
}
