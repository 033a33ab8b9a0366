package com.netflix.cl.model;

public enum NetflixTraceStatus {
    fail, partialFail, success
}
