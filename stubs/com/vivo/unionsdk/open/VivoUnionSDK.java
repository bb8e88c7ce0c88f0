// Stand-in for vivo's union SDK (sign-in and payment): initSdk only logs what it was given.
package com.vivo.unionsdk.open;

import android.content.Context;
import android.util.Log;

public class VivoUnionSDK {

    public static void initSdk(Context context, String appId, boolean debug, VivoConfigInfo configInfo) {
        Log.i("VivoUnionSDK", "initSdk appId=" + appId + " debug=" + debug + " passPrivacy=" + configInfo.isPassPrivacy());
    }
}
