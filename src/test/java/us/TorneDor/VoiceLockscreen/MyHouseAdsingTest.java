/*
 * Checks MyHouseAdsing against the built-in ad tables of Opening. With a full set of extras the
 * screen shows the ad's title and description. A click on bbb starts a store intent and a click on
 * werweerw finishes the screen. Starting it with no extras, or with a package but no pictures,
 * makes it finish straight away.
 */
package us.TorneDor.VoiceLockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyHouseAdsingTest {

    @Test
    public void showsTheBuiltInAdAndInstallOpensTheStore() {
        // Every extra comes from index 0 of Opening's parallel arrays, so the title, description,
        // icon and promo all belong to the same ad.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyHouseAdsing.class)
                .putExtra("package", Opening.ads_packages[0])
                .putExtra("title", Opening.ads_titles[0])
                .putExtra("description", Opening.ads_description[0])
                .putExtra("icon", Opening.ads_icons[0])
                .putExtra("promo", Opening.ads_promos[0]);
        MyHouseAdsing ad = Robolectric.buildActivity(MyHouseAdsing.class, intent).setup().get();

        assertEquals("Thermometer", ((TextView) ad.findViewById(R.id.title)).getText().toString());
        assertEquals(Opening.ads_description[0], ((TextView) ad.findViewById(R.id.thtdtht)).getText().toString());
        ad.findViewById(R.id.bbb).performClick();
        assertEquals("market://details?id=us.B3S.Thermometer", shadowOf(ad).getNextStartedActivity().getDataString());

        ad.findViewById(R.id.werweerw).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void finishesWithoutExtrasOrPictures() {
        // With no extras at all, the activity is already finishing once setup() returns.
        assertTrue(Robolectric.buildActivity(MyHouseAdsing.class).setup().get().isFinishing());

        // A "package" extra alone, with no "icon" or "promo", also makes the activity finish.
        Intent noPictures = new Intent(RuntimeEnvironment.getApplication(), MyHouseAdsing.class).putExtra("package", "a.b");
        assertTrue(Robolectric.buildActivity(MyHouseAdsing.class, noPictures).setup().get().isFinishing());
    }
}
