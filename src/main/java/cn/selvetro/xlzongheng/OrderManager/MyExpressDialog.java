/*
 * Shows a shipping dialog for an order. The constructor inflates a layout, fills in the customer's
 * name, phone and address, and loads express company names from ExpressInfoUtil into a spinner. It
 * then displays that layout at once inside a separate AlertDialog built from the same context.
 * Both buttons close that AlertDialog rather than this Dialog instance, and choosing a spinner
 * entry only logs its position and id.
 */
package cn.selvetro.xlzongheng.OrderManager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.utils.ExpressInfoUtil;

import com.socks.library.KLog;

public class MyExpressDialog extends Dialog{
    private static String TAG=MyExpressDialog.class.getSimpleName();

            private Button btn_send;
            private Button btn_cancel;
            private int business_id;
            private int customer_id;
            private int order_id;
            private int express_id;
            private Spinner spinner_express;
            private ArrayAdapter<String> adapter;
            /**
             * This is the window actually on screen, and both button listeners dismiss it, so it
             * must be assigned before doWidgetListener runs.
             */
            private android.app.AlertDialog dialog;
             private android.app.AlertDialog.Builder builder;
             private Context mContext;
             private String name;
             private String tell;
             private String address;


    public MyExpressDialog(Context context, int express_id, int business_id, int customer_id, int order_id, String name, String tell, String address) {
        super(context);
        this.mContext = context;
        this.express_id = express_id;
        this.business_id = business_id;
        this.customer_id = customer_id;
        this.order_id = order_id;
        this.name = name;
        this.tell = tell;
        this.address = address;

        // Views are looked up in this inflated tree rather than through this Dialog's own
        // findViewById, because the tree is handed to the AlertDialog below and never to
        // setContentView.
        View contentView= View.inflate(mContext, R.layout.order_send_alterdialog,null);
               btn_send = (Button) contentView.findViewById(R.id.order_send_alter_btn_send);
            btn_cancel = (Button) contentView.findViewById(R.id.order_send_alter_btn_cancel);
            TextView tv_name = (TextView) contentView.findViewById(R.id.dialog_name);
            TextView tv_tell = (TextView) contentView.findViewById(R.id.dialog_tell);
            TextView tv_address = (TextView) contentView.findViewById(R.id.dialog_address);
            tv_name.setText("客户姓名: " + name);
            tv_tell.setText("联系电话: " + tell);
            tv_address.setText("收获地址" + address);
            spinner_express = (Spinner) contentView.findViewById(R.id.order_send_alter_spinner);

        // Each spinner row is one string from ExpressInfoUtil.getExpressBean(), so a spinner
        // position is an index into that list.
        adapter = new ArrayAdapter<String>(mContext,android.R.layout.simple_spinner_item, ExpressInfoUtil.getExpressBean());
       //设置adapter下拉样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_express.setAdapter(adapter);


        builder = new android.app.AlertDialog.Builder(mContext);
         builder.setView(contentView);
         // show() creates and displays the AlertDialog immediately, so constructing this object
         // puts the dialog on screen; this class never calls show on the outer Dialog.
         dialog = builder.show();

        // Runs after dialog has been assigned, so the listeners' dismiss calls have a target.
        doWidgetListener();
    }

    private void doWidgetListener() {
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       dialog.dismiss();
                    }
                });

spinner_express.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Sets the spinner visible on every selection. For an ArrayAdapter the id equals the
        // position, so both log lines print the same number, for example 2 for the third company.
        parent.setVisibility(View.VISIBLE);
        KLog.e(TAG,"spinner_express选择onItemSelected下标为-------->>>"+position);
        KLog.e(TAG,"spinner_express选择onItemSelectedID为-------->>>"+id);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
});


    }
}
