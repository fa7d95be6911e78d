/*
 * Holds one image reference, m_image, as a string. The same field name appears on the review
 * pictures in BusinessGoodsAssessEntity.
 */
package cn.selvetro.xlzongheng.entity;

import cn.selvetro.xlzongheng.bean.Result;

/**
 * Reply of business/get_aptitude_image.
 */
public class QualificationImageEntity extends Result<QualificationImageEntity.ResultBean> {

    public static class ResultBean {

        private String m_image;

        public String getM_image() {
            return m_image;
        }
    }
}
