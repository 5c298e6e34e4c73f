/*
 * Lazily created singleton that gates a popup ad. isCurrentPlacement compares an activity's class
 * name and a placement with the stored ones. canShow requires that the state is not paused and
 * that more than 5000 ms have passed since lastShownTime.
 */
package app.ads;

import android.content.Context;

import com.mngads.MNGAdsFactory;

public class PopupState {

    public static PopupState getInstance() {
        if (instance == null) {
            return instance = new PopupState();
        }
        return instance;
    }

    public static PopupState instance;

    public boolean isCurrentPlacement(Context activity,String placement) {
        boolean current = false;

        // Returns false without touching the activity until both the factory and the class name
        // are set.
        if(adsFactory != null && className != null) {
            current = className.equals(activity.getClass().getName());

            if (current) {
                current = placement != null && placement.equals(this.placement);
            }
        }

        return current;
    }
    public boolean paused = false;
    public MNGAdsFactory adsFactory;
    public String className;
    public String placement;
    public boolean canShow() {
        return !paused && System.currentTimeMillis() - lastShownTime > 5000;
    }
    public long lastShownTime;

    public boolean enabled = true;
}
