/*
 * Checks AdsPrefers against a real preferences file: the first call and a repeat on the same day
 * both answer true, and a stored earlier day answers false.
 */
package com.priletec.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsPrefersTest {

    @Test
    public void firstDayEventOnlyOnTheDayOfTheFirstCall() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(AdsPrefers.onFirstDayEvent(context));
        assertTrue(AdsPrefers.onFirstDayEvent(context));

        // As if the first call had been made on an earlier day.
        context.getSharedPreferences("ads_prefers", Context.MODE_PRIVATE).edit().putString("first_day", "20000101").commit();
        assertFalse(AdsPrefers.onFirstDayEvent(context));
    }
}
