// Stand-in for the Bluestack (MNG) mediation SDK's native ad container; not the vendor's code.
package com.mngads.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class MAdvertiseNativeContainer extends FrameLayout {
    public MAdvertiseNativeContainer(Context context) {
        super(context);
    }

    public void resetContainer() {
        removeAllViews();
    }

    public void addSubParent(View view) {
        addView(view);
    }

    public View adChoice;
    public int adChoicePosition;

    /** Adds the network's ad choices badge at the host's position. */
    public void addAdChoice(View view, int position) {
        adChoice = view;
        adChoicePosition = position;
        addView(view);
    }
}
