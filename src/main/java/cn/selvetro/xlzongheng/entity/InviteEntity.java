/*
 * The reply carries one content string in ResultBean, exposed by a getter only.
 */
package cn.selvetro.xlzongheng.entity;

import cn.selvetro.xlzongheng.bean.Result;

/**
 * Reply of public/business_invite_code.
 */
public class InviteEntity extends Result<InviteEntity.ResultBean> {

    public static class ResultBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
