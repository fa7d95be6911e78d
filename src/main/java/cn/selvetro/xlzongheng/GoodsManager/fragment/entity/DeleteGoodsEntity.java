package cn.selvetro.xlzongheng.GoodsManager.fragment.entity;

import cn.selvetro.xlzongheng.bean.Result;

/**
 * Reply of business/del_good: envelope {success, reason, result}. Callers only test result
 * against null, so any JSON value is accepted for it.
 */
public class DeleteGoodsEntity extends Result<Object> {
}
