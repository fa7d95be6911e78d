/*
 * Binds the six views of the password-change screen into ModifyActivity fields by id and clears
 * them on unbind. Each bind step finds a view in source and then casts it to the field's type,
 * with the quoted field name used only to describe a failed lookup. unbind later nulls the same
 * six fields so the activity no longer holds its views.
 */
package cn.selvetro.xlzongheng.ApplicationSetting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class ModifyActivity$$ViewBinder<T extends ModifyActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The first three lookups are the title-bar views: the back icon, its clickable container
        // and the title text.
        view = finder.findRequiredView(source, R.id.common_left_iv, "field 'commonLeftIv'");
        target.commonLeftIv = finder.castView(view, R.id.common_left_iv, "field 'commonLeftIv'");
        view = finder.findRequiredView(source, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
        target.commonTitleLeftRelative = finder.castView(view, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
        view = finder.findRequiredView(source, R.id.common_middle_tv, "field 'commonMiddleTv'");
        target.commonMiddleTv = finder.castView(view, R.id.common_middle_tv, "field 'commonMiddleTv'");
        // The view bound to actModifyUsername is the one ModifyActivity reads as the old password,
        // and actModifyPassword is read as the new one.
        view = finder.findRequiredView(source, R.id.act_modify_username, "field 'actModifyUsername'");
        target.actModifyUsername = finder.castView(view, R.id.act_modify_username, "field 'actModifyUsername'");
        view = finder.findRequiredView(source, R.id.act_modify_password, "field 'actModifyPassword'");
        target.actModifyPassword = finder.castView(view, R.id.act_modify_password, "field 'actModifyPassword'");
        // This button is the one whose click starts the password reset.
        view = finder.findRequiredView(source, R.id.act_modify_btn_business, "field 'actModifyBtnBusiness'");
        target.actModifyBtnBusiness = finder.castView(view, R.id.act_modify_btn_business, "field 'actModifyBtnBusiness'");
    }

    /**
     * Nulls every field set in bind, in the same order.
     */
    @Override public void unbind(T target) {
        target.commonLeftIv = null;
        target.commonTitleLeftRelative = null;
        target.commonMiddleTv = null;
        target.actModifyUsername = null;
        target.actModifyPassword = null;
        target.actModifyBtnBusiness = null;
    }
}
