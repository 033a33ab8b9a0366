package com.netflix.nfgsdk.internal;

import javax.crypto.SecretKey;

// The game's API credentials, as read from its packaged configuration.
public interface CredentialsSource {

    String getClientId();

    SecretKey getSecretKey();

    int getVersion();

    String getSignature();
}
