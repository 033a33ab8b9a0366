package com.netflix.cl.model.envelope;

/** One step of a ReverseDelta. */
public interface Operation {
}
