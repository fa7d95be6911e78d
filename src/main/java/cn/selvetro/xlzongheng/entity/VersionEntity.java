/*
 * List of app release entries, each with an int a_type, a version string and a link. version is
 * text, so comparing versions is string comparison unless callers parse it.
 */
package cn.selvetro.xlzongheng.entity;

import cn.selvetro.xlzongheng.bean.Result;
import java.util.List;

/**
 * Reply of public/new_app_update; result is a list.
 */
public class VersionEntity extends Result<List<VersionEntity.ResultBean>> {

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
