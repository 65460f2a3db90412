package com.brivomex.imaster.exhibit.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.AccountTestCase;
import com.brivomex.imaster.exhibit.mine.company.activity.CompanyManagementActivity;
import com.brivomex.imaster.exhibit.mine.manageexhibit.view.ManageExhibitActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import server.MineToolsHandlers;

/**
 * J31, J34: an exhibitor's products from the company hub, searched by name, and deleting one.
 */
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class ProductsTest extends AccountTestCase {

    @Test
    public void myProductsAreSearchedAndOneIsDeleted() throws Exception {
        nextStarted(logIn("1", "ACTOR", "13800000002"));
        CompanyManagementActivity hub = Robolectric.buildActivity(CompanyManagementActivity.class).setup().get();
        tap(hub.findViewById(R.id.layout_exhibits_management));
        Intent next = nextStarted(hub);
        assertEquals(ManageExhibitActivity.class.getName(), next.getComponent().getClassName());
        ManageExhibitActivity products = Robolectric.buildActivity(ManageExhibitActivity.class, next).setup().get();
        RecyclerView list = products.findViewById(R.id.rv_manage_exhibit_content);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> rows.getData().size() == 4);

        ((SearchView) products.findViewById(R.id.searchview)).setQuery("石墨烯", true);
        waitFor(() -> rows.getData().size() == 1 && list.getChildCount() > 0);
        assertEquals("石墨烯发热面料", ((TextView) list.getChildAt(0).findViewById(R.id.tv_main_exhibit_item_name)).getText().toString());
        tap(list.getChildAt(0).findViewById(R.id.icon_delete));
        waitFor(() -> !MineToolsHandlers.productExists(server, "60004"));
        waitFor(() -> rows.getData().isEmpty());
    }
}
