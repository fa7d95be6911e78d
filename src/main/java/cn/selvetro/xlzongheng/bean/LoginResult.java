package cn.selvetro.xlzongheng.bean;

/**
 * Reply of common/change_pwd: envelope {success, reason, result}. Callers only test
 * result against null, so any JSON value is accepted for it.
 */
public class LoginResult {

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
