/*
 * List of business scopes. Each entry pairs an int id with a name and is read-only through its
 * getters.
 */
package cn.selvetro.xlzongheng.entity.Businessrange;

import cn.selvetro.xlzongheng.bean.Result;
import java.util.List;

/**
 * Reply of common/find_scope_list; result is a list.
 */
public class BusinessRangeEntity extends Result<List<BusinessRangeEntity.ResultBean>> {

    public static class ResultBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
