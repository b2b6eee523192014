/*
 * Keeps resource bytes in memory under string keys and evicts the least recently used entries once
 * the total byte count exceeds the limit from WebTurboConfiguration. An access-ordered
 * LinkedHashMap holds the entries, and mSize tracks the sum of their array lengths. Both are read
 * and changed only under the instance lock. put updates the map and the size, then trims down to
 * the configured limit. clear reuses the same trimming with a limit of -1.
 */
package com.vivo.turbo.cache.memory;

import com.vivo.turbo.core.WebTurboConfiguration;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * WebView访问静态页面进行资源拦截时，可使用内存存储的资源缓存以及LRU算法最新最少使用的原理。
 *
 **/
public  class LruMemoryCache implements MemoryCache {
    /**
     * The third constructor argument (true) selects access order, so get and put move an entry to
     * the tail and the iterator's first entry is the least recently used.
     */
    private final LinkedHashMap<String, byte[]> mMap;

    /**
     * Sum in bytes of all stored value lengths, kept equal to the total of the map's values.
     */
    private int mSize;

    public LruMemoryCache() {
        this.mMap = new LinkedHashMap<String, byte[]>(0, 0.75f, true);
    }

    public final byte[] get(String key) {
        Objects.requireNonNull(key, "key == null");
        synchronized (this) {
            // Locked even for reads, because a get on an access-ordered map reorders it.
            return this.mMap.get(key);
        }
    }

    public final void put(String key, byte[] value) {
        if (key == null || value == null) {
            throw new NullPointerException("key == null || value == null");
        } else {
            synchronized (this) {
                // The new size is added before the put and any replaced value is subtracted after
                // it, which keeps overwrites right: replacing a 40-byte entry with 60 bytes moves
                // mSize from 40 to 100 and then to 60.
                this.mSize += this.sizeOf(key, value);
                byte[] previous = this.mMap.put(key, value);
                if (previous != null) {
                    this.mSize -= this.sizeOf(key, previous);
                }
            }

            // Trimming runs after the lock is released. It takes the lock again for each eviction
            // and reads the limit from the configuration.
            this.trimToSize(WebTurboConfiguration.getInstance().getMemoryCacheSize());
        }
    }

    private void trimToSize(int maxSize) {
        while(true) {
            synchronized (this) {
                // Stops with an exception when the size is negative, or non-zero while the map is
                // empty, since either means the running sum has drifted from the stored values.
                if (this.mSize < 0 || this.mMap.isEmpty() && this.mSize != 0) {
                    throw new IllegalStateException(this.getClass().getName() + ".sizeOf() is reporting inconsistent results!");
                }

                if (this.mSize <= maxSize || this.mMap.isEmpty()) {
                    return;
                }

                // Removes the eldest entry in access order. Example: with a limit of 100, storing
                // A (60 bytes) then B (50 bytes) gives 110, so A is removed and 50 remains, unless
                // A was read after B was stored, in which case B goes.
                Map.Entry<String, byte[]> toRemove = this.mMap.entrySet().iterator().next();
                if (toRemove == null) {
                    return;
                }

                String key = toRemove.getKey();
                byte[] value = toRemove.getValue();
                this.mMap.remove(key);
                this.mSize -= this.sizeOf(key, value);
            }
        }
    }

    public final byte[] remove(String key) {
        Objects.requireNonNull(key, "key == null");
        synchronized (this) {
            byte[] previous = this.mMap.remove(key);
            if (previous != null) {
                this.mSize -= this.sizeOf(key, previous);
            }

            return previous;
        }
    }

    public Collection<String> keys() {
        synchronized (this) {
            // Returns a copy so callers can iterate without holding the lock.
            return new HashSet<String>(this.mMap.keySet());
        }
    }

    public void clear() {
        // A non-negative size can never be at or below -1, so the loop empties the map before it
        // stops.
        this.trimToSize(-1);
    }

    private int sizeOf(String key, byte[] value) {
        return value.length;
    }
}
