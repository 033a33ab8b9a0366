package com.netflix.cl.model;

public enum NetflixTraceEventTypeSample {
    sample
}
