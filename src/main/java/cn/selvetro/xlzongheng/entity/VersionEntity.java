package cn.selvetro.xlzongheng.entity;

import java.util.List;

/**
 * Reply of public/new_app_update; result is a list.
 */
public class VersionEntity {

    private boolean success;
    private String reason;
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public String getReason() {
        return reason;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int a_type;
        private String version;
        private String link;

        public int getA_type() {
            return a_type;
        }

        public String getVersion() {
            return version;
        }

        public String getLink() {
            return link;
        }
    }
}
