package com.netflix.cl.model;

/** Marks a context or session of which only one instance (per type) is active at a time. */
public interface Exclusive {
}
