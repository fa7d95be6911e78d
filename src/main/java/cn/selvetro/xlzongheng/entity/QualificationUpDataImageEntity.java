package cn.selvetro.xlzongheng.entity;

/**
 * Reply of business/update_business_cerimage: envelope {success, reason, result}. Callers only test result
 * against null, so any JSON value is accepted for it.
 */
public class QualificationUpDataImageEntity {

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
