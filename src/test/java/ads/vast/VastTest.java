/*
 * Tests the value semantics of VastCompanionAd: equals, hashCode and toString over its six fields,
 * null fields, and comparison with a CompanionAdModel.
 */
package ads.vast;

import static org.junit.Assert.*;

import ads.sdk.model.CompanionAdModel;
import android.net.Uri;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VastTest {
    /**
     * Fills every compared field, so two calls give equal but distinct objects.
     */
    static VastCompanionAd ad() {
        VastCompanionAd ad = new VastCompanionAd();
        ad.width = 300;
        ad.height = 250;
        ad.destinationUri = Uri.parse("app://land");
        ad.nonVideoResource = new NonVideoResource("StaticResource", "app://img");
        ad.clickTrackers.add(new Tracker("app://click"));
        ad.eventTrackers.put("creativeView", Collections.singleton(new Tracker("app://view")));
        return ad;
    }

    @Test
    public void companionAdComparesHashesAndPrintsItsSixFields() {
        VastCompanionAd a = ad(), b = ad();
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals("VastCompanionAd{width=300, height=250, destinationUri=app://land, nonVideoResource="
                + "StaticResource:app://img, clickTrackers=[app://click], eventTrackers={creativeView=[app://view]}}",
                a.toString());
        // Changing only eventTrackers must break equality.
        b.eventTrackers.clear();
        assertNotEquals(a, b);
    }

    @Test
    public void nullFieldsEqualOnlyNullAndModelCompares() {
        // A CompanionAdModel is assignable to VastCompanionAd; with clickTrackers nulled on both,
        // the two defaults must compare equal.
        VastCompanionAd a = new VastCompanionAd(), model = new CompanionAdModel();
        a.clickTrackers = model.clickTrackers = null;
        assertEquals(a, model);
        assertEquals(a.hashCode(), model.hashCode());
        model.destinationUri = Uri.parse("app://land");
        // Checked in both directions so equals stays symmetric across the two classes.
        assertNotEquals(a, model);
        assertNotEquals(model, a);
    }
}
