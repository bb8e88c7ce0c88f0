/*
 * Checks that KKApplication hands the consent stored under "game_prefs" to vivo's initSdk each
 * time onCreate runs.
 */
package com.priletec.ads;

import static com.priletec.ads.AdControllerTest.logs;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KKApplicationTest {

    @Test
    public void startPassesTheStoredConsentToVivo() {
        // Robolectric creates this application and runs its onCreate before the test starts, so
        // consent is stored only after one initSdk call has already happened.
        KKApplication application = (KKApplication) RuntimeEnvironment.getApplication();
        application.getSharedPreferences("game_prefs", Context.MODE_PRIVATE).edit().putBoolean("has_show_permission", true).commit();
        application.onCreate();

        // The first line comes from the start-up run, before consent was stored, so it shows
        // passPrivacy=false. The second comes from the explicit onCreate, so it shows true.
        assertEquals(List.of("initSdk appId=YOUR_VIVO_APP_ID debug=false passPrivacy=false",
                "initSdk appId=YOUR_VIVO_APP_ID debug=false passPrivacy=true"), logs("VivoUnionSDK"));
    }
}
