/*
 * Binds the main activity's bottom bar, comment box, content frame, middle buttons and root group
 * to its fields. unbind clears them again. Each binding targets a view in the given source tree.
 * unbind may run only once: a second call throws because target has already been set to null.
 */
package com.brivomex.imaster.exhibit.main.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentBox;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.imaster.exhibit.widget.tab.EFIconFontTabLayout;
import com.zhy.autolayout.AutoFrameLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind uses it to detect a repeated call.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call fails at bind time if the id is missing or the view has a
    // different type. The string names the field in that error.
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mBottomBar'", EFIconFontTabLayout.class);
    target.mCommentBox = Utils.findRequiredViewAsType(source, R.id.box_comment, "field 'mCommentBox'", EFCommentBox.class);
    target.mBottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.afl_bottom_navigation_bar, "field 'mBottomNavigationBar'", AutoFrameLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mContent'", AutoFrameLayout.class);
    target.mMiddleButton = Utils.findRequiredViewAsType(source, R.id.iv_tab_invite, "field 'mMiddleButton'", IconFontTextView.class);
    target.mIvMiddle = Utils.findRequiredViewAsType(source, R.id.iv_tab_middle, "field 'mIvMiddle'", ImageView.class);
    target.viewMain = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'viewMain'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a double unbind, which would otherwise silently null the fields of a target
    // that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once it is done with them.
    target.mBottomBar = null;
    target.mCommentBox = null;
    target.mBottomNavigationBar = null;
    target.mContent = null;
    target.mMiddleButton = null;
    target.mIvMiddle = null;
    target.viewMain = null;
  }
}
