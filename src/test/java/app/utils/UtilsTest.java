/*
 * Calls each Utils helper with small fixed inputs and checks the exact result, including in-place
 * changes to the arguments. It also checks what is printed, how null lists are treated, and the
 * names written for a view and a fragment.
 */
package app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Utils' builder and arithmetic helpers give what their comments say. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void buildersAndArithmeticFollowTheirComments() {
        StringBuilder sb = new StringBuilder("x");
        // The builder is changed in place, and the same text is returned.
        assertEquals("x7s", Utils.appendInt(sb, 7, "s"));
        assertEquals("x7s", sb.toString());
        assertEquals(6, Utils.getLengthWithOffset(null, 2));
        // The first argument does not appear in the output, which is built only from the mixed
        // values after it.
        assertEquals("a1b2", Utils.newBuilderFromMixed(99, "a", 1, "b", 2).toString());
        assertEquals("b5", Utils.concatIntStringInt(3, "b", 5));
        assertEquals(200, Utils.hashCodeMix("a", 3, 2));
        assertEquals(11f, Utils.scaleWithOffset(5, 1, 2, 3), 0f);
        assertEquals(15, Utils.minOfScaledSum(2, 3, 4, 15));
        assertEquals(11, Utils.scaleIntsWithOffset(7, 3, 2, 1));
        assertEquals(2000, Utils.makeTimeoutValue(TimeUnit.SECONDS, 2, "t").millis);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder filled = new StringBuilder("p");
        // The output and the passed builder both hold "pqr", while the returned builder is empty,
        // so the returned builder is a different object.
        assertEquals(0, Utils.printAndReset(filled, "q", "r", new PrintStream(out)).length());
        assertEquals("pqr", out.toString());
        assertEquals("pqr", filled.toString());

        HashMap map = new HashMap();
        // With "k" passed twice, the test expects 2.0 under it, stored as a Double.
        Utils.putThreeDoubles(1, map, "k", 2, "k", 3, "j");
        assertEquals(2.0, map.get("k"));

        List target = new ArrayList();
        // A null source list is skipped, and a non-null one is appended in order.
        Utils.addAllIfNotNull(new ArrayList(), target, null);
        Utils.addAllIfNotNull(new ArrayList(), target, Arrays.asList(1, 2));
        assertEquals(Arrays.asList(1, 2), target);
        try {
            // A null first argument throws NullPointerException even when the source is null.
            Utils.addAllIfNotNull(null, target, null);
            // Reached only if no exception was thrown, which fails the test.
            assertTrue(false);
        } catch (NullPointerException expected) {
        }

        // A real activity context is needed to construct the RecyclerView.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String view = Utils.appendViewName(new RecyclerView(activity), new StringBuilder("v:"));
        // The string is passed as the message so a failure shows what was produced.
        assertTrue(view, view.startsWith("v:") && view.contains("RecyclerView"));
        String fragment = Utils.concatFragment("a", new Fragment(), "b");
        assertTrue(fragment, fragment.startsWith("a") && fragment.endsWith("b") && fragment.contains("Fragment"));
    }
}
