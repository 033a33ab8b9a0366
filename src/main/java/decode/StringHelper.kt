package decode

typealias StringHelper = app.achievements2.AchievementCategory
