/*
 * Fills a table, indexed by StatusUtil.Status ordinal, with case numbers 1 to 5; statuses not
 * listed keep 0.
 */
package com.jalnotra.assistant.download;

import com.liulishuo.okdownload.StatusUtil;

// Maps okdownload task statuses to switch case indices.
public final class DownloadStatusMapping {
  /**
   * Sized to the enum's value count so any ordinal is a valid index; for example, RUNNING's slot
   * holds 3.
   */
  public static final int[] $EnumSwitchMapping$0 = new int[StatusUtil.Status.values().length];

  static {
    $EnumSwitchMapping$0[StatusUtil.Status.PENDING.ordinal()] = 1;
    $EnumSwitchMapping$0[StatusUtil.Status.UNKNOWN.ordinal()] = 2;
    $EnumSwitchMapping$0[StatusUtil.Status.RUNNING.ordinal()] = 3;
    $EnumSwitchMapping$0[StatusUtil.Status.IDLE.ordinal()] = 4;
    $EnumSwitchMapping$0[StatusUtil.Status.COMPLETED.ordinal()] = 5;
  }
}
