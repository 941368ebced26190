/*
 * Runs CheckGameCheat every intervalSeconds and posts each non-null Bundle to the handler as a
 * message with what 2, until CheckGameCheatClass.stopRequested is set.
 */
package com.nhncorp.mobilesec.litmus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class GameCheatPoller implements Runnable {
  private CheckGameCheatClass checker;
  private final Handler handler;
  private final int intervalSeconds;

  GameCheatPoller(CheckGameCheatClass checker, Handler handler, int intervalSeconds) {
    this.checker = checker;
    this.handler = handler;
    this.intervalSeconds = intervalSeconds;
  }

  @Override
  public final void run() {
    // Clearing the flag here discards a stop requested before this thread started.
    CheckGameCheatClass.stopRequested = false;
    while (!CheckGameCheatClass.stopRequested) {
      Bundle output = checker.CheckGameCheat();
      if (output != null) {
        Message msg = new Message();
        msg.what = 2;
        msg.setData(output);
        this.handler.sendMessage(msg);
      }

      try {
        Thread.sleep(this.intervalSeconds * 1000);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }
}
