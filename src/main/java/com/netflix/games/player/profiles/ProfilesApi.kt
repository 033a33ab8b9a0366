package com.netflix.games.player.profiles

interface ProfilesApi
