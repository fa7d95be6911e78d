package cn.selvetro.xlzongheng.entity;

import java.util.List;

/**
 * Reply of common/find_content_list (messages and help); result is a list.
 */
public class MessageEntity {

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

        private int id;
        private String title;
        private long add_time;
        private String image;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public long getAdd_time() {
            return add_time;
        }

        public String getImage() {
            return image;
        }
    }
}
