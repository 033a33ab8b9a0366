package com.netflix.cl.model.game;

public enum AuthType {
    password, sso
}
