package com.netflix.cl.model;

public interface Tracked {
    TrackingInfo trackingInfo();
}
