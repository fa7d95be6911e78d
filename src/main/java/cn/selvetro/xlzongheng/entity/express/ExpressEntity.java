/*
 * Each entry holds only a courier name. There is no id, so entries are told apart by the name
 * string alone.
 */
package cn.selvetro.xlzongheng.entity.express;

import cn.selvetro.xlzongheng.bean.Result;
import java.util.List;

/**
 * Reply of common/find_express_list; result is a list.
 */
public class ExpressEntity extends Result<List<ExpressEntity.ResultBean>> {

    public static class ResultBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
