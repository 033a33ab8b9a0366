// Stand-in for the maker's message-security library: the ESN migration failed for want of a network.
package com.netflix.msl;

public class EsnMigrationFailedNoNetworkException extends EsnMigrationFailedException {
    public EsnMigrationFailedNoNetworkException() {}

    public EsnMigrationFailedNoNetworkException(String message, Throwable cause) { super(message, cause); }
}
