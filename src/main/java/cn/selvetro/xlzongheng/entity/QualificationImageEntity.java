package cn.selvetro.xlzongheng.entity;

/**
 * Reply of business/get_aptitude_image.
 */
public class QualificationImageEntity {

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

        private String m_image;

        public String getM_image() {
            return m_image;
        }
    }
}
