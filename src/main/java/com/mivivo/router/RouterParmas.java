/*
 * Collects key/value extras for one navigation call. RouterUitl reads the map and then calls
 * destroy, after which put is ignored and getParmas returns null, so each instance serves a single
 * call.
 */
package com.mivivo.router;

import java.util.HashMap;
import java.util.Map;

public class RouterParmas {
    private Map<String, Object> routerParams = null;

    public static RouterParmas getIntance() {
        return new RouterParmas();
    }

    public RouterParmas() {
        if (routerParams == null) {
            routerParams = new HashMap<>();
        }
        routerParams.clear();
    }

    public Map<String, Object> getParmas() {
        return routerParams;
    }

    public void put(String key, Object value) {
        if (routerParams != null) {
            routerParams.put(key, value);
        }
    }

    public void destroy() {
        if (routerParams != null) {
            routerParams.clear();
        }
        routerParams = null;
    }
}
