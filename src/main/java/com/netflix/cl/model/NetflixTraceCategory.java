package com.netflix.cl.model;

public enum NetflixTraceCategory {
    device
}
