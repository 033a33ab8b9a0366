package com.netflix.games.progression.achievements

interface AchievementsApi
