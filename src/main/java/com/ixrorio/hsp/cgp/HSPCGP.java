/*
 * Static entry points for promotion handling. Each one passes its arguments straight to the
 * CGPService singleton and returns its result unchanged.
 */
package com.ixrorio.hsp.cgp;

import android.app.Activity;
import android.content.Context;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.cgp.core.CGPService;
import com.ixrorio.hsp.cgp.model.PromotionInfo;
import com.ixrorio.hsp.cgp.model.PromotionState;

public class HSPCGP {

	/**
	 * Receives the outcome of checkPromotion: a result, a path token and the promotion state.
	 */
	public interface CheckPromotionCB {
		public void onCheckPromotion(HSPResult reason, Object pathToken,
				PromotionState state);
	}

	public static boolean checkPromotion(Context context,
			CheckPromotionCB callback) {
		return CGPService.getInstance().checkPromotion(context, callback);
	}

	public static PromotionInfo getPromotionInfo() {
		return CGPService.getInstance().getPromotionInfo();
	}

	public static boolean launchPromotion(Activity activity) {
		return CGPService.getInstance().launchPromotion(activity);
	}

	public static boolean completePromotion(Context context) {
		return CGPService.getInstance().completePromotion(context);
	}

}
