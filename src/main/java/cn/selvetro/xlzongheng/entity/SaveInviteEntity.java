/*
 * ResultBean pairs a content string with an int type. Both are read-only, and type is 0 until a
 * value is filled in.
 */
package cn.selvetro.xlzongheng.entity;

import cn.selvetro.xlzongheng.bean.Result;

/**
 * Reply of public/insert_inviteCode.
 */
public class SaveInviteEntity extends Result<SaveInviteEntity.ResultBean> {

    public static class ResultBean {

        private String content;
        private int type;

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }
    }
}
