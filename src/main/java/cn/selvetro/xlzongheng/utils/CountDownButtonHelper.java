/*
 * Drives a resend-code countdown on a TextView. init disables the view and start runs the timer,
 * and each tick shows the seconds left in grey. When time runs out, the view is re-enabled with
 * lastString in green and the optional listener is told. failure stops the countdown early with
 * the same end state and the text "重新发送".
 */
package cn.selvetro.xlzongheng.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

public class CountDownButtonHelper {
    private CountDownTimer countDownTimer;
    private TextView textView;
    private OnFinishListener listener;

    public CountDownButtonHelper(TextView textView, final String defaultString, final String lastString, int max, int interval) {
        this.textView = textView;
        countDownTimer = new CountDownTimer(max * 1000, interval * 1000 -10) {
            @Override
            public void onTick(long l) {
                // Adding 15 ms before the integer division makes a remaining time just under a
                // whole second read as that second. For example, max 60 and interval 1 give a
                // first tick near 59990 ms, shown as (59990+15)/1000 = 60.
                textView.setText(defaultString + "(" + (l + 15) / 1000 + "秒)");
                textView.setTextColor(Color.rgb(147, 147, 147));
                Log.d("CountDownButtonHelper", "time = " + l + " text = " +  (l + 15) / 1000);
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(lastString);
                textView.setTextColor(Color.rgb(114, 172, 55));
                if (listener != null) {
                    listener.finish();
                }
            }
        };
    }

    public void start() {
        countDownTimer.start();
    }

    public void init() {
        textView.setEnabled(false);
    }

    public void end() {
        textView.setEnabled(true);
    }

    public void failure(){
        textView.setEnabled(true);
        countDownTimer.cancel();
        textView.setText("重新发送");
        textView.setTextColor(Color.rgb(114, 172, 55));
        if (listener != null) {
            listener.finish();
        }
    }

    public void setOnFinishListener(OnFinishListener l) {
        listener = l;
    }

    public interface OnFinishListener {
        void finish();
    }
}
