package com.netflix.cl.model.game;

public enum ZenvaDexWriteType {
    deleteSlot, resolveSlotLocal, resolveSlotRemote, saveSlot
}
