// Stand-in for the maker's message-security library: the error code an MslException carries (the library's codes implement it).
package com.netflix.msl;

public interface MslError {
}
