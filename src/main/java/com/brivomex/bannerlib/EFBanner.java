/*
 * Shows a swipeable, auto-advancing banner of image pages and video-thumbnail pages, with a
 * position counter and two tabs. setDataList turns BannerItem entries into page views, and pads
 * lists of two or more with a copy of the last item in front and the first item behind. setupPager
 * then hands those views to a ViewPager and starts the timer. A Handler drives the automatic
 * advance: scrollRunnable is posted after currentDelay and moves one page forward. Each settled
 * scroll reposts it, and a scroll that lands on a padding page jumps silently to the real page it
 * copies, so the loop never ends. release cancels pending work and drops the references.
 */
package com.brivomex.bannerlib;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.brivomex.video.video.VideoPlayerActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告封面控件
 */
public class EFBanner extends RelativeLayout implements View.OnClickListener {

    private ProgressChecker progressChecker;
    /**
     * Message code that handleMessage treats as a request to advance one page.
     */
    private final int scrollMessage = 100;
    private boolean playing;
    private View rootView;

    private ViewPager viewPager;
    private TextView videoTab;
    private TextView imageTab;

    private AutoLinearLayout switchLayout;

    private BannerPagerAdapter adapter;
    /**
     * Both flags start false, so the first tap on either tab always takes effect, and a repeated
     * tap on the tab already chosen does nothing.
     */
    private boolean imageSelected = false;
    private boolean videoSelected = false;

    private TextView positionText;
    /**
     * Number of real items, not counting padding pages; it is the counter's denominator.
     */
    private int itemCount = 0;

    /**
     * Screen width in pixels, used as both width and height of image pages, so they are square.
     */
    private int screenWidth = 0;

    /**
     * Page views in pager order; the adapter made in setupPager keeps this same list.
     */
    private List<View> views;

    private Handler handler;

    private Runnable scrollRunnable;
    /**
     * Time in milliseconds an image page stays before the automatic advance.
     */
    private int imgDelay = 3000;
    /**
     * Delay in milliseconds for the next posted advance; prepareItem sets it from the page being
     * shown.
     */
    private int currentDelay = 2000;
    /**
     * Page index in the padded list; with padding, index 1 is the first real item.
     */
    private int currentIndex = 0;

    /**
     * Only pages prepared after this call use the new value, because prepareItem copies it into
     * currentDelay.
     */
    public void setImgDelyed(int delyed){
        this.imgDelay = delyed;
    }

    public EFBanner(Context context) {
        super(context);
        init(context);
    }

