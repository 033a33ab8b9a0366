package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netflix.hawkins.consumer.tokens.Token
import theme.colorToken

/** The game's synopsis, with the supplemental message (news about the game) above it when there is one. */
@Composable
fun Synopsis(supplementalMessage: String, synopsis: String) {
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        if (supplementalMessage.isNotBlank()) {
            Text(supplementalMessage, color = colorToken(Token.Color.ProfileNameColor), fontSize = 14.sp)
        }
        Text(synopsis, color = colorToken(Token.Color.TagText), fontSize = 14.sp)
    }
}
