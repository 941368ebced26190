/*
 * One process read from /proc: pid, parent pid, uid text and truncated command name.
 */
package com.nhncorp.mobilesec.litmus;

public class pss {
  String uid;
  int pid;
  int ppid;
  String cmdline;
}
