/*
 * Runs one unit of work on a background thread and retries it whenever it throws
 * RetriableException, sleeping for the delay carried by that exception between tries. Retrying
 * stops after the fifth retry, or as soon as no active network is found. The resulting code
 * (success, network failure, or failure after retries) is passed to the same work object's
 * workDone on the UI thread through onPostExecute. The retry count and result live in the task
 * instance, so each run needs a new worker.
 */
package jp.quatenex.android.npush.upgrade;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.SystemClock;

import jp.quatenex.android.npush.common.Logger;

public class NPushRetriableWorker extends AsyncTask<NPushRetriableWorker.Retriable, Integer, Integer>  {

	private static final int RETRY_MAX = 5;
	
	public static final int RESULT_SUCCESS = 0;
	public static final int RESULT_FAILED_NETWORK = 1;
	public static final int RESULT_FAILED_AFTER_RETRY = 2;
	
	/**
	 * doWork runs on the background thread and throws to signal a retriable failure. workDone
	 * receives one of the RESULT_ codes on the UI thread.
	 */
	public interface Retriable {
		public void doWork() throws RetriableException;
		public void workDone(int resultCode);
	}

	private Context mContext;
	private Retriable mCurrentWork;
	private int mRetryCnt = 0;
	private int mResultCode = RESULT_SUCCESS;


	public NPushRetriableWorker(Context context) {
		mContext = context;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Integer doInBackground(Retriable... params) {
		// Only the first argument is used; any later ones are ignored.
		mCurrentWork = params[0];
		
		doRetriableWork();
		
		return Integer.valueOf(mResultCode);
	}


	private void doRetriableWork()
	{
		try {
			Logger.d("NPushRetriableWorker doRetriableWork: trying to work...");
			mCurrentWork.doWork();
			Logger.d("NPushRetriableWorker doRetriableWork : work done!!");
			mResultCode = RESULT_SUCCESS;
		} catch (RetriableException e) {
			Logger.d("NPushRetriableWorker doRetriableWork : exception occured. try again.");
			// Retrying recurses back into doRetriableWork. The count is 1 after the first failure,
			// so with RETRY_MAX at 5, doWork runs at most six times, and a sixth failure gives
			// RESULT_FAILED_AFTER_RETRY.
			retryDelayed(e.getDelay());
		}
	}
	
	private void retryDelayed(long retryDelay) {
		mRetryCnt++;
		if(mRetryCnt > RETRY_MAX) {
			Logger.d("doRetriableWork : retrycnt exceeded. stop trying.");
			mResultCode = RESULT_FAILED_AFTER_RETRY;
		}
		else if (!isNetworkAvailable()) {
			Logger.d("NPushRetriableWorker : network not available. stop trying.");
			mResultCode = RESULT_FAILED_NETWORK;
		}
		else {
			Logger.d("NPushRetriableWorker : network is available. retry " + retryDelay + "ms later. (retrycnt:" + mRetryCnt + " of " + RETRY_MAX + ")");
			// Blocks the background thread, not the UI thread.
			SystemClock.sleep(retryDelay);
			doRetriableWork();
		}
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		mCurrentWork.workDone(result);
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		
		// Only checks that an active network exists; its connection state is not inspected.
		boolean ret = (activeNetworkInfo != null);
		return ret;
	}
	
	public static class RetriableException extends Exception {
		private static final long serialVersionUID = -4006488552654111312L;
		
		long mRetryDelay = 0;
		public RetriableException(long retryDelay) {
			mRetryDelay = retryDelay;
		}
		public long getDelay() {
			return mRetryDelay;
		}
	}

}
