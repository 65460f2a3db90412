package com.brivomex.imaster.exhibit.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;

/**
 * 对话框管理帮助类
 *
 */
public class DialogHelper {

    /**
     * 默认的提示对话框，带确定和取消按钮
     *
     * @param mContext
     * @param content
     * @param okText
     * @param cancleText
     * @param onDialogOkListener
     * @param onDialogCancelListener
     */
    public static void showDefaultDialog(Context mContext, String content, String okText, String cancleText,
                                         final OnDialogOkListener onDialogOkListener,
                                         final OnDialogCancelListener onDialogCancelListener) {
        // Builds a non-cancelable prompt with a fixed title. Either listener may be null; the
        // button then only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(content);
        builder.setTitle(mContext.getString(R.string.dialog_tips));
        builder.setPositiveButton(okText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (onDialogOkListener != null) {
                            onDialogOkListener
                                    .onClickok(dialogInterface, i);
                        }


                    }
                });
        builder.setNegativeButton(cancleText,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onDialogCancelListener != null) {
                            onDialogCancelListener.onClickcancel(dialog,
                                    which);
                        }
                    }
                });
        // With cancelable false, the back key does not close the dialog, so one of the two buttons
        // has to be pressed.
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 带确定和取消按钮的提示对话框
     *
     * @param ctx
     * @param message
     * @param onOkListener
     * @param onCancelListener
     * @return
     */
    public static AlertDialog showConfirm(Context ctx, String message,
                                          final OnDialogOkListener onOkListener,
                                          final OnDialogCancelListener onCancelListener) {
        // Neither listener is null-checked, so both must be non-null or the click throws a
        // NullPointerException. The dialog is already shown when it is returned.
        AlertDialog dialog =
                new AlertDialog.Builder(ctx).setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("\u786e\u5b9a",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int which) {
                                        onOkListener.onClickok(dialog, which);
                                    }
                                })
                        .setNegativeButton("\u53d6\u6d88",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int which) {
                                        onCancelListener.onClickcancel(
                                                dialog, which);
                                    }
                                }).create();
        // getButton only returns the buttons once the dialog has been shown, so the colors are set
        // in the show callback. This listener is registered before show() so that it runs for this
        // show.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                AlertDialog ad = (AlertDialog) dialog;
                ad.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ThemeUtils.getThemeColor());
                ad.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ThemeUtils.getThemeColor());
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 显示带确定和取消按钮，且两个按钮字体颜色不同的对话框
     *
     * @param ctx
     * @param message
     * @param okstr
     * @param cancelstr
     * @param isCancleable
     * @param positiveColor
     * @param negativeColor
     * @param onOkListener
     * @param onCancelListener
     * @return
     */
    public static AlertDialog showDialogWithColors(final Context ctx,
                                                   String message,
                                                   String okstr,
                                                   String cancelstr,
                                                   boolean isCancleable,
                                                   final int positiveColor,
                                                   final int negativeColor,
                                                   final OnDialogOkListener onOkListener,
                                                   final OnDialogCancelListener onCancelListener) {
        // A method reference such as onOkListener::onClickok reads its receiver right away, so a
        // null listener throws here, while the dialog is being built, not when the button is
        // clicked.
        AlertDialog dialog =
                new AlertDialog.Builder(ctx)
                        .setMessage(message)
                        .setCancelable(isCancleable)
                        .setPositiveButton(okstr, onOkListener::onClickok)
                        .setNegativeButton(cancelstr, onCancelListener::onClickcancel)
                        .create();
        // The colors are applied on show because the buttons do not exist before then.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                applyButtonColors(positiveColor, negativeColor, dialog);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Colors are raw color ints, not resource ids. The dialog must be an AlertDialog that has
     * already been shown.
     */
    private static void applyButtonColors(int positiveColor, int negativeColor, DialogInterface dialog) {
        AlertDialog ad = (AlertDialog) dialog;
        ad.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(negativeColor);
        ad.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(positiveColor);
    }

    /**
     * 带有自定义视图的对话框，带确定和取消
     *
     * @param ctx
     * @param view
     * @param title
     * @param okText
     * @param cancelText
     * @param onDialogCancelListener
     * @param onDialogOkListener
     * @return
     */
    public static AlertDialog showTitledViewDialog(Context ctx,
                                                   View view,
                                                   String title,
                                                   String okText,
                                                   String cancelText,
                                                   final OnDialogCancelListener onDialogCancelListener,
                                                   final OnDialogOkListener onDialogOkListener) {
        // Both listeners must be non-null, because the method references read them here. Note the
        // parameter order: the cancel listener comes before the ok listener.
        AlertDialog dialog =
                new AlertDialog.Builder(ctx).setView(view).setTitle(title)
                        .setCancelable(false)
                        .setPositiveButton(okText, onDialogOkListener::onClickok)
                        .setNegativeButton(cancelText, onDialogCancelListener::onClickcancel).create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                applyThemeForTitledDialog(dialog);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Runs from the show callback, when both buttons can be looked up.
     */
    private static void applyThemeForTitledDialog(DialogInterface dialog) {
        AlertDialog ad = (AlertDialog) dialog;
        ad.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ThemeUtils.getThemeColor());
        ad.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ThemeUtils.getThemeColor());
    }

    /**
     * 带一个确定按钮自定义view的对话框
     *
     * @param ctx
     * @param view
     * @param onOkListener
     * @return
     */
    public static AlertDialog showViewOkDialog(Context ctx, View view,
                                               final OnDialogOkListener onOkListener) {
        // Only a positive button is set, and its label comes from resources. onOkListener must be
        // non-null.
        AlertDialog dialog =
                new AlertDialog.Builder(ctx).setView(view).setCancelable(false)
                        .setPositiveButton(ctx.getResources().getString(R.string.dialog_btnok),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int which) {
                                        onOkListener.onClickok(dialog, which);
                                    }
                                }).create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                applyThemeForViewOkDialog(dialog);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * The dialog has no negative button, so only the positive button is colored here.
     */
    private static void applyThemeForViewOkDialog(DialogInterface dialog) {
        AlertDialog ad = (AlertDialog) dialog;
        ad.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ThemeUtils.getThemeColor());
        ad.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ThemeUtils.getThemeColor());
    }

    /**
     * 自定义view的对话框，带左右两个按键，内容中间部分加粗高亮
     *
     * @param ctx
     * @param dialogLayout
     * @param txvNagative
     * @param txvPositive
     * @param txvContent
     * @param content
     * @param onOkListener
     * @param onCancelListener
     * @return
     */
    public static AlertDialog showNoticeDialog(final Context ctx,
                                               int dialogLayout,
                                               int txvNagative,
                                               int txvPositive,
                                               int txvContent,
                                               String content,
                                               final OnViewOkListener onOkListener,
                                               final OnViewCancelListener onCancelListener) {
        // ctx must be an Activity because of the cast below. The layout is inflated twice. The
        // parent copy becomes the window content, and every findViewById below searches that copy.
        ViewGroup parent = (ViewGroup) LayoutInflater.from(ctx).inflate(dialogLayout, null);
        final AlertDialog dialog = new AlertDialog.Builder(ctx).create();
        dialog.setCanceledOnTouchOutside(false);
        View view = ((Activity) ctx).getLayoutInflater().inflate(
                dialogLayout, null);
        dialog.setView(view);
        // show() has to come before getWindow().setContentView, so that the custom layout takes
        // the place of the content the dialog set up when shown.
        dialog.show();
        dialog.getWindow().setContentView(parent);
        TextView txv_content = (TextView) parent.findViewById(txvContent);
        TextView txv_nagative = (TextView) parent.findViewById(txvNagative);
        TextView txv_positive = (TextView) parent.findViewById(txvPositive);
        // The content text is wrapped in the notice start and end strings, and the middle part is
        // made bold and colored.
        applyNoticeSpan(txv_content, content);
        txv_nagative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener receives the dialog and the clicked view. Neither click closes the
                // dialog, so the listener has to dismiss it.
                if (onOkListener != null) {
                    onOkListener.onClickok(dialog, v);
                }
            }
        });

        txv_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelListener != null) {
                    onCancelListener.onClickcancel(dialog, v);
                }
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                applyThemeForNoticeDialog(dialog);
            }
        });
        // The dialog is returned already showing.
        return dialog;
    }

    private static void applyThemeForNoticeDialog(DialogInterface dialog) {
        AlertDialog ad = (AlertDialog) dialog;
        ad.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ThemeUtils.getThemeColor());
        ad.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ThemeUtils.getThemeColor());
    }

    /**
     * Uses the same show-then-replace-content steps as showNoticeDialog. ctx must be an Activity,
     * and the three ids must exist in dialogLayout, or the setText calls below throw.
     */
    public static AlertDialog showTripleActionDialog(final Context ctx,
                                                     int dialogLayout, int titleId, int okId, int cancelId,
                                                     String titleText, String okText, String cancelText,
                                                     final OnViewOkListener onOkListener,
                                                     final OnViewCancelListener onCancelListener) {
        LayoutInflater.from(ctx);
        ViewGroup parent = (ViewGroup) LayoutInflater.from(ctx).inflate(dialogLayout, null);
        final AlertDialog dialog = new AlertDialog.Builder(ctx).create();
        dialog.setCanceledOnTouchOutside(false);
        View view = ((Activity) ctx).getLayoutInflater().inflate(
                dialogLayout, null);
        dialog.setView(view);
        // show() comes before setContentView, so that the inflated parent replaces the default
        // content.
        dialog.show();
        dialog.getWindow().setContentView(parent);
        TextView txv_content = (TextView) parent.findViewById(titleId);
        TextView txv_nagative = (TextView) parent.findViewById(okId);
        TextView txv_positive = (TextView) parent.findViewById(cancelId);
        txv_content.setText(titleText);
        txv_nagative.setText(okText);
        txv_positive.setText(cancelText);
        txv_nagative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOkListener != null) {
                    onOkListener.onClickok(dialog, v);
                }
            }
        });

        txv_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelListener != null) {
                    onCancelListener.onClickcancel(dialog, v);
                }
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                applyThemeForTripleDialog(dialog);
            }
        });
        return dialog;
    }

    private static void applyThemeForTripleDialog(DialogInterface dialog) {
        AlertDialog ad = (AlertDialog) dialog;
        ad.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ThemeUtils.getThemeColor());
        ad.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ThemeUtils.getThemeColor());
    }

    /**
     * 自定义左右按钮的视图，内容带Span
     *
     * @param ctx
     * @param dialogLayout
     * @param txvNagative
     * @param txvPositive
     * @param txvContent
     * @param content
     * @param onOkListener
     * @param onCancelListener
     * @return
     */
    public static AlertDialog showCharSequenceDialog(final Context ctx,
                                                     int dialogLayout,
                                                     int txvNagative,
                                                     int txvPositive,
                                                     int txvContent,
                                                     CharSequence content,
                                                     final OnViewOkListener onOkListener,
                                                     final OnViewCancelListener onCancelListener) {
        ViewGroup parent = (ViewGroup) LayoutInflater.from(ctx).inflate(dialogLayout, null);
        // Same flow as showNoticeDialog, but with the dialog_style theme. The content is set as
        // given, so any spans in it are kept.
        final AlertDialog dialog = new AlertDialog.Builder(ctx, R.style.dialog_style).create();
        dialog.setCanceledOnTouchOutside(false);
        View view = ((Activity) ctx).getLayoutInflater().inflate(
                dialogLayout, null);
        dialog.setView(view);
        // The window content is swapped only after show().
        dialog.show();
        dialog.getWindow().setContentView(parent);
        TextView txv_content = (TextView) parent.findViewById(txvContent);
        txv_content.setText(content);
        TextView txv_nagative = (TextView) parent.findViewById(txvNagative);
        TextView txv_positive = (TextView) parent.findViewById(txvPositive);
        txv_nagative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOkListener != null) {
                    onOkListener.onClickok(dialog, v);
                }
            }
        });

        txv_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelListener != null) {
                    onCancelListener.onClickcancel(dialog, v);
                }
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                applyThemeForCharSequenceDialog(dialog);
            }
        });
        return dialog;
    }

    private static void applyThemeForCharSequenceDialog(DialogInterface dialog) {
        AlertDialog ad = (AlertDialog) dialog;
        ad.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ThemeUtils.getThemeColor());
        ad.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ThemeUtils.getThemeColor());
    }

    /**
     * Example: if the start string is "ab" and content is "xyz", the text is "ab xyz " followed by
     * the end string. The span runs from 3 to 6, which covers exactly "xyz". content must be
     * non-null, since its length is used.
     */
    private static void applyNoticeSpan(TextView txv_content, String content) {
        String start = txv_content.getContext().getString(R.string.string_notice_content_start);
        String end = txv_content.getContext().getString(R.string.string_notice_content_end);
        SpannableString ss = new SpannableString(start + " " + content + " " + end);
        // The +1 skips the space added after the start string. EXCLUSIVE_EXCLUSIVE means text
        // later inserted at either edge is not styled.
        ss.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor()),
                txv_content.getContext().getString(R.string.string_notice_content_start).length() + 1,
                txv_content.getContext().getString(R.string.string_notice_content_start).length() + content.length() + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                txv_content.getContext().getString(R.string.string_notice_content_start).length() + 1,
                txv_content.getContext().getString(R.string.string_notice_content_start).length() + content.length() + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txv_content.setText(ss);
    }

    /**
     * 直播账号邀请信-对话框
     *
     * @param ctx
     * @param onOkListener
     * @param onCancelListener
     * @return
     */
    public static AlertDialog showLiveInviteDialog(final Context ctx,
                                                   final OnViewOkListener onOkListener,
                                                   final OnViewCancelListener onCancelListener) {
        LayoutInflater.from(ctx);
        // The invite dialog can be closed by touching outside it, unlike the other custom dialogs
        // here.
        ViewGroup parent = (ViewGroup) LayoutInflater.from(ctx).inflate(R.layout.layout_live_invite_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(ctx).create();
        dialog.setCanceledOnTouchOutside(true);
        View view = ((Activity) ctx).getLayoutInflater().inflate(
                R.layout.layout_live_invite_dialog, null);
        dialog.setView(view);
        dialog.show();
        dialog.getWindow().setContentView(parent);
        TextView txv_invite_ok = (TextView) parent.findViewById(R.id.tv_live_invite);
        TextView txv_ok = (TextView) parent.findViewById(R.id.tv_live_ok);
        // Both buttons get the theme background, built from the application context.
        txv_ok.setBackground(ThemeUtils.createPrimaryDrawable(App.getInstance()));
        txv_invite_ok.setBackground(ThemeUtils.createPrimaryDrawable(App.getInstance()));
        txv_invite_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOkListener != null) {
                    onOkListener.onClickok(dialog, v);
                }
            }
        });

        txv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelListener != null) {
                    onCancelListener.onClickcancel(dialog, v);
                }
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                applyThemeForInviteDialog(dialog);
            }
        });
        return dialog;
    }

    private static void applyThemeForInviteDialog(DialogInterface dialog) {
        AlertDialog ad = (AlertDialog) dialog;
        ad.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ThemeUtils.getThemeColor());
        ad.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ThemeUtils.getThemeColor());
    }

    /**
     * 直播密码-对话框
     *
     * @param ctx
     * @param onOkListener
     * @param onCancelListener
     * @return
     */
    public static AlertDialog showLivePasswordDialog(final Context ctx,
                                                     final OnViewOkListener onOkListener,
                                                     final OnViewCancelListener onCancelListener) {
        LayoutInflater.from(ctx);
        // Here the back icon calls onOkListener and the ok text calls onCancelListener. Callers
        // must decide what each one does.
        ViewGroup parent = (ViewGroup) LayoutInflater.from(ctx).inflate(R.layout.layout_live_password_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(ctx).create();
        dialog.setCanceledOnTouchOutside(false);
        View view = ((Activity) ctx).getLayoutInflater().inflate(
                R.layout.layout_live_password_dialog, null);
        dialog.setView(view);
        dialog.show();
        dialog.getWindow().setContentView(parent);
        IconFontTextView ift_back = (IconFontTextView) parent.findViewById(R.id.iftv_password_back);
        TextView txv_ok = (TextView) parent.findViewById(R.id.tv_live_ok);
        txv_ok.setBackground(ThemeUtils.createPrimaryDrawable(App.getInstance()));
        ift_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOkListener != null) {
                    onOkListener.onClickok(dialog, v);
                }
            }
        });

        txv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelListener != null) {
                    onCancelListener.onClickcancel(dialog, v);
                }
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                applyThemeForPasswordDialog(dialog);
            }
        });
        return dialog;
    }

    private static void applyThemeForPasswordDialog(DialogInterface dialog) {
        AlertDialog ad = (AlertDialog) dialog;
        ad.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ThemeUtils.getThemeColor());
        ad.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ThemeUtils.getThemeColor());
    }

    /**
     * 不处理系统Back键的消息弹窗
     *
     * @param ctx
     * @param message
     * @param okstr
     * @param cancelstr
     * @param onOkListener
     * @param onCancelListener
     */
    public static void showMessageConfirm(Context ctx, String message,
                                          String okstr, String cancelstr,
                                          final OnDialogOkListener onOkListener, final OnDialogCancelListener onCancelListener) {
        // The back key is ignored (cancelable false), so only the buttons close this dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setMessage(message);
        builder.setPositiveButton(okstr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (null != onOkListener) {
                    onOkListener.onClickok(dialog, which);
                }
            }
        });
        // The negative button is added only when cancelstr is non-empty. With null or "", the
        // dialog has just the positive button.
        if (!TextUtils.isEmpty(cancelstr)) {
            builder.setNegativeButton(cancelstr, new DialogInterface.OnClickListener() {
                public void onClick(
                        DialogInterface dialog, int which) {
                    if (null != onCancelListener) {
                        onCancelListener.onClickcancel(
                                dialog, which);
                    }
                }
            });
        }
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                applyThemeForMessageDialog(dialog);
            }
        });
        // Window animations must be set before show() for them to apply to this show. create() has
        // already made the window.
        dialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
        dialog.show();
    }

    private static void applyThemeForMessageDialog(DialogInterface dialog) {
        AlertDialog ad = (AlertDialog) dialog;
        ad.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ThemeUtils.getThemeColor());
        ad.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ThemeUtils.getThemeColor());
    }

    /**
     * which is the DialogInterface button constant of the pressed button.
     */
    public interface OnDialogOkListener {
        void onClickok(DialogInterface dialog, int which);
    }

    public interface OnDialogCancelListener {
        void onClickcancel(DialogInterface dialog, int which);
    }


    /**
     * Used by custom-layout dialogs: v is the clicked view, and the dialog is not dismissed
     * automatically.
     */
    public interface OnViewOkListener {
        void onClickok(Dialog dialog, View v);
    }

    public interface OnViewCancelListener {
        void onClickcancel(Dialog dialog, View v);
    }
}
