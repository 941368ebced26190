package com.ixrorio.hsp.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.ixrorio.hsp.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Alert 메시지와 Progress 다이얼로그를 관리하는 클래스
 *
 */
public final class DialogManager {
  /**
   * Log tag shared by every message from this class.
   */
  private static final String TAG = "DialogManager";

  /**
   * Default progress timeout in milliseconds (10 s), used when showProgressDialog gets a timeOut
   * of 0.
   */
  private static final long PROGRESS_TIMER_DELAY_TIME = 10000;

  /**
   * One static monitor guards both dialog references, the nesting count and the timer, on the UI
   * thread and on the timer thread alike.
   */
  private static final Object lock = new Object[0];
  
  /**
   * Only the most recent alert is tracked; closeAlertDialog dismisses just this one.
   */
  private static AlertDialog mAlertDialog;
  private static ProgressDialog mProgressDialog;

  /**
   * Fallback button listener used when a caller passes no listener, so the button still dismisses
   * the dialog.
   */
  private static class DummyListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int which) {
      synchronized (lock) {
        try {
          dialog.dismiss();
        } catch (Exception e) {
          // ignore
        }
      }
    }
  }
  private static final DialogInterface.OnClickListener dummyListener = new DummyListener();
  
  /**
   * Runs on the Timer's own thread, not the UI thread, and closes every nested progress dialog at
   * once, whatever the count.
   */
  private static class ProgressTimerTask extends TimerTask {
    @Override
    public void run() {
      synchronized (lock) {
        Log.d(TAG, "ProgressTimerTask.run(): " + progressDialogCount);
        // Cleared before closing so closeAllProgressDialog does not cancel the timer that is
        // running this task.
        progressTimer = null;
        closeAllProgressDialog();
      }
    }
  }
  private static Timer progressTimer  = null;
  /**
   * Nesting depth of showProgressDialog calls; each show adds one and only the last close actually
   * dismisses.
   */
  private static int progressDialogCount = 0;
  
  private DialogManager() {}

  /**
   * Alert 메시지와 Progress다아얼로그를 닫는다. 
   */
  public static void closeDialog() {
    // Progress dialogs close right away on the calling thread, while the alert close is posted to
    // the UI thread.
    closeAllProgressDialog();
    closeAlertDialog();
  }

  /**
   * Progress 다아얼로그를 한개 닫는다.
   */
  public static void closeProgressDialog() {
    UiThreadUtil.runOnUiThread(new Runnable() {
      public void run() {
        synchronized (lock) {
          // progress dialog count가 1보다 크면 이중으로 보여지고 있는 상태이므로
          // 지금 Dialog만 감추고 아니면 전부 닫는다.
          Log.v(TAG, "closeProgressDialog() START: " + progressDialogCount);
          // With nested shows, e.g. count 3, a close only drops it to 2 and the shared dialog
          // stays up.
          if (progressDialogCount > 1) {
            progressDialogCount--;
          } else {
            closeAllProgressDialog();
          }
          Log.v(TAG, "closeProgressDialog() END: " + progressDialogCount);
        }
      }
    });
  }

  /**
   * 모든 Progress 다이얼로그를 닫는다.
   */
  public static void closeAllProgressDialog() {
    synchronized (lock) {
      Log.v(TAG, "closeAllProgressDialog() START: " + progressDialogCount);
      if (mProgressDialog != null && mProgressDialog.isShowing() == true) {
        Log.v(TAG, "closeAllProgressDialog() : close progress dialog");
        try {
          mProgressDialog.dismiss();
        } catch (Exception e) {
          // ignore, if finished activity
        }
      }
      // Cleared even when dismiss failed, so the next show builds a new dialog.
      mProgressDialog = null;
      progressDialogCount = 0;
      if (progressTimer != null) {
        progressTimer.cancel();
        progressTimer = null;
      }
      Log.v(TAG, "closeAllProgressDialog() END: " + progressDialogCount);
    }
  }

  /**
   * 모든 Alert 다아얼로그를 닫는다.
   */
  public static void closeAlertDialog() {
    UiThreadUtil.runOnUiThread(new Runnable() {
      public void run() {
        synchronized (lock) {
          Log.v(TAG, "closeAlertDialog() START");
          if (mAlertDialog != null && mAlertDialog.isShowing() == true) {
            Log.v(TAG, "closeAlertDialog() : close alser dialog");
            try {
              mAlertDialog.dismiss();
            } catch (Exception e) {
              // ignore, if finished activity
            }
          }
          mAlertDialog = null;
          Log.v(TAG, "closeAlertDialog() END");
        }
      }
    });
  }
  
  /**
   * Progress 다이얼로그를 보여준다.
   *
   */
  public static void showProgressDialog() {
    showProgressDialog(null, ResourceUtil.getString("hsp.common.progress.message"), true);
  }
  
  /**
   * Progress 다이얼로그를 보여준다.
   *
   * @param cancelable 닫아질수 있느냐 여부
   */
  public static void showProgressDialog(boolean cancelable) {
    showProgressDialog(null, ResourceUtil.getString("hsp.common.progress.message"), cancelable);
  }
  
  /**
   * Progress 다이얼로그를 보여준다.
   *
   * @param title message의 제목
   * @param message 보여줄 메시지
   */
  public static void showProgressDialog(String title, String message) {
    showProgressDialog(title, message, true);
  }
  
  /**
   * Progress 다이얼로그를 보여준다.
   *
   * @param title message의 제목
   * @param message 보여줄 메시지
   * @param cancelable 닫아질수 있는지 여부
   */
  public static void showProgressDialog(final String title, final String message, final boolean cancelable) {
    showProgressDialog(title, message, cancelable, 0);
  }
  
  /**
   * Progress 다이얼로그를 보여준다.
   *
   * @param title message의 제목
   * @param message 보여줄 메시지
   * @param cancelable 닫아질수 있는지 여부
   */
  public static void showProgressDialog(final String title, final String message, final boolean cancelable, final long timeOut) {
    UiThreadUtil.runOnUiThread(new Runnable() {
      public void run() {
        synchronized (lock) {
          Log.v(TAG, "showProgressDialog() START: " + progressDialogCount);
          if (HSPUiLauncher.getInstance().isFinishing()) {
            Log.v(TAG, "HSP Activity is finishing");
            return;
          }
          // Counted even when no dialog ends up shown, below, so every show still needs a matching
          // close.
          progressDialogCount++;
          
          // AlertDialog가 이미 보여지고 있으면 skip
          if (mAlertDialog != null && mAlertDialog.isShowing()) {
            Log.v(TAG, "showProgressDialog() END: " + progressDialogCount);
            return;
          }
          
          // Reset Progress Timer
          if (progressTimer != null) progressTimer.cancel();
          progressTimer = new Timer();
          if (timeOut == 0) {
            progressTimer.schedule(new ProgressTimerTask(), PROGRESS_TIMER_DELAY_TIME);
          } else {
            progressTimer.schedule(new ProgressTimerTask(), timeOut);
          }
          
          // Progress Dialog가 이미 보여지고 있으면 skip
          if (mProgressDialog == null || mProgressDialog.isShowing() == false) {
            Activity activity = ResourceUtil.getActivity();
            // Without an activity the count and timer still advance, but nothing is shown.
            if (activity != null) {
              mProgressDialog = new ProgressDialog(activity);
              if (title != null) mProgressDialog.setTitle(title);
              if (message != null) mProgressDialog.setMessage(message);
              mProgressDialog.setCancelable(cancelable);
              try {
                mProgressDialog.show();
              } catch (Exception e) {
                // ignore, if finished activity
              }
            }
          }
          Log.v(TAG, "showProgressDialog() END: " + progressDialogCount);
        }
      }
    });
  }
  
  /**
   * AlertDialog를 보여준다.
   * 
   * @param builder AlertDialog Builder
   */
  public static void showAlertDialog(final Builder builder) {
    UiThreadUtil.runOnUiThread(new Runnable() {
      public void run() {
        synchronized (lock) {
          Log.v(TAG, "showAlertDialog()");
          if (HSPUiLauncher.getInstance().isFinishing()) {
            Log.v(TAG, "HSP Activity is finishing");
            return;
          }
          try {
            // Replaces the tracked alert without dismissing one that is already showing.
            mAlertDialog = builder.show();
          } catch (Exception e) {
            // ignore, if finished activity
          }
          Log.v(TAG, "showAlertDialog() END");
        }
      }
    });
  }

  /**
   * 메시지와 OK 버튼을 가진 다이얼로그를 보여준다.
   * 
   * @param message 보여줄 메시지
   * @param okListener OK버튼을 누를때 반응하는 리스너
   */
  public static void showAlertDialogWithOkButton(String message,
      DialogInterface.OnClickListener okListener) {
    showAlertDialogWithOkButton(null, message, null, okListener);
  }
  
  /**
   * 메시지와 OK 버튼을 가진 다이얼로그를 보여준다.
   * 
   * @param title message의 제목
   * @param message 보여줄 메시지
   * @param okListener OK버튼을 누를때 반응하는 리스너
   */
  public static void showAlertDialogWithOkButton(String title, String message,
      DialogInterface.OnClickListener okListener) {
    showAlertDialogWithOkButton(title, message, null, okListener);
  }
  
  /**
   * 메시지와 OK 버튼을 가진 다이얼로그를 보여준다.
   * 
   * @param title message의 제목
   * @param message 보여줄 메시지
   * @param buttonName 버튼의 이름 
   * @param okListener OK버튼을 누를때 반응하는 리스너
   */
  public static void showAlertDialogWithOkButton(final String title, final String message,
      final String buttonName, final DialogInterface.OnClickListener okListener) {
    // The check and the dialog build run on the calling thread under the lock; only show() is
    // posted to the UI thread.
    synchronized (lock) {
      Log.v(TAG, "showAlertDialogWithOkButton()");
      if (HSPUiLauncher.getInstance().isFinishing()) {
        Log.v(TAG, "HSP Activity is finishing");
        return;
      }

      // Closes any progress dialog and the current alert before building the new one.
      closeDialog();

      Activity activity = ResourceUtil.getActivity();
      if (activity == null) return;

      final Builder builder = new Builder(activity);
      if (title != null) builder.setTitle(title);
      builder.setMessage(message);
      DialogInterface.OnClickListener listener = (okListener == null) ? dummyListener : okListener;
      builder.setPositiveButton(
          (buttonName == null) ? ResourceUtil.getString("hsp.common.alert.positive.button") : buttonName,
          listener);
      // Cannot be dismissed with the back key; only the button closes it.
      builder.setCancelable(false);
      UiThreadUtil.runOnUiThread(new Runnable() {
        public void run() {
          synchronized (lock) {
            try {
              mAlertDialog = builder.show();
            } catch (Exception e) {
              // ignore, if finished activity
            }
          }
        }
      });
    }
  }
  
  /**
   * 메시지와 OK Cancel 버튼을 가진 다이얼로그를 보여준다.
   * 
   * @param message 보여줄 메시지
   * @param okListener OK버튼을 누를때 반응하는 리스너
   * @param cancelListener Cancel버튼을 누를때 반응하는 리스너
   */
  public static void showAlertDialogWithOkCancelButton(String message,
      DialogInterface.OnClickListener okListener,
      DialogInterface.OnClickListener cancelListener) {
    showAlertDialogWithOkCancelButton(null, message, null, okListener, null, cancelListener);
  }
  
  /**
   * 메시지와 OK Cancel 버튼을 가진 다이얼로그를 보여준다.
   * 
   * @param title message의 제목
   * @param message 보여줄 메시지
   * @param okListener OK버튼을 누를때 반응하는 리스너
   * @param cancelListener Cancel버튼을 누를때 반응하는 리스너
   */
  public static void showAlertDialogWithOkCancelButton(String title, String message,
      DialogInterface.OnClickListener okListener,
      DialogInterface.OnClickListener cancelListener) {
    showAlertDialogWithOkCancelButton(title, message, null, okListener, null, cancelListener);
  }
  
  /**
   * 메시지와 OK Cancel 버튼을 가진 다이얼로그를 보여준다.
   * 
   * @param message 보여줄 메시지
   * @param okListener OK버튼을 누를때 반응하는 리스너
   * @param cancelListener Cancel버튼을 누를때 반응하는 리스너
   */
  public static void showAlertDialogWithOkCancelButton(String message,
      String okButtonMessage, DialogInterface.OnClickListener okListener,
      String cancelButtonMessage, DialogInterface.OnClickListener cancelListener) {
    showAlertDialogWithOkCancelButton(null, message, okButtonMessage,
        okListener, cancelButtonMessage, cancelListener);
  }
  
  /**
   * 메시지와 OK Cancel 버튼(이름을 변경시킬수 있는)을 가진 다이얼로그를 보여준다.
   * 
   * @param title message의 제목
   * @param message 보여줄 메시지
   * @param okButtonMessage OK 버튼에 보여줄 메시지
   * @param okListener OK버튼을 누를때 반응하는 리스너
   * @param cancelButtonMessage Cancel 버튼에 보여줄 메시지
   * @param cancelListener Cancel버튼을 누를때 반응하는 리스너
   */
  public static void showAlertDialogWithOkCancelButton(final String title,
      final String message, final String okButtonMessage, final DialogInterface.OnClickListener okListener, 
      final String cancelButtonMessage, final DialogInterface.OnClickListener cancelListener) {
    synchronized (lock) {
      Log.v(TAG, "showAlertDialogWithOkCancelButton()");
      if (HSPUiLauncher.getInstance().isFinishing()) {
        Log.v(TAG, "HSP Activity is finishing");
        return;
      }

      closeDialog();

      Activity activity = ResourceUtil.getActivity();
      if (activity == null) return;

      final Builder builder = new Builder(activity);
      // Cancelable with the back key only when no custom cancel label is given. Passing a label
      // makes the buttons the only way out.
      if (cancelButtonMessage == null) {
        builder.setCancelable(true);
      } else {
        builder.setCancelable(false);
      }

      if (title != null) builder.setTitle(title);
      builder.setMessage(message);

      DialogInterface.OnClickListener okAlertListener = (okListener == null) ? dummyListener : okListener;
      DialogInterface.OnClickListener cancelAlertListener = (cancelListener == null) ? dummyListener : cancelListener;
      String okMessage = (okButtonMessage == null) ? ResourceUtil.getString("hsp.common.alert.positive.button") : okButtonMessage;
      String cancelMessage = (cancelButtonMessage == null) ? ResourceUtil.getString("hsp.common.alert.negative.button") : cancelButtonMessage;
      builder.setPositiveButton(okMessage, okAlertListener);
      builder.setNegativeButton(cancelMessage, cancelAlertListener);
      
      UiThreadUtil.runOnUiThread(new Runnable() {
        public void run() {
          synchronized (lock) {
            try {
              mAlertDialog = builder.show();
            } catch (Exception e) {
              // ignore, if finished activity
            }
          }
        }
      });
    }
  }
}
