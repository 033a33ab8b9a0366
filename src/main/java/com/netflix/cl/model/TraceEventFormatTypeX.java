package com.netflix.cl.model;

public enum TraceEventFormatTypeX {
    X
}
