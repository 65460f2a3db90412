package com.brivomex.imaster.exhibit.exhibitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.index.view.FindActorActivity;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J24: the exhibitor list filtered by a label picked on the filter screen it opens. */
public class LabelFilterTest extends ExhibitorTestCase {

    @Test
    public void pickedLabelFiltersTheList() throws Exception {
        SignedIn.visitor(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindActorActivity.class).putExtra("TAG_POSITION", 0);
        FindActorActivity activity = Robolectric.buildActivity(FindActorActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_main_exhibitor_content);
        waitFor(() -> rowTexts(list, R.id.tv_zsname_vip).size() == 2);

        tap(activity.findViewById(R.id.iv_main_tool_filter));
        Intent open = nextStarted(activity);
        assertEquals(FilterV2Activity.class.getName(), open.getComponent().getClassName());
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, pickLabel(open, "Silk"));
        waitFor(() -> rowTexts(list, R.id.tv_zsname_vip).equals(Collections.singletonList("示例丝绸进出口公司")));
    }
}
