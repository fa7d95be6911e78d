// Stand-in for FlycoDialog's OnBtnClickL (com.flyco.dialog.listener), which is not served here:
// called when a button of a NormalDialog is tapped.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
