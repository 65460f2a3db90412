/*
 * Aliases baselib R identifiers under nested classes grouped by resource type, so callers write
 * AppResources.IdRes.x instead of R.id.x. Each field copies the R value of the same name, so
 * renaming or deleting a resource means changing the matching line here or the build fails.
 */
package com.brivomex.imaster.baselib;

/**
 * baselib 用到的资源 id 汇总，值取自 com.brivomex.imaster.baselib.R
 */
public final class AppResources {

    /**
     * Private so the holder is never instantiated; only its static members are used.
     */
    private AppResources() {
    }

    /** 控件 id */
    public static final class IdRes {
        /**
         * Ids are listed alphabetically; keeping that order when adding one puts a duplicate next
         * to its twin, where it is easy to spot.
         */
        public static final int all_title_right_root = R.id.all_title_right_root;
        public static final int base_appbar_root = R.id.base_appbar_root;
        public static final int base_arl_toolbar_root = R.id.base_arl_toolbar_root;
        public static final int base_fl_content = R.id.base_fl_content;
        public static final int base_root_view = R.id.base_root_view;
        public static final int base_subtitle_name = R.id.base_subtitle_name;
        public static final int base_subtitle_root = R.id.base_subtitle_root;
        public static final int base_toolbar = R.id.base_toolbar;
        public static final int base_tv_toolbar_icon = R.id.base_tv_toolbar_icon;
        public static final int base_tv_toolbar_title = R.id.base_tv_toolbar_title;
        public static final int base_vs_empty = R.id.base_vs_empty;
        public static final int ef_tv_base_subtitle_action = R.id.ef_tv_base_subtitle_action;
        public static final int ef_tv_base_subtitle_name = R.id.ef_tv_base_subtitle_name;
        public static final int ef_tv_base_subtitle_tips = R.id.ef_tv_base_subtitle_tips;
        public static final int iv_none_data_logo = R.id.iv_none_data_logo;
        public static final int iv_tab_icon = R.id.iv_tab_icon;
        public static final int ll_none_data_root = R.id.ll_none_data_root;
        public static final int pb_empty_loading = R.id.pb_empty_loading;
        public static final int snackbar_text = R.id.snackbar_text;
        public static final int tab_title_layout = R.id.tab_title_layout;
        public static final int tv_email_content = R.id.tv_email_content;
        public static final int tv_none_data_tips = R.id.tv_none_data_tips;
        public static final int tv_share_app = R.id.tv_share_app;
        public static final int tv_share_cancel = R.id.tv_share_cancel;
        public static final int tv_share_copy = R.id.tv_share_copy;
        public static final int tv_share_wechat = R.id.tv_share_wechat;
        public static final int tv_share_wxcircle = R.id.tv_share_wxcircle;
        public static final int tv_sub_title = R.id.tv_sub_title;
        public static final int tv_sub_title_icon = R.id.tv_sub_title_icon;
        public static final int tv_sub_title_tips = R.id.tv_sub_title_tips;
        public static final int tv_tab_title = R.id.tv_tab_title;
        public static final int tv_tips_content = R.id.tv_tips_content;
        public static final int view_en_tab_line = R.id.view_en_tab_line;
    }

    /** 布局 */
    public static final class LayoutRes {
        /**
         * Layout ids for LayoutInflater.inflate or setContentView, ordered alphabetically like the
         * other groups.
         */
        public static final int base_activity_root = R.layout.base_activity_root;
        public static final int base_activity_title = R.layout.base_activity_title;
        public static final int base_view_none_data = R.layout.base_view_none_data;
        public static final int base_view_toolbar_right_icon = R.layout.base_view_toolbar_right_icon;
        public static final int ef_view_sub_title = R.layout.ef_view_sub_title;
        public static final int ef_view_tips = R.layout.ef_view_tips;
        public static final int layout_popup_window_send = R.layout.layout_popup_window_send;
        public static final int layout_popup_window_share = R.layout.layout_popup_window_share;
        public static final int layout_root_ef_tab = R.layout.layout_root_ef_tab;
        public static final int list_item_email_pop = R.layout.list_item_email_pop;
        public static final int view_sub_title = R.layout.view_sub_title;
    }

    /** 字符串 */
    public static final class StringRes {
        /**
         * String ids; the int is not the text itself, so resolve it with Context.getString or pass
         * it to a setter that accepts a resource id.
         */
        public static final int base_none_data = R.string.base_none_data;
        public static final int base_none_search_data = R.string.base_none_search_data;
        public static final int base_permission_message = R.string.base_permission_message;
        public static final int base_permission_setting = R.string.base_permission_setting;
        public static final int base_permission_title = R.string.base_permission_title;
        public static final int base_toast_exit_app = R.string.base_toast_exit_app;
        public static final int base_toast_network_error = R.string.base_toast_network_error;
        public static final int toast_none_network = R.string.toast_none_network;
    }

