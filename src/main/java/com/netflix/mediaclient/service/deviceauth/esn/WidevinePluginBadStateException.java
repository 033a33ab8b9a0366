package com.netflix.mediaclient.service.deviceauth.esn;

public class WidevinePluginBadStateException extends Exception {
    public WidevinePluginBadStateException(String message) {
        super(message);
    }
}
