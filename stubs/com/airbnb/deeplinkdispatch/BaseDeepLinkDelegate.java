// Stand-in for DeepLinkDispatch 5.x's com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate (its Android runtime is
// served only for 3.x/4.x; the 5.1.0 base jar with the registries is used): matches the link an activity was
// started with against the registries and starts what the matched entry names, the link as its data and its
// path and query parameters as extras.
package com.airbnb.deeplinkdispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BaseDeepLinkDelegate {

    private static final String TAG = "DeepLinkDelegate";

    private final List<? extends BaseRegistry> mRegistries;
    private final Map<String, String> mPathSegmentReplacements;

    public BaseDeepLinkDelegate(List<? extends BaseRegistry> registries) {
        this(registries, Collections.<String, String>emptyMap());
    }

    public BaseDeepLinkDelegate(List<? extends BaseRegistry> registries, Map<String, String> pathSegmentReplacements) {
        mRegistries = registries;
        mPathSegmentReplacements = pathSegmentReplacements;
    }

    /**
     * True when the link matched and its target was started.
     */
    public boolean dispatchFrom(Activity activity) {
        // This stub gives only a boolean and sends no result notice, unlike the library, which
        // returns a DeepLinkResult and reports each dispatch's outcome through a local broadcast.
        Intent source = activity.getIntent();
        Uri data = source == null ? null : source.getData();
        if (data == null) {
            Log.w(TAG, "No Uri in given activity's intent.");
            return false;
        }
        String link = data.toString();
        DeepLinkUri deepLinkUri = DeepLinkUri.parse(link);
        DeepLinkEntry entry = null;
        if (deepLinkUri != null) {
            for (BaseRegistry registry : mRegistries) {
                entry = registry.idxMatch(deepLinkUri, mPathSegmentReplacements);
                if (entry != null) {
                    break;
                }
            }
        }
        if (entry == null) {
            Log.w(TAG, "No registered entity to handle deep link: " + link);
            return false;
        }
        Bundle parameters = source.getExtras() != null ? new Bundle(source.getExtras()) : new Bundle();
        for (Map.Entry<String, String> param : entry.getParameters(deepLinkUri).entrySet()) {
            parameters.putString(param.getKey(), param.getValue());
        }
        for (String name : data.getQueryParameterNames()) {
            parameters.putString(name, data.getQueryParameter(name));
        }
        parameters.putBoolean(DeepLink.IS_DEEP_LINK, true);
        parameters.putString(DeepLink.URI, link);
        Intent target;
        try {
            target = buildIntent(activity, entry, parameters);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "Could not deep link to method: " + entry.getMethod(), e);
            return false;
        }
        if (target == null) {
            return false;
        }
        if (target.getAction() == null) {
            target.setAction(source.getAction());
        }
        if (target.getData() == null) {
            target.setData(data);
        }
        target.putExtras(parameters);
        activity.startActivity(target);
        return true;
    }

    /**
     * The entry's activity, or what its static method (Context) or (Context, Bundle) gives.
     */
    private static Intent buildIntent(Activity activity, DeepLinkEntry entry, Bundle parameters)
            throws ReflectiveOperationException {
        Class<?> clazz = entry.getActivityClass();
        if (entry.getType() == DeepLinkEntry.Type.CLASS) {
            return new Intent(activity, clazz);
        }
        Object result;
        try {
            Method method = clazz.getMethod(entry.getMethod(), Context.class);
            result = method.invoke(null, activity);
        } catch (NoSuchMethodException e) {
            Method method = clazz.getMethod(entry.getMethod(), Context.class, Bundle.class);
            result = method.invoke(null, activity, parameters);
        }
        // Any method result other than an Intent gives null and starts nothing in this stub,
        // whereas the library also starts a TaskStackBuilder that such a method returns.
        return result instanceof Intent ? (Intent) result : null;
    }
}
