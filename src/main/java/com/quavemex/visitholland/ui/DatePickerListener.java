/*
 * Callback through which DatePickerFragment hands its picked range to the host activity.
 */
package com.quavemex.visitholland.ui;

public interface DatePickerListener {
    void onRangeSelected(Long startMillis, Long endMillis, boolean isNextYear);
}
