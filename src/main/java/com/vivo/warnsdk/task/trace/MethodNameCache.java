/*
 * Keeps up to 5000 method-id-to-name mappings in a least-recently-used cache shared through one
 * eagerly built instance. AppMethodBeat fills it on method entry, and TraceNode reads it when no
 * name is given.
 */
package com.vivo.warnsdk.task.trace;

import android.text.TextUtils;
import android.util.LruCache;

public class MethodNameCache
{

    private static final String UNKNOWN_NAME = "unknownName";

    private static MethodNameCache sInstance = new MethodNameCache();

    private MethodNameCache()
    {
    }

    private LruCache<String, String> cache = new LruCache<String, String>(5000);

    public static MethodNameCache getInstance()
    {
        return sInstance;
    }

    /**
     * Stores the name only when the lookup yields the placeholder, so an existing name is never
     * replaced.
     */
    public void putName(String id, String name)
    {
        String currentName = getName(id);
        if (TextUtils.equals(currentName, UNKNOWN_NAME))
        {
            cache.put(id, name);
        }
    }

    /**
     * Missing or empty entries come back as "unknownName", never as null.
     */
    public String getName(String id)
    {
        String result = cache.get(id);
        if (TextUtils.isEmpty(result))
        {
            result = UNKNOWN_NAME;
        }
        return result;
    }

    public void clear()
    {
        if (cache != null)
        {
            cache.evictAll();
        }
    }


}
