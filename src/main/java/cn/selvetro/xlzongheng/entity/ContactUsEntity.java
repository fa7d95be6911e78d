package cn.selvetro.xlzongheng.entity;

/**
 * Reply of common/find_contact_us.
 */
public class ContactUsEntity {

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
