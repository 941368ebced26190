/*
 * Stand-in for the LINE SDK's LineAuthCompleteActivity (jp.quatenex.line.android.sdk), not to be had: the activity
 * the LINE app returns to (scheme "HSPLINE.<gameID>", declared in the manifest). The stand-in's login does not go
 * through the LINE app, so it only closes.
 */
package jp.quatenex.line.android.sdk;

import android.app.Activity;
import android.os.Bundle;

public class LineAuthCompleteActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