    /** 图片 */
    public static final class DrawableRes {
        /**
         * Drawable ids, to load through Context.getDrawable or ImageView.setImageResource rather
         * than to use as an image value.
         */
        public static final int dqwwl_icon = R.drawable.dqwwl_icon;
        public static final int none_data = R.drawable.none_data;
    }

    /** 颜色 */
    public static final class ColorRes {
        /**
         * A colour resource id, not an ARGB value: resolve it through Resources before passing it
         * where a colour int is expected.
         */
        public static final int base_bg_tvColor = R.color.base_bg_tvColor;
    }

    /** 尺寸 */
    public static final class DimenRes {
        /**
         * Dimension ids; Resources.getDimension or getDimensionPixelSize turns them into pixel
         * sizes.
         */
        public static final int base_message_tab_title_normal_text_size = R.dimen.base_message_tab_title_normal_text_size;
        public static final int base_message_tab_title_select_text_size = R.dimen.base_message_tab_title_select_text_size;
    }

    /** 样式 */
    public static final class StyleRes {
        /**
         * Style ids, passed where a theme or default style resource is expected, such as a Dialog
         * constructor.
         */
        public static final int ConfirmDialogStyle = R.style.ConfirmDialogStyle;
        public static final int TextAppearance_Design_Tab = R.style.TextAppearance_Design_Tab;
        public static final int Widget_Design_TabLayout = R.style.Widget_Design_TabLayout;
    }

    /** 自定义属性 */
    public static final class StyleableRes {
        /**
         * Each int[] lists the attribute ids of one declare-styleable and is passed to
         * obtainStyledAttributes; the int fields after it are indices into the resulting
         * TypedArray, not resource ids. The arrays are the same objects as in R, so writing into
         * one changes R's array too.
         */
        public static final int[] AutoTabLayout = R.styleable.AutoTabLayout;
        public static final int AutoTabLayout_auto_textSize_base_width = R.styleable.AutoTabLayout_auto_textSize_base_width;
        /**
         * Twelve indices, pairing each of bottom, left, right and top with drawable, height and
         * width, all read from a TypedArray obtained with DrawableTextView.
         */
        public static final int[] DrawableTextView = R.styleable.DrawableTextView;
        public static final int DrawableTextView_dt_bottom_drawable = R.styleable.DrawableTextView_dt_bottom_drawable;
        public static final int DrawableTextView_dt_bottom_height = R.styleable.DrawableTextView_dt_bottom_height;
        public static final int DrawableTextView_dt_bottom_width = R.styleable.DrawableTextView_dt_bottom_width;
        public static final int DrawableTextView_dt_left_drawable = R.styleable.DrawableTextView_dt_left_drawable;
        public static final int DrawableTextView_dt_left_height = R.styleable.DrawableTextView_dt_left_height;
        public static final int DrawableTextView_dt_left_width = R.styleable.DrawableTextView_dt_left_width;
        public static final int DrawableTextView_dt_right_drawable = R.styleable.DrawableTextView_dt_right_drawable;
        public static final int DrawableTextView_dt_right_height = R.styleable.DrawableTextView_dt_right_height;
        public static final int DrawableTextView_dt_right_width = R.styleable.DrawableTextView_dt_right_width;
        public static final int DrawableTextView_dt_top_drawable = R.styleable.DrawableTextView_dt_top_drawable;
        public static final int DrawableTextView_dt_top_height = R.styleable.DrawableTextView_dt_top_height;
        public static final int DrawableTextView_dt_top_width = R.styleable.DrawableTextView_dt_top_width;
        public static final int[] EFTipsView = R.styleable.EFTipsView;
        public static final int EFTipsView_ef_tip_content = R.styleable.EFTipsView_ef_tip_content;
        public static final int[] SubTitle = R.styleable.SubTitle;
        public static final int SubTitle_ef_sub_title_name = R.styleable.SubTitle_ef_sub_title_name;
        public static final int SubTitle_ef_sub_title_right_name = R.styleable.SubTitle_ef_sub_title_right_name;
        /**
         * TabLayout and TextAppearance are separate arrays, so each index must be used on a
         * TypedArray obtained with its own array; used on the other array it reads a different
         * attribute.
         */
        public static final int[] TabLayout = R.styleable.TabLayout;
        public static final int TabLayout_tabTextAppearance = R.styleable.TabLayout_tabTextAppearance;
        public static final int[] TextAppearance = R.styleable.TextAppearance;
        public static final int TextAppearance_android_textSize = R.styleable.TextAppearance_android_textSize;
    }
}
