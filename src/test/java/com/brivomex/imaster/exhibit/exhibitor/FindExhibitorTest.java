/*
 * Covers the exhibitor list screen in two modes chosen by TAG_POSITION. Position 0 shows all
 * exhibitors with the toolbar, while position 3 with a TAG_ID shows only one brand tag's
 * exhibitors and hides the toolbar. Collection taps go to the test server, and the tests read back
 * the server's record for each user and exhibitor id rather than trusting the heart alone. The
 * tourist test builds its own session by saving a user marked as a tourist and storing a token
 * before the screen opens, instead of using the SignedIn helper.
 */
package com.brivomex.imaster.exhibit.exhibitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.task.UserInfoSaveTask;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.index.view.FindActorActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.AppHandlers;
import server.ExhibitorHandlers;

/**
 * A visitor browses the exhibitors (most viewed first), sorts them by initial and collects one,
 * then takes it back.
 * The exhibitors of a brand tag. A tourist's heart asks to log in instead.
 */
public class FindExhibitorTest extends ExhibitorTestCase {

    /**
     * The row names as the test server returns them; rows are found by matching these texts.
     */
    private static final String SILK = "示例丝绸进出口公司";
    private static final String TEXTILE = "示例纺织科技有限公司";

    @Test
    public void sortsAndCollectsExhibitors() throws Exception {
        SignedIn.visitor(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindActorActivity.class).putExtra("TAG_POSITION", 0);
        FindActorActivity activity = open(FindActorActivity.class, intent);
        RecyclerView list = rows(activity, R.id.rv_main_exhibitor_content, 2);
        // The default order puts SILK first and the A-Z tool reverses it, so the two orders show
        // that the sorts really differ.
        waitFor(() -> rowTexts(list, R.id.tv_zsname_vip).equals(Arrays.asList(SILK, TEXTILE)));

        tap(activity.findViewById(R.id.tv_main_tool_az));
        waitFor(() -> rowTexts(list, R.id.tv_zsname_vip).equals(Arrays.asList(TEXTILE, SILK)));

        tap(inRow(list, R.id.tv_zsname_vip, SILK, R.id.rl_collection));
        // Waiting for both the server record and the heart keeps the second tap from racing the
        // first response. 20001 is the visitor and 40002 is the exhibitor behind the SILK row.
        waitFor(() -> ExhibitorHandlers.isCollected(server, "20001", "40002") && heartShown(list, R.id.tv_zsname_vip, SILK));
        tap(inRow(list, R.id.tv_zsname_vip, SILK, R.id.rl_collection));
        waitFor(() -> !ExhibitorHandlers.isCollected(server, "20001", "40002"));
        // 40001 was never tapped, which shows the taps reached only the SILK row's exhibitor.
        assertFalse(ExhibitorHandlers.isCollected(server, "20001", "40001"));
    }

    @Test
    public void brandTagListsItsExhibitorsWithoutToolbar() throws Exception {
        SignedIn.visitor(server);
        // Tag 91031 at position 3 is expected to list SILK alone.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindActorActivity.class)
                .putExtra("TAG_POSITION", 3).putExtra("TAG_ID", "91031");
        FindActorActivity activity = open(FindActorActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.rv_main_exhibitor_content);
        waitFor(() -> !rowTexts(list, R.id.tv_zsname_vip).isEmpty());
        assertEquals(Arrays.asList(SILK), rowTexts(list, R.id.tv_zsname_vip));
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.layout_main_toolbar_fun).getVisibility());
    }

    @Test
    public void touristIsAskedToLogInInsteadOfCollecting() throws Exception {
        SharePreferHelper.setTipsShown();
        SharePreferHelper.putAppCacheVersion();
        UserInfoNew tourist = new UserInfoNew();
        tourist.setUserAccountId("20099");
        tourist.setSubjectType("VISITOR");
        tourist.setExhibitionId("1");
        // The tourist flag is what turns the heart tap into a login prompt. The token still comes
        // from a real sign-in on the server, so the list itself loads.
        tourist.setTouristUser(true);
        new UserInfoSaveTask(tourist).saveData();
        SharePreferHelper.putToken(AppHandlers.signIn(server, "20099", "1", "VISITOR"));
        FindActorActivity activity = open(FindActorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FindActorActivity.class).putExtra("TAG_POSITION", 0));
        RecyclerView list = activity.findViewById(R.id.rv_main_exhibitor_content);
        waitFor(() -> rowTexts(list, R.id.tv_zsname_vip).size() == 2);

        tap(inRow(list, R.id.tv_zsname_vip, SILK, R.id.rl_collection));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.login_more),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_base_content)).getText().toString());
        // After the prompt the SILK row's heart must still be off.
        assertFalse(heartShown(list, R.id.tv_zsname_vip, SILK));
    }
}
