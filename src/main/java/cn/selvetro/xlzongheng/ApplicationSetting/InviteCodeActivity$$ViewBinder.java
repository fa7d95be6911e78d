/*
 * Looks up each view of the invite-code screen by id in source and casts it into the matching
 * field of an InviteCodeActivity, then clears those fields again on unbind. bind runs when the
 * activity binds itself, and unbind nulls the same five fields so the activity stops holding the
 * views.
 */
package cn.selvetro.xlzongheng.ApplicationSetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class InviteCodeActivity$$ViewBinder<T extends InviteCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView takes the view with this id from source, and the quoted field name only
        // describes the binding when the view is missing; ButterKnife throws for a required view
        // it cannot find.
        view = finder.findRequiredView(source, R.id.common_left_iv, "field 'commonLeftIv'");
        target.commonLeftIv = finder.castView(view, R.id.common_left_iv, "field 'commonLeftIv'");
        view = finder.findRequiredView(source, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
        target.commonTitleLeftRelative = finder.castView(view, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
        view = finder.findRequiredView(source, R.id.common_middle_tv, "field 'commonMiddleTv'");
        target.commonMiddleTv = finder.castView(view, R.id.common_middle_tv, "field 'commonMiddleTv'");
        view = finder.findRequiredView(source, R.id.make_iv, "field 'makeIv'");
        target.makeIv = finder.castView(view, R.id.make_iv, "field 'makeIv'");
        view = finder.findRequiredView(source, R.id.text_invite_code, "field 'textInviteCode'");
        target.textInviteCode = finder.castView(view, R.id.text_invite_code, "field 'textInviteCode'");
    }

    /**
     * Nulls the same five fields that bind set, so the target can be bound again later.
     */
    @Override public void unbind(T target) {
        target.commonLeftIv = null;
        target.commonTitleLeftRelative = null;
        target.commonMiddleTv = null;
        target.makeIv = null;
        target.textInviteCode = null;
    }
}
