package com.netflix.mediaclient.ui.gdp.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.nfgsdk.R
import theme.colorToken

/** The game details page while the game is being fetched. */
@Composable
fun GameDetailLoadingPage() {
    Box(modifier = Modifier.fillMaxSize().background(colorToken(Token.Color.pageBackground)), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/** The game details page when the game could not be fetched. */
@Composable
fun GameDetailErrorPage() {
    Box(modifier = Modifier.fillMaxSize().background(colorToken(Token.Color.pageBackground)), contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.error_try_again), color = colorToken(Token.Color.ProfileNameColor))
    }
}
