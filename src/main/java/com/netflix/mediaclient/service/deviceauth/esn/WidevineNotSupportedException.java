package com.netflix.mediaclient.service.deviceauth.esn;

public class WidevineNotSupportedException extends Exception {
    public WidevineNotSupportedException(String message) {
        super(message);
    }
}
