/*
 * Runs CheckRoot every intervalSeconds and sends an empty message with what 1 each time it reports
 * rooting, until CheckRootClass.stopRequested is set.
 */
package com.nhncorp.mobilesec.litmus;

import android.os.Handler;

final class RootCheckTask implements Runnable {
  private CheckRootClass checker;
  private final Handler handler;
  private final int intervalSeconds;

  RootCheckTask(CheckRootClass checker, Handler handler, int intervalSeconds) {
    this.checker = checker;
    this.handler = handler;
    this.intervalSeconds = intervalSeconds;
  }

  @Override
  public final void run() {
    try {
      while (true) {
        if (CheckRootClass.stopRequested) {
          break;
        }
        if (this.checker.CheckRoot()) {
          this.handler.sendEmptyMessage(1);
        }

        Thread.sleep(this.intervalSeconds * 1000);
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }
}
