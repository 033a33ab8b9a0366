package com.netflix.mediaclient.servicemgr;

/** A request that the network agent can dispatch. */
public interface NetflixDataRequest {
}
