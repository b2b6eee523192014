/*
 * Array-backed binary min-heap, so poll always returns the smallest element by compareTo. Offer
 * places a new element at the end and sifts it up. Poll takes the root and sifts the former last
 * element down from the top.
 */
package com.vivo.usercenter.ui.common.dialog.base;

import android.util.Log;

import java.util.Arrays;

/**
 * com.vivo.usercenter.ui.common.dialog.base.BasePriorityQueue
 * 支持兼容排序的优先队列
 */

public class BasePriorityQueue<T extends Comparable<T>> {

    private final String TAG = "BasePriorityQueue";
    private static final int DEFAULT_QUEUE_CAPACITY = 11;
    /**
     * Binary min-heap where the children of k sit at 2k+1 and 2k+2. The array grows when it is
     * full.
     */
    private Object[] queue;
    private int size = 0;

    public BasePriorityQueue() {
        queue = new Object[DEFAULT_QUEUE_CAPACITY];
    }

    public int size() {
        return size;
    }

    protected boolean offer(T object) {
        final Object[] es = queue;
        if (object == null) {
            Log.i(TAG, "don't add null");
            return false;
        }
        int i = size;
        // A full array doubles in length, so 11 slots grow to 22 when the twelfth element arrives.
        if (i >= es.length) {
            queue = Arrays.copyOf(es, es.length * 2);
        }
        size = i + 1;
        if (i == 0) {
            es[0] = object;
        } else {
            siftUp(i, object);
        }
        return true;
    }

    private void siftUp(int k, T x) {
        final Object[] es = queue;
        while (k > 0) {
            // Gives the parent of slot k; for k = 4 this is 3 >>> 1 = 1. Only a strictly greater x
            // stops the climb, so an equal element moves above its parent.
            int parent = (k - 1) >>> 1;
            T e = (T) es[parent];
            if (x.compareTo(e) > 0) {
                break;
            }
            es[k] = e;
            k = parent;
        }
        es[k] = x;
    }

    protected T poll() {
        final Object[] es;
        final T result;

        es = queue;
        result = (T) es[0];
        // An empty queue has null at slot 0 and returns null without changing size.
        if (result != null) {
            final int n;
            final T x = (T) es[(n = --size)];
            es[n] = null;
            if (n > 0) {
                siftDown(0, x);
            }
        }
        return result;
    }

    private void siftDown(int k, T x) {
        final Object[] es = queue;
        final int n = size;
        // Slots at or beyond half have no children; with n = 5, only slots 0 and 1 are visited.
        final int half = n >>> 1;
        // Loop until x is moved down to its correct place
        while (k < half) {
            int child = (k << 1) + 1;
            T c = (T) es[child];
            int right = child + 1;
            // Takes the right child only when it is strictly smaller than the left, and stops once
            // x is strictly smaller than that child.
            if (right < n && c.compareTo((T) es[right]) > 0) {
                c = (T) es[child = right];
            }
            if (x.compareTo(c) < 0)
                break;
            es[k] = c;
            k = child;
        }
        es[k] = x;
    }

}
