/*
 * Shows a full-screen popup with a QR code built from the qcode string and a "No." label, and dims
 * the host activity while it is open. The constructor only configures the PopupWindow. showHintPop
 * then inflates the layout, initPop sizes the content and shows it centered, and initView fills
 * the views and renders the QR image through Glide. Closing by the shut-down button, an outside
 * touch or the back key restores window alpha and runs release, which stops the handler thread and
 * drops the bitmap. The context must be an Activity, because bgAlpha casts it.
 */
package com.brivomex.imaster.exhibit.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindString;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.utils.QrCodeUtils;

/**
 * 创建提示图片
 */
public class CardWritePop {

    /**
     * Filled from resources by CardWritePop_ViewBinding, not by the constructor.
     */
    @BindString(R.string.qr_code_tip_create_qr)
    String mTipCreateQRCodeFail;

    private ImageView imShutdown;
    private PopupWindow mPop;
    private Context mContext;
    private Bitmap mQrBitmap;
    private PopDismissListener mLisener;
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    TextView tvCodePop;
    ImageView imQcodePop;
    TextView tvDatePop;
    private String title,Qcode,Id;

    public CardWritePop(Context context,String title,String id,String qcode) {
        this.mContext = context;
        this.title=title;
        Qcode=qcode;
        Id=id;
        // Match-parent size, focusable and outside-touchable let the popup cover the screen and
        // close on an outside touch or the back key.
        mPop = new PopupWindow(mContext);
        mPop.setFocusable(true);
        mPop.setBackgroundDrawable(new BitmapDrawable());
        mPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setOutsideTouchable(true);
        mPop.setBackgroundDrawable(new BitmapDrawable());
    }

    public void showHintPop(View v) {
        // Inflated with no parent, so the root's own layout params are dropped; initPop makes up
        // for that with a screen-sized minimum.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_card_write_code_pop, null,false);
        imQcodePop=(ImageView)view.findViewById(R.id.pop_card_write_qcode);
        tvCodePop=(TextView)view.findViewById(R.id.pop_card_write_code);
        tvDatePop=(TextView)view.findViewById(R.id.pop_card_write_date);
        imShutdown = (ImageView) view.findViewById(R.id.pop_shut_down);
        // initPop runs first so the popup is on screen before initView fills it; both depend on
        // the four views found above.
        initPop(v, view);
        initView();
    }

    /**
     * Each call starts a new HandlerThread. Nothing shown posts work to it, and release clears
     * its queue and quits it.
     */
    private void initView() {
        mHandlerThread = new HandlerThread("qrThread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        // For qcode "A12" the label reads "No.A12"; a null qcode gives "No.null".
        tvCodePop.setText("No."+Qcode);
        createQrCode(Qcode);
        // Only this button notifies mLisener; the other ways of closing do not.
        imShutdown.setOnClickListener(view -> {
            dismissHintPop();
            if (mLisener != null) {
                mLisener.onPopDismiss();
            }
        });
    }

    private void initPop(View v, View view) {
        //得到屏幕的高宽度
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // The screen size in pixels becomes the content's minimum size, so the match-parent popup
        // fills the display.
        int windowWidth = display.getWidth();
        int windowHeight = display.getHeight();
        view.setMinimumWidth(windowWidth);
        view.setMinimumHeight(windowHeight);
        mPop.setContentView(view);
        if (mPop != null && v != null) {
            // A call made while the popup is already showing returns here, before the dismiss
            // listener is set again.
            if (mPop.isShowing()) {
                return;
            }
            bgAlpha(0.5f);
            mPop.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
        // Restores full alpha and releases the handlers however the popup closes, including
        // outside touches and the back key, which skip dismissHintPop.
        mPop.setOnDismissListener(() -> {
            bgAlpha(1f);
            release();
        });
    }

    public void dismissHintPop() {
        if (mPop != null) {
            mPop.dismiss();
            bgAlpha(1f);
            release();
        }
    }

    private void bgAlpha(float f) {
        // Changes the alpha of the whole activity window: 0.5 while the popup is up, 1 after it
        // closes.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = f;
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    private void createQrCode(String pageUrl) {
        // A null or empty code shows the bg_nocode drawable instead of a QR image.
        if (TextUtils.isEmpty(pageUrl)) {
            imQcodePop.setImageResource(R.drawable.bg_nocode);
            return;
        }
        // The QR image is 300 by 300 pixels. Glide shows bg_nocode while loading or on failure,
        // and dontAnimate skips the fade-in.
        Bitmap bitmap = QrCodeUtils.createQrCode(pageUrl, 300, 300);
        RequestBuilder builder = (RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                .load(bitmap)
                .placeholder(R.drawable.bg_nocode))
                .error(R.drawable.bg_nocode);
        ((RequestBuilder) builder.dontAnimate()).into(imQcodePop);
    }

    private void release() {
        // Queued work is cleared before the thread quits. dismissHintPop and the dismiss listener
        // both call release, and the fields set to null here are skipped on the second run.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
        }
        if (mQrBitmap != null) {
            mQrBitmap.recycle();
            mQrBitmap = null;
        }
    }


    public void setmLisener(PopDismissListener mLisener) {
        this.mLisener = mLisener;
    }

    public interface PopDismissListener {
        void onPopDismiss();
    }

    /**
     * Built with the no-argument Handler, so it runs on the looper of the thread that creates this
     * object; a message with what 1 shows mQrBitmap.
     */
    private Handler mMainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    imQcodePop.setImageBitmap(mQrBitmap);
                    break;
                default:
                    break;
            }
        }
    };
}
