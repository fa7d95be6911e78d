/*
 * Builds, without showing, the app's two AlertDialog forms: an item list with a cancel button, and
 * a message with an OK button; callers call show() on the returned builder.
 */
package cn.selvetro.xlzongheng.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 对话框工具
 */
public class DialogHelp {

    /**
     * 列表选择对话框，点击项的下标交给 onClickListener
     */
    public static AlertDialog.Builder getSelectDialog(Context context, String[] arrays,
                                                      DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(arrays, onClickListener);
        // A null listener still closes the dialog when tapped; tapping an item also closes it
        // after onClickListener receives the item's index.
        builder.setPositiveButton("取消", null);
        return builder;
    }

    /**
     * 只有“确定”按钮的消息对话框
     */
    public static AlertDialog.Builder getMessageDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton("确定", null);
        return builder;
    }
}
