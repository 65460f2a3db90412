/*
 * Checks the footprint and friend lists for a visitor who is logged in before each test. One test
 * opens an exhibitor and a product detail so that they are recorded, then expects one row in each
 * tab of the footprint page; the other expects one exhibitor on the friend page. Both read their
 * lists through loaded(), which waits for data.
 */
package com.brivomex.imaster.exhibit.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.AccountTestCase;
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity;
import com.brivomex.imaster.exhibit.mine.footprint.activity.FootPrintActivity;
import com.brivomex.imaster.exhibit.mine.friend.activity.FriendActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** My footprints record the exhibitors and products I open; my friends are the exhibitors I met. */
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class FootprintFriendTest extends AccountTestCase {

    @Before
    public void logInAsVisitor() throws Exception {
        // The intent started by logIn is taken here so that it isn't read as a test's next launch.
        nextStarted(logIn("1", "VISITOR", "13800000001"));
    }

    /** The rows the list holds once loaded. */
    private static BaseQuickAdapter<?, ?> loaded(Activity activity, int list) throws Exception {
        // The view is looked up anew on each check, since a list can appear later; it must exist,
        // have an adapter and hold data, and the adapter is assumed to be a BaseQuickAdapter.
        waitFor(() -> activity.findViewById(list) != null && ((RecyclerView) activity.findViewById(list)).getAdapter() != null
                && !((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(list)).getAdapter()).getData().isEmpty());
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(list)).getAdapter();
    }

    @Test
    public void anOpenedExhibitorAndProductShowInMyFootprints() throws Exception {
        ExhibitorDetailActivity detail = Robolectric.buildActivity(ExhibitorDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExhibitorDetailActivity.class).putExtra("actor_id", "40001")).setup().get();
        TextView name = detail.findViewById(R.id.tv_exhibitor_name);
        // Waiting for the name means the exhibitor has loaded before the next page is built.
        waitFor(() -> "示例纺织科技有限公司".contentEquals(name.getText()));
        ExhibitDetailActivity product = Robolectric.buildActivity(ExhibitDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ExhibitDetailActivity.class).putExtra("exhibitorId", "40001").putExtra("productId", "60002")).setup().get();
        TextView productName = product.findViewById(R.id.tv_exhibit_detail_name);
        // The same holds for the product, which is identified by exhibitor 40001 and product
        // 60002.
        waitFor(() -> productName.getText().length() > 0);
        FootPrintActivity footprints = Robolectric.buildActivity(FootPrintActivity.class).setup().get();
        assertEquals(1, loaded(footprints, R.id.rv_mine_foot_exhibitor).getData().size());

        // The second tab of tab_collection switches to products; that list only exists after the
        // switch, hence the wait before rows() expects one row.
        tap(((ViewGroup) footprints.findViewById(R.id.tab_collection)).getChildAt(1));
        waitFor(() -> footprints.findViewById(R.id.rv_mine_collection_exhibit) != null);
        rows(footprints, R.id.rv_mine_collection_exhibit, 1);
    }

    @Test
    public void exhibitorsWithAnAcceptedInvitationAreMyFriends() throws Exception {
        FriendActivity friends = Robolectric.buildActivity(FriendActivity.class).setup().get();
        // Exactly one exhibitor appears, the one with an accepted invitation.
        assertEquals(1, loaded(friends, R.id.rv_mine_friend_exhibitor).getData().size());
    }
}
