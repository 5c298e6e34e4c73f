/*
 * Holds the details of one ad for debugging and turns them into a text block. The block lists the
 * placement, the preferences rendered as JSON and free-form info, plus the frame size in dp when a
 * frame is set, and ends with a line of asterisks. ShakeDetector keeps these in a queue that it
 * hands to its debug popup.
 */
package app.ads;

import android.content.Context;

import com.mngads.util.MNGFrame;
import com.mngads.util.MNGPreference;

public class AdDebugInfo {
    public MNGPreference preferences;
    public String placement, info;
    public MNGFrame frame;
    public Context context;

    public AdDebugInfo(String placement, MNGPreference preferences, String info, MNGFrame frame, Context context) {
        this.placement = placement;
        this.preferences = preferences;
        this.info = info;
        this.frame = frame;
        this.context = context;
    }

    @Override
    public String toString() {
        String preference = "null";
        if (preferences != null) {

            // Building the JSON needs the stored context; a null preferences object prints the
            // text null instead.
            preference = preferences.getJson(context).toString();

        }
        if (frame != null)

            return "" + "\n" + " placement: " + placement + "\n\n" + "preferences : " + preference + "\n\n" + info + "\nSize = width : " + frame.getWidth() + " dp, height : " + frame.getHeight() + " dp\n" + "**********\n";

        else

            return "" + "\n placement : " + placement + "\n\n" + "preferences : " + preference + "\n\n" + info + "\n**********\n";

    }
}
