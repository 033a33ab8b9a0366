package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netflix.hawkins.consumer.tokens.Token
import theme.colorToken

/** The ways the game can be played (single player, multiplayer ...), on one line; nothing when none are known. */
@Composable
fun Modes(modes: List<String>?) {
    if (modes.isNullOrEmpty()) return
    Text(
        modes.joinToString(" \u2022 "),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        color = colorToken(Token.Color.TagText),
        fontSize = 12.sp
    )
}
