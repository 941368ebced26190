/*
 * Stand-in for the password activity of the T store in-app purchase library (IAPLib),
 * named in the AndroidManifest; it does nothing.
 */
package com.feelingk.iap;

import android.app.Activity;

public class PwdActivity extends Activity {
}
