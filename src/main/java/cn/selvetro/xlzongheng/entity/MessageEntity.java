/*
 * Each list entry is a message summary with an int id, a title, an image string and add_time. The
 * full title and content of one item come through MessageContentEntity.
 */
package cn.selvetro.xlzongheng.entity;

import cn.selvetro.xlzongheng.bean.Result;
import java.util.List;

/**
 * Reply of common/find_content_list (messages and help); result is a list.
 */
public class MessageEntity extends Result<List<MessageEntity.ResultBean>> {

    public static class ResultBean {

        private int id;
        private String title;
        /**
         * A long, so the time value is not truncated to int range.
         */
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
