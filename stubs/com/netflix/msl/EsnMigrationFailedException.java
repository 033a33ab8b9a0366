// Stand-in for the maker's message-security library: moving the device identity to a new ESN failed.
package com.netflix.msl;

public class EsnMigrationFailedException extends Exception {
    public EsnMigrationFailedException() {}

    public EsnMigrationFailedException(String message, Throwable cause) { super(message, cause); }
}
