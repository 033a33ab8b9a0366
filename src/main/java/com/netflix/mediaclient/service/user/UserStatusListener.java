package com.netflix.mediaclient.service.user;

public interface UserStatusListener {

    void onLogin();

    void onLogout(UserAgent.LogoutReason logoutReason);

    void onProfileChange(boolean success);

    void onCurrentProfileReadyToUse();
}
