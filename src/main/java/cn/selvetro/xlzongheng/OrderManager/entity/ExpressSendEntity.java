package cn.selvetro.xlzongheng.OrderManager.entity;

/**
 * Reply of order/deliver_order and order/update_order_express: envelope {success, reason, result}. Callers only test result
 * against null, so any JSON value is accepted for it.
 */
public class ExpressSendEntity {

    private boolean success;
    private String reason;
    private Object result;

    public boolean isSuccess() {
        return success;
    }

    public String getReason() {
        return reason;
    }

    public Object getResult() {
        return result;
    }
}
