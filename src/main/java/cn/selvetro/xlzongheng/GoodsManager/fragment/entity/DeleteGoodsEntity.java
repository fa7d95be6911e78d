package cn.selvetro.xlzongheng.GoodsManager.fragment.entity;

/**
 * Reply of business/del_good: envelope {success, reason, result}. Callers only test result
 * against null, so any JSON value is accepted for it.
 */
public class DeleteGoodsEntity {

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
