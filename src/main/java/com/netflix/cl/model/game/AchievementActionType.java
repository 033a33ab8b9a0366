package com.netflix.cl.model.game;

public enum AchievementActionType {
    achievementUnlock, listAchievements, showAchievementNotification, showAchievementsPanel
}
