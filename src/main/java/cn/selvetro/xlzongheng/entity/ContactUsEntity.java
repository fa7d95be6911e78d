/*
 * The reply holds one ResultBean whose only field, content, is read through a getter with no
 * setter.
 */
package cn.selvetro.xlzongheng.entity;

import cn.selvetro.xlzongheng.bean.Result;

/**
 * Reply of common/find_contact_us.
 */
public class ContactUsEntity extends Result<ContactUsEntity.ResultBean> {

    public static class ResultBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
