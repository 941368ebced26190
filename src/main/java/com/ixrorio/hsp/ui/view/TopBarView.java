/*
 * Top bar container built from the hsp_main_topbar layout. It has a title, a button slot, and a
 * close button kept in a separate layout. Views are found by tag, not by id. On resume, the title
 * is taken from the current view's URI. resetView puts the close button back into the slot, and
 * onClose recycles the bar's views.
 */
package com.ixrorio.hsp.ui.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrorio.hsp.core.HSPServiceDomain;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.ui.TopBarViewContainer;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.ViewRecycleUtil;

/**
 * HSP Top Bar View를 관리하기 위한 View
 */
public class TopBarView extends TopBarViewContainer {
	private static final String TAG = "TopbarView";
	
	private final ViewGroup mTopbarView;
	
	private final TextView mTopbarTextView;
	
	private final ViewGroup mTopbarButton;
	
	private final View mTopbarCloseButton;
	
    public TopBarView() {
		Log.v(TAG, "TopbarView()");
		
		// The title view and button slot are looked up in this layout by tag, so the layout must
		// carry those tags.
		mTopbarView = (ViewGroup)ResourceUtil.getLayout("hsp_main_topbar");
		
		mTopbarTextView = (TextView)mTopbarView.findViewWithTag("hsp.topbar.title");
		mTopbarTextView.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				topBarPressed();				
			}
		});
		
		mTopbarButton = (ViewGroup)mTopbarView.findViewWithTag("hsp.topbar.button");
		mTopbarCloseButton =  ResourceUtil.getLayout("hsp_main_topbar_closebutton");
		// If "_closecurrentview" is "true" in any letter case, only the current view closes;
		// otherwise every view closes. With no current view, the click does nothing.
		mTopbarCloseButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				HSPUiUri uri = HSPUiLauncher.getInstance().getCurrentView();
				if (uri != null) {
					String closecurrentview = uri.getParameter("_closecurrentview");
					if ("true".equalsIgnoreCase(closecurrentview)) {
						HSPUiLauncher.getInstance().closeCurrentView();
					} else {
						HSPUiLauncher.getInstance().closeAllView();						
					}
				}
			}
		});
		
		// Line games hide the logo and recolor the bottom line from a color resource.
		if (HSPServiceDomain.isLineGame()) {
			View logoView = mTopbarView.findViewWithTag("hsp.topbar.logo");
			logoView.setVisibility(View.GONE);
			View bottomLineView = mTopbarView.findViewWithTag("hsp.topbar.bottomline");
			bottomLineView.setBackgroundColor(ResourceUtil.getColor("hsp.topbar.bottomline.line"));
		}

		// Hands the built bar to the container. It must come after all lookups and listeners are
		// set up.
		setView(mTopbarView);
	}
    
    @Override
    protected void onResume() {
    	HSPUiUri uri = HSPUiLauncher.getInstance().getCurrentView();
    	if (uri != null) {
    		String title = uri.getParameter("_title");
    		// An explicit "_title" parameter wins. Otherwise the title is looked up as the string
    		// resource "hsp.title." + action. With neither, the current title is kept.
    		if (title != null) {
    			setTitle(title);
    		} else if (uri.getAction() != null){
    			String actionTitle = ResourceUtil.getString("hsp.title." + uri.getAction());
    			setTitle(actionTitle);
    		}
    	}    	
    }
    
    @Override
    protected void onClose() {
    	ViewRecycleUtil.recursiveRecycle(mTopbarView);
    }

    @Override
	protected void resetView() {
    	// Puts the stored close button back into the slot, replacing any custom button a view set.
    	setTopBarButtonView(mTopbarCloseButton);
	}

	@Override
	protected void setTitle(String title) {
		Log.v(TAG, "TopbarView() setTitle: "+title);
		
		mTopbarTextView.setText(title);
	}
	
	@Override
	protected String getTitle() {
		return mTopbarTextView.getText().toString();
	}

	@Override
	protected void setTopBarButtonView(View topbarButtonView) {
		// Clearing first keeps at most one view in the slot. It also detaches the close button
		// before it is re-added to the same parent.
		mTopbarButton.removeAllViews();
		mTopbarButton.addView(topbarButtonView);
	}	
}
