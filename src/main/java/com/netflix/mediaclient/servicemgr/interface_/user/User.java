package com.netflix.mediaclient.servicemgr.interface_.user;

public interface User {
    String getUserGuid();

    String getProfileName();
}
