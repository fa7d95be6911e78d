package cn.selvetro.xlzongheng.entity;

/**
 * Reply of public/business_invite_code.
 */
public class InviteEntity {

    private boolean success;
    private String reason;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public String getReason() {
        return reason;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
