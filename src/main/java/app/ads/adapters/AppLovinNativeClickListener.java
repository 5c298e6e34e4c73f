/*
 * Forwards each click on the view it is set on to the adapter, whose click listener hears it when
 * one is set.
 */
package app.ads.adapters;

import android.view.View;

/**
 * Reports a click on the native call-to-action.
 */
public class AppLovinNativeClickListener implements View.OnClickListener {

    public final AppLovinAdapter adapter;

    public AppLovinNativeClickListener(AppLovinAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.onAdClicked();
    }
}
