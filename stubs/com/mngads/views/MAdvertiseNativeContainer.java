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
}
