// Stand-in for Urban Airship's push manager (the push service is not rebuilt here): one push id
// (APID) made for this run of the app.
package com.urbanairship.push;

import java.util.UUID;

public class PushManager {
    private static final PushManager SHARED = new PushManager();
    private final String apid = UUID.randomUUID().toString();

    public static PushManager shared() {
        return SHARED;
    }

    public String getAPID() {
        return apid;
    }
}
