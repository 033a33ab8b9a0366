/*
 * Renders a tappable game tile in a ConstraintLayout, with the game's image above its title.
 * Coil's AsyncImage loads imageUrl into a 72dp-tall cropped strip, and the title sits below it.
 * Both children stretch to the parent's width, so the caller's modifier decides how wide the card
 * is. A tap anywhere on the layout calls onClick. MeasuredLayout applies only the given modifier
 * to an empty ConstraintLayout.
 */
package app.gamecard

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.netflix.games.discovery.models.GraphQLGame

@Composable
fun GameCard(
    modifier: Modifier = Modifier,
    game: GraphQLGame,
    onClick: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier
            .clickable { onClick() },
        content = {
            val (thumb, title) = createRefs()

            AsyncImage(
                modifier = Modifier.constrainAs(thumb) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // fillToConstraints sets the width to the span between the parent's start and
                    // end links, so the image always fills the card's width.
                    width = Dimension.fillToConstraints
                    height = Dimension.value(72.dp)
                },
                model = game.imageUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            Text(
                game.title,
                modifier = Modifier.constrainAs(title) {
                    // The title has no bottom link, so the layout's height wraps the 72dp image,
                    // the 8dp gap and at most three lines of title text.
                    top.linkTo(thumb.bottom, margin = 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                fontSize = 13f.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 3,
            )
        }
    )
}

@Composable
fun MeasuredLayout(modifier: Modifier = Modifier) {
    ConstraintLayout(modifier = modifier) {
    }
}
