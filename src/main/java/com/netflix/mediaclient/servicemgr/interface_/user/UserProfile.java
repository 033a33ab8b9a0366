package com.netflix.mediaclient.servicemgr.interface_.user;

public interface UserProfile {
    String getProfileGuid();

    String getProfileName();

    String getFullHandle();

    String getAvatarUrl();

    String getPrimaryLanguage();

    String getUcid();

    String getGamerProfileId();

    String getGamerAccessToken();

    void setGamerAccessToken(String token);

    String getGamePreferredLanguage();

    void setGamePreferredLanguage(String language);

    boolean isProfilePinLocked();

    boolean isKidsProfile();

    HandleConfiguration getHandleConfiguration();
}
