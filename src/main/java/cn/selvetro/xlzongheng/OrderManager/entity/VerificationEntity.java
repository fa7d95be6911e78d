package cn.selvetro.xlzongheng.OrderManager.entity;

/**
 * Reply of business/verification_order_code: envelope {success, reason, result}. Callers only test result
 * against null, so any JSON value is accepted for it.
 */
public class VerificationEntity {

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
