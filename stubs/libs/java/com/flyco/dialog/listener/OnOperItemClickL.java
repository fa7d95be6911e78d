// Stand-in for FlycoDialog's OnOperItemClickL (com.flyco.dialog.listener), which is not served
// here: called when an item of an ActionSheetDialog is tapped.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
