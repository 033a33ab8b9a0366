package com.netflix.games.player.access

interface AccessApi
