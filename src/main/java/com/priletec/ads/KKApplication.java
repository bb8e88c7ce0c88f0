/*
 * Initializes the union SDK at process start, passing along whether SPFUtils records that the user
 * has already accepted the privacy prompt.
 */
package com.priletec.ads;

import android.app.Application;

import com.dk.needle.felt.wool.art.cn.SPFUtils;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class KKApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        boolean isAgree = SPFUtils.getHasShowPermission(this);
        VivoConfigInfo configInfo = new VivoConfigInfo();
        configInfo.setPassPrivacy(isAgree);
        VivoUnionSDK.initSdk(this, "YOUR_VIVO_APP_ID", false,configInfo);
    }


}
