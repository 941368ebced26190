/*
 * Base for top bar implementations: subclasses supply the reset, title and button operations that
 * MainViewContainer calls, and topBarPressed forwards a press to the launcher's current content
 * view.
 */
package com.ixrorio.hsp.ui;

import android.view.View;

public abstract class TopBarViewContainer extends BaseViewContainer {

	protected TopBarViewContainer() { }
	
	protected abstract void resetView();
	
	protected abstract String getTitle();
	
	protected abstract void setTitle(String title);
	
	protected abstract void setTopBarButtonView(View topBarButtonView);
	
	protected final void topBarPressed() {
		final HSPUiLauncher launcher = HSPUiLauncher.getInstance();
    	final MainViewContainer mainView = launcher.getMainViewContainer();
    	final ContentViewContainer contentView = mainView.getContentView();
		contentView.onTopBarPressed();
	}
}
