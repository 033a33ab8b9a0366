package com.netflix.mediaclient.service.msl;

import app.crypto.Certificate;

public interface MSLUserCredentialRegistry {
    String getUserId();

    Certificate getCertificate();
}
