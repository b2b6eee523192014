/*
 * Indexes CacheResFastIndexBean values in two ways. A flat key-to-bean map serves single lookups,
 * and a group-to-(key-to-bean) map lets a whole group be checked or dropped at once. put writes
 * both maps. removeByGroup deletes flat entries by each bean's mUrl, not by the key that was given
 * to put.
 */
package com.vivo.turbo.utils;

import com.vivo.turbo.bean.CacheResFastIndexBean;

import java.util.concurrent.ConcurrentHashMap;

public class GroupHashMap {
    public static final String GROUP_MAIN   = "GROUP_MAIN";

    private final ConcurrentHashMap<String, CacheResFastIndexBean> mMapByKey;
    private final ConcurrentHashMap<String, ConcurrentHashMap<String, CacheResFastIndexBean>> mMapByGroup;

    public GroupHashMap() {
        mMapByKey = new ConcurrentHashMap<>();
        mMapByGroup = new ConcurrentHashMap<>();
    }

    public void put(String key, String group, CacheResFastIndexBean value) {
        mMapByKey.put(key, value);
        ConcurrentHashMap<String, CacheResFastIndexBean> groupMap = mMapByGroup.get(group);
        if (groupMap == null) {
            groupMap = new ConcurrentHashMap<>();
            // If two threads both saw no map for this group, putIfAbsent lets only one map be
            // stored. The other thread adopts the stored map, so neither thread's entries are
            // lost.
            ConcurrentHashMap<String, CacheResFastIndexBean> existing = mMapByGroup.putIfAbsent(group, groupMap);
            if (existing != null) {
                groupMap = existing;
            }
        }
        groupMap.put(key, value);
    }

    public CacheResFastIndexBean get(String key) {
        return mMapByKey.get(key);
    }

    public boolean groupDataValid(String group) {
        // This stays true from the first put into the group until removeByGroup or clear, even if
        // the group's inner map is empty.
        return mMapByGroup.get(group) != null;
    }

    public void clear() {
        mMapByKey.clear();
        mMapByGroup.clear();
    }

    public void removeByGroup(String group) {
        ConcurrentHashMap<String, CacheResFastIndexBean> groupMap = mMapByGroup.get(group);
        if (groupMap != null) {
            for (CacheResFastIndexBean bean : groupMap.values()) {
                if (bean != null) {
                    mMapByKey.remove(bean.mUrl);
                }
            }
            mMapByGroup.remove(group);
        }
    }

}
