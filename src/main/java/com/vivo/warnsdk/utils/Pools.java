package com.vivo.warnsdk.utils;

public class Pools {

    /**
     * An object that can be put back into a pool; recycle() resets it and returns it for reuse.
     */
    public interface Poolable {
        Object recycle();
    }
}
