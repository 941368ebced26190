/*
 * Holds a label, a detail text and a list of items; the constructor ignores its argument.
 */
package com.nhncorp.mobilesec.litmus;

import java.util.ArrayList;
import java.util.List;

final class GameCheatInfo {
  String label;
  String detail;
  List items = new ArrayList();

  GameCheatInfo(CheckGameCheatClass checker) {
  }
}
