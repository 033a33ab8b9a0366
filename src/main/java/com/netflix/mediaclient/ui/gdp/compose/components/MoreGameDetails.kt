package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.mediaclient.ui.gdp.viewmodel.MoreGameDetailsData
import theme.colorToken

/** The rest of the game's facts: genre, rating, players, requirements, languages, developer, version, year. */
@Composable
fun MoreGameDetails(moreGameDetails: MoreGameDetailsData) {
    val lines = listOfNotNull(
        moreGameDetails.genre,
        moreGameDetails.certification,
        moreGameDetails.certificationDescriptions?.joinToString(", "),
        moreGameDetails.maxNumberOfPlayers?.let { "${moreGameDetails.minNumberOfPlayers}-$it" },
        moreGameDetails.connectivityRequirements,
        moreGameDetails.compatibilityRequirements,
        moreGameDetails.allLanguages?.joinToString(", "),
        moreGameDetails.developer,
        moreGameDetails.version,
        moreGameDetails.releaseYear?.toString()
    ).filter { it.isNotBlank() }
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        lines.forEach { Text(it, color = colorToken(Token.Color.TagText), fontSize = 12.sp) }
    }
}
