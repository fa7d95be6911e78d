package cn.selvetro.xlzongheng.entity;

/**
 * Reply of common/find_content (help item).
 */
public class HelpContentEntity {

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

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
