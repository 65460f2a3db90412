package com.brivomex.imaster.exhibit.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.demand.model.DemandModel;
import com.brivomex.imaster.exhibit.demand.view.DemandPublishActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.MatchHandlers;

/** The video pieces: a video picked on the publish page is uploaded, and its address is published with the post; a file that is no video is refused. */
public class VideoPublishTest extends com.brivomex.imaster.exhibit.AppTestCase {

    private static DemandPublishActivity pick(byte[] video) throws Exception {
        Intent intent = new Intent().putParcelableArrayListExtra("dataTags", new ArrayList<>())
                .putParcelableArrayListExtra("dataTagsNew", new ArrayList<>()).putExtra("demandModel", new DemandModel());
        DemandPublishActivity page = Robolectric.buildActivity(DemandPublishActivity.class, intent).setup().get();
        waitFor(() -> page.findViewById(R.id.iv_add_image) != null);
        tap(page.findViewById(R.id.iv_add_image));
        android.view.ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        LinearLayout choices = (LinearLayout) content.getChildAt(0);
        tap(choices.getChildAt(2));
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        File file = new File(page.getCacheDir(), "clip.mp4");
        Files.write(file.toPath(), video);
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ((EditText) page.findViewById(R.id.et_message_content)).setText("新品视频");
        tap(page.findViewById(com.brivomex.imaster.baselib.AppResources.IdRes.base_tv_toolbar_icon));
        return page;
    }

    private static final byte[] HEADER = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0};

    @Test
    public void aPickedVideoIsUploadedAndPublished() throws Exception {
        SignedIn.visitor(server);
        DemandPublishActivity page = pick(HEADER);
        waitFor(page::isFinishing);
        assertEquals(1, MatchHandlers.count(server, "circlePosts", "operateSubjectId", "30001", "content", "新品视频",
                "publishType", "video"));
        assertEquals(0, MatchHandlers.count(server, "circlePosts", "content", "新品视频", "videoUrl", ""));
        assertEquals(1, MatchHandlers.count(server, "uploads", "userId", "20001", "length", "16"));

        DemandPublishActivity wrong = pick("not a video".getBytes());
        waitFor(() -> wrong.getString(R.string.toast_upload_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, MatchHandlers.count(server, "circlePosts", "operateSubjectId", "30001"));
    }

    /** A video over 10 MB goes through the compressor first (here it cannot shrink it, so the original is published). */
    @Test
    public void aVideoOverTenMegabytesIsCompressedFirst() throws Exception {
        SignedIn.visitor(server);
        byte[] big = Arrays.copyOf(HEADER, 10 * 1024 * 1024 + HEADER.length);
        DemandPublishActivity page = pick(big);
        String compressing = page.getString(R.string.base_dialog_compressing);
        waitFor(page::isFinishing);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof ProgressDialog
                && compressing.equals(shadowOf((ProgressDialog) dialog).getMessage().toString())));
        assertEquals(1, MatchHandlers.count(server, "uploads", "userId", "20001", "length", String.valueOf(big.length)));
    }
}
