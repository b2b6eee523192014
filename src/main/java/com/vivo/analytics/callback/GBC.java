/*
 * Global callback contract: it receives wrapped results and decides, per appId, whether the
 * identifier strategy changed.
 */
package com.vivo.analytics.callback;

import com.vivo.analytics.Callback;

interface GBC extends Callback {

    void onCallback(RP res);

    boolean onIdsChange(String appId, int strategy);
}
