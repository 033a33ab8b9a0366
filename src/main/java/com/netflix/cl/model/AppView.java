package com.netflix.cl.model;

public enum AppView {
    accountSettings, achievementsList, appBackground, backButton, boxArt, communityGuideline, createPublicHandle, editPublicHandle, errorDialog, gameDetails, gameNetflixAccessButton, help, learnMoreButton, login, netflixGameMenu, netflixGameUi, nmLanding, playGameButton, playGameButtonMinimized, privacyPolicy, profilesGate, resumeGameButton, resumeGameButtonMinimized, webView
}
