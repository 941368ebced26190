/*
 * Shows a promotion web page inside the SDK UI and routes the links tapped on it. onCreate reads
 * the title, orientation and URL parameters from the view's UI URI, clears the web view's stored
 * state, turns off zoom for pages on the CGP server, and loads the URL. Every navigation passes
 * through shouldOverrideUrlLoading: http-like schemes stay in the web view, hsplsp links are
 * dispatched by host in processHsplsp, and any other scheme is handed to the system as an
 * ACTION_VIEW intent. launchApp reads the promoted game number from the cached CGP response and
 * launches that game once it has loaded asynchronously.
 */
package com.ixrorio.hsp.ui.view.cgp;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.ixrorio.hsp.HSPGame;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.cgp.core.CGPService;
import com.ixrorio.hsp.cgp.response.CGPData;
import com.ixrorio.hsp.cgp.response.CGPResponse;
import com.ixrorio.hsp.cgp.response.CGPServerInfo;
import com.ixrorio.hsp.ui.DeviceController;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.ui.view.HSPWebView;
import com.ixrorio.hsp.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PromotionWebView extends HSPWebView 
{
	private final String TAG = "PromotionWebView";
	
	public PromotionWebView(HSPUiUri hspUri) 
	{
		super(hspUri);
	}
	
	@Override
	protected void onCreate()
	{
		super.onCreate();
		try
		{
			HSPUiUri hspUri = getUiUri();
			
			String cgpTitle = hspUri.getParameter("_title");
			String screenOrientation = hspUri.getParameter("_orientation");
			
			setTitle(cgpTitle);
			setScreenOrientation(screenOrientation);
			
			// Clearing runs before loadUrl, so the page opens with no back history, form data or
			// cached resources from earlier loads.
			setWebView();
			
			String webUrl = hspUri.getParameter("webUrl");
			CGPServerInfo serverInfo = CGPService.getInstance().getCgpServerInfo();
			// The prefix check is against the CGP server's base URL, so pages from other hosts
			// keep the default zoom setting.
			if(serverInfo != null && webUrl.startsWith(serverInfo.getCgpWasUrl())){
				mWebView.getSettings().setSupportZoom(false);
			}
			mWebView.loadUrl(webUrl);
		}catch(Exception e)
		{
			
		}
	}
	
	private void setWebView()
	{
		mWebView.clearHistory();
		mWebView.clearFormData();
		mWebView.clearCache(true);
	}
	
	@Override
	protected void onReceivedTitle(WebView view, String title) {
		// not display title of web contents to toolbar.
	}
	
	@Override
	protected boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		try{
			Uri customUri = Uri.parse(url);
			
			if(customUri != null){
				String command = customUri.getHost();
				// getScheme returns null for a URL without a scheme, so toLowerCase throws and the
				// catch below returns false, leaving the load to the web view.
				String scheme = customUri.getScheme().toLowerCase();
				Log.d(TAG, "Scheme : "+ scheme + ", Command : " + command + ", Query : " + customUri.getQuery() + ", EncodedQuery : " + customUri.getEncodedQuery());		
				
				// This uses contains rather than equals, so both "http" and "https" match here,
				// along with any scheme that contains that text.
				if(scheme.contains("http"))
				{
					return super.shouldOverrideUrlLoading(view, url);
				}
				else if(scheme.contains("hsplsp"))
				{
					return processHsplsp(view, url, command);
				}
				else
				{
					// A link with a scheme such as market: or tel: reaches this branch and is
					// opened by whichever app handles it. Returning true stops the web view from
					// trying to load it.
					Intent intent = new Intent(Intent.ACTION_VIEW, customUri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ResourceUtil.getActivity().startActivity(intent);
					return true;
				}
			}
		}catch(Exception e){
			Log.e(TAG, "shouldOverrideUrlLoading exception.", e);
		}
		return false;
	}
	
	@SuppressWarnings("unused")
	public boolean processHsplsp(WebView view, String url, String command) throws Exception
	{
		if(command.equals("launchStore")){
			CGPService.getInstance().launchStore();
			HSPUiLauncher.getInstance().closeAllView();
		}else if(command.equals("launchApp")){
			launchApp();
			HSPUiLauncher.getInstance().closeAllView();
		}else if(command.equals("closeWindow")){
			HSPUiLauncher.getInstance().closeAllView();
		}else if(command.equals("sendTitle")){
		}else{
			return super.shouldOverrideUrlLoading(view, url);
		}
		return true;
	}
	
	/**
	 * "1" locks landscape and "2" locks portrait. Any other value leaves the orientation
	 * unchanged.
	 */
	private void setScreenOrientation(String screenOrientation)
	{
		if(screenOrientation.equals("1"))
		{
			DeviceController.lockOrientation(DeviceController.ORIENTATION_LANDSCAPE);
		}
		else if(screenOrientation.equals("2"))
		{
			DeviceController.lockOrientation(DeviceController.ORIENTATION_PORTRAIT);
		}
	}
	
	/**
	 * Throws when no CGP response or promotion is cached. Otherwise loading finishes later in the
	 * callback, which launches only the first game from a successful result, passing
	 * "cgp_promotion_execute". Failures are only logged.
	 */
	private void launchApp() throws Exception
	{
		CGPResponse cgpResponse = CGPService.getInstance().getCgpResponse();
		
		if(cgpResponse == null)
		{
			throw new Exception("launchApp : cgpResponse is null.");
		}
		
		CGPData promotion = cgpResponse.getPromotionInfo();
		if(promotion == null)
		{
			throw new Exception("launchApp : promotion is null.");
		}
		
		List<Integer> gameNoList = new ArrayList<Integer>();
		// loadGames takes a list, so the single promoted game number is wrapped in one.
		gameNoList.add(promotion.getPromotionGameNo());
		HSPGame.loadGames(gameNoList, new HSPGame.HSPLoadGamesCB(){
			@Override
			public void onGamesLoad(List<HSPGame> games, HSPResult result) 
			{
				if(result == null || !result.isSuccess())
				{
					Log.e(TAG, "loadGames Fail. ");			
				}
				else
				{
					if(games != null && games.size() > 0){
						HSPGame game = games.get(0);
						if(game != null)
						{
							Log.d(TAG, game.toString());
							game.launchApp("cgp_promotion_execute");
						}
					}
				}	
			}
		});
	}
	
}
