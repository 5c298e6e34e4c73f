// Stand-in for the Bluestack (MNG) SDK's activity that hosts a full-screen native ad.
package com.mngads.sdk.nativead;

import android.app.Activity;

public class MNGNativeAdActivity extends Activity {
}