    public EFBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EFBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public EFBanner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        this.progressChecker=new ProgressChecker();
        // The no-argument Handler binds to the looper of the constructing thread, so page advances
        // run on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if(msg.what == scrollMessage){
                    // Smooth-scrolls one page past the page currently recorded; the scroll state
                    // changes that follow decide any wrap jump and the next post.
                    viewPager.setCurrentItem(currentIndex+1, true);
                }
            }
        };

        // This runnable is what gets posted with a delay and cancelled through removeCallbacks; it
        // only forwards to handleMessage.
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(scrollMessage);
            }
        };


        // With attachToRoot true, the layout becomes children of this banner and inflate returns
        // the banner itself, so the lookups below search inside it.
        rootView = LayoutInflater.from(context).inflate(R.layout.banner_video_image_layout, this, true);

        viewPager = rootView.findViewById(R.id.view_pager_video_image);
        screenWidth = ScreenUtils.getScreenWidth(context);

        videoTab = rootView.findViewById(R.id.tv_video);
        imageTab = rootView.findViewById(R.id.tv_image);
        switchLayout = rootView.findViewById(R.id.layout_switch);
        positionText = rootView.findViewById(R.id.tv_current_position);
        videoTab.setOnClickListener(this);
        imageTab.setOnClickListener(this);
    }

    /**
     * Rebuilds the page views but leaves the pager alone; setupPager shows them. A null list
     * counts as empty, which leaves views empty and currentIndex unchanged.
     */
    public void setDataList(List<BannerItem> bannerItems){
        if(bannerItems == null){
            bannerItems = new ArrayList<>();
        }
        itemCount = bannerItems.size();

        // The counter starts on the first item whatever the list length.
        updateCounter(1, itemCount);

        // The existing list is reused rather than replaced, so an adapter already holding it sees
        // the new pages.
        if(views == null){
            views = new ArrayList<>();
        }else{
            views.clear();
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        if(bannerItems.size() > 1){
            // pad both ends with the opposite item so the pager can loop
            currentIndex = 1;
            BannerItem item = bannerItems.get(bannerItems.size() - 1);
            // The padding goes into a copy, so the caller's list stays as it was passed.
            bannerItems = new ArrayList<>(bannerItems);
            // After the last item is inserted at 0, index 1 holds the original first item, which
            // the next call appends; a, b, c becomes c, a, b, c, a and the pager starts on index 1
            // showing a.
            bannerItems.add(0, item);
            bannerItems.add(bannerItems.get(1));
            for(int i = 0; i < bannerItems.size(); i++){
                BannerItem bannerItem = bannerItems.get(i);
                // TextUtils.equals accepts null, so an item with no type is built as an image
                // page.
                if(TextUtils.equals(bannerItem.type, "video")){
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.video_layout_thumbnail_image, null, false);
                    ImageView imageView = view.findViewById(R.id.iv_thumbnail_image);
                    final String url = bannerItem.url;
                    // The player opens only when the item has a non-empty url; otherwise a tap
                    // does nothing beyond the tracking call.
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            com.bytedance.applog.tracker.Tracker.onClick(v);
                            if(!TextUtils.isEmpty(url)){
                                VideoPlayerActivity.start(getContext(), url);
                            }
                        }
                    });
                    // The placeholder shows while the thumbnail loads and stays if loading fails.
                    Glide.with(getContext())
                            .load(bannerItem.thumbnailUrl)
                            .placeholder(R.drawable.image_placeholder)
                            .error(R.drawable.image_placeholder)
                            .into(imageView);

                    views.add(view);
                }else{
                    ImageView imageView = new ImageView(getContext());

                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    // FIT_XY stretches the picture to fill this square whatever its aspect ratio.
                    params1.height = screenWidth;
                    params1.width = screenWidth;
                    imageView.setLayoutParams(params1);

                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                    Glide.with(getContext())
                            .load(bannerItem.url)
                            .into(imageView);
                    views.add(imageView);
                }

            }
        }else if(bannerItems.size() == 1){
            // A single item gets no padding and no auto-scroll, because setupPager starts the
            // timer only for more than one view.
            currentIndex = 0;
            BannerItem item = bannerItems.get(0);
            if(TextUtils.equals(item.type, "video")){
                View view = LayoutInflater.from(getContext()).inflate(R.layout.video_layout_thumbnail_image, null, false);
                ImageView imageView = view.findViewById(R.id.iv_thumbnail_image);
                final String url = item.url;
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        if(!TextUtils.isEmpty(url)){
                            VideoPlayerActivity.start(getContext(), url);
                        }
                    }
                });
                // Unlike in the padded branch, no placeholder or error image is set here.
                Glide.with(getContext())
                        .load(item.thumbnailUrl)
                        .into(imageView);

                views.add(view);
            }else{
                ImageView imageView = new ImageView(getContext());

                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                params1.height = screenWidth;
                params1.width = screenWidth;
                imageView.setLayoutParams(params1);

                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                Glide.with(getContext())
                        .load(item.url)
                        .into(imageView);
                views.add(imageView);
            }
        }
    }

    /**
     * Must run after setDataList, because it reads views directly. It builds a fresh adapter over
     * views, keeps up to six pages on each side attached, shows currentIndex and, for more than
     * one view, sets the first delay and posts the first advance.
     */
    public void setupPager(){
        adapter = new BannerPagerAdapter(views);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(6);
        viewPager.setCurrentItem(currentIndex);
        if(views.size() > 1){
            // prepareItem sets currentDelay for the first page before that value is used just
            // below.
            prepareItem(currentIndex);
            handler.postDelayed(scrollRunnable, currentDelay);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("TAG", "position:" + position);
                // Keeps currentIndex in step with manual swipes as well as automatic advances, so
                // the next advance goes one past the page now shown.
                currentIndex = position;
                if(views!=null && views.size()>0){
                    View pre = views.get(position);
                    prepareItem(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("TAG", "" + state);
                // Any scroll state change, including the start of a user drag, cancels the pending
                // advance; it is posted again only once the pager is idle.
                handler.removeCallbacks(scrollRunnable);
                // With five pages c, a, b, c, a, reaching index 0 jumps to 3 and reaching index 4
                // jumps to 1, each showing the same picture.
                int scrollTo = currentIndex;
                if(views!=null && views.size()>1){
                    // jump from a padding page to the real page it mirrors
                    if(currentIndex == 0){
                        scrollTo = views.size() - 2;
                    }else if(currentIndex == views.size() - 1){
                        scrollTo = 1;
                    }

                    if(scrollTo!=currentIndex){
                        // The jump is not animated, so the swap from a padding page to its twin is
                        // not visible.
                        viewPager.setCurrentItem(scrollTo, false);
                    }
                    // After the jump, scrollTo equals the item's 1-based place among the real
                    // items; index 3 of c, a, b, c, a shows 3/3.
                    updateCounter(scrollTo, itemCount);
                    if(state == ViewPager.SCROLL_STATE_IDLE){
                        // currentDelay was set by prepareItem in onPageSelected for the page now
                        // shown.
                        handler.postDelayed(scrollRunnable, currentDelay);
                    }
                }
            }
        });
    }

    /**
     * Makes the counter visible if it is not shown, then writes current/count, for example 2/5.
     */
    private void updateCounter(int currentPage, int count){
        if(!positionText.isShown()){
            positionText.setVisibility(VISIBLE);
        }
        positionText.setText(String.format("%d/%d", currentPage, count));
    }

    /**
     * The video tab jumps the pager to index 0 and the image tab to index 1, and the tab styles
     * and flags are updated to match.
     */
    @Override
    public void onClick(View v) {
        // Reports the click to the tracking library before handling it.
        com.bytedance.applog.tracker.Tracker.onClick(v);
        final int id = v.getId();
        if(id == R.id.tv_video){
            if(!videoSelected){
                selectVideoTab();
                videoSelected = true;
                imageSelected = false;
                viewPager.setCurrentItem(0);
            }
        }else if(id == R.id.tv_image){
            if(!imageSelected){
                selectImageTab();
                imageSelected = true;
                videoSelected = false;
                viewPager.setCurrentItem(1);
            }
        }
    }

    /**
     * Swaps the two tabs' backgrounds and text colours so the video tab looks selected;
     * selectImageTab does the reverse.
     */
    private void selectVideoTab() {
        //unselect imageTab button style
        imageTab.setBackground(getContext().getResources().getDrawable(R.drawable.shape_video_banner_switch_button_bg_unselect));
        imageTab.setTextColor(Color.parseColor("#61399c"));

        //select videoTab button style
        videoTab.setBackground(getContext().getResources().getDrawable(R.drawable.shape_video_banner_switch_button_bg_select));
        videoTab.setTextColor(Color.parseColor("#ffffff"));
    }

    private void selectImageTab() {
        //unselect videoTab button style
        videoTab.setBackground(getContext().getResources().getDrawable(R.drawable.shape_video_banner_switch_button_bg_unselect));
        videoTab.setTextColor(Color.parseColor("#61399c"));

        //select imageTab button style
        imageTab.setBackground(getContext().getResources().getDrawable(R.drawable.shape_video_banner_switch_button_bg_select));
        imageTab.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Sets currentDelay for the page at position. A VideoView is restarted from its beginning, its
     * duration becomes the delay, and it is bound with scrollRunnable to progressChecker. Any
     * other view uses imgDelay.
     */
    private void prepareItem(int position) {
        View view = views.get(position);
        if(view instanceof VideoView){
            final VideoView videoView = (VideoView) view;
            //这里开始执行一些准备工作,针对当前需要播放的
            videoView.start();
            videoView.seekTo(0);
            currentDelay = videoView.getDuration();

            progressChecker.bind(videoView, scrollRunnable);
        }else{
            currentDelay = imgDelay;
        }
    }

    private class ProgressChecker implements Runnable {
        private VideoView videoView;
        private Runnable callback;

        /**
         * Must be called before run, which reads both fields.
         */
        public void bind(VideoView videoView, Runnable callback) {
            this.videoView = videoView;
            this.callback = callback;
        }

        @Override
        public void run() {
            int progress = videoView.getCurrentPosition();
            // The remaining play time becomes the delay; at duration 10000 ms and position 4000 ms
            // the callback is posted after 6000 ms.
            int delayTime = videoView.getDuration() - progress;
            handler.postDelayed(callback, delayTime);
        }
    }

    /**
     * Cancels every pending runnable and message on the handler (a null token matches all) and
     * drops the references. setupPager must not be called afterwards, since it uses the nulled
     * handler and viewPager.
     */
    public void release(){
        handler.removeCallbacksAndMessages(null);
        handler = null;
        progressChecker = null;
        scrollRunnable = null;
        if(views != null){
            // Clearing also empties the list the adapter holds, before this reference is dropped.
            views.clear();
        }
        views = null;
        viewPager = null;
        adapter = null;
    }

}
