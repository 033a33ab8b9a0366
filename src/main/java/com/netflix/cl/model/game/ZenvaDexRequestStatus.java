package com.netflix.cl.model.game;

public enum ZenvaDexRequestStatus {
    received, sent
}
