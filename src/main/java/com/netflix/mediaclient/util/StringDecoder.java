package com.netflix.mediaclient.util;

/** The package's decoder state. */
final class StringDecoder {
    static int seed;
}
