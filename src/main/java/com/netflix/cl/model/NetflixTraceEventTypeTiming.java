package com.netflix.cl.model;

public enum NetflixTraceEventTypeTiming {
    timing
}
