/*
 * A single item with a title and content, read through getters. HelpContentEntity extends this
 * class, so changing ResultBean changes both replies.
 */
package cn.selvetro.xlzongheng.entity;

import cn.selvetro.xlzongheng.bean.Result;

/**
 * Reply of common/find_content (message item).
 */
public class MessageContentEntity extends Result<MessageContentEntity.ResultBean> {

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
