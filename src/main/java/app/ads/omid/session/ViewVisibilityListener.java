/*
 * Declares callbacks for a view being shown and being hidden.
 */
package app.ads.omid.session;

import android.view.View;

public interface ViewVisibilityListener {

    void onViewShown(View view);

    void onViewHidden(View view);

}
