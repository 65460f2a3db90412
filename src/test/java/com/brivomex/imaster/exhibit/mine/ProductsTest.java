/*
 * Covers an exhibitor's product list. One test goes from the company hub to the list, filters it
 * by name, renames the match through the edit form and deletes it. The other adds a product, first
 * without a picture and then with one. Changes are checked on the server through
 * MineToolsHandlers, and the adapter's data is polled to see the list reload. nameField finds the
 * name input among the fields the editor builds.
 */
package com.brivomex.imaster.exhibit.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.AccountTestCase;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.mine.company.activity.CompanyManagementActivity;
import com.brivomex.imaster.exhibit.mine.manageexhibit.view.EditExhibitActivity;
import com.brivomex.imaster.exhibit.mine.manageexhibit.view.ManageExhibitActivity;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.configview.AddPictureView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import server.MineToolsHandlers;

/**
 * An exhibitor's products from the company hub, searched by name, adding, editing and
 * deleting one.
 */
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class ProductsTest extends AccountTestCase {

    /** The form's product name field (the first plain text field the configured form builds). */
    private static EFPublicEditText nameField(EditExhibitActivity edit) {
        // Scans only the direct children of the form root and returns the first EFPublicEditText.
        // It returns null if there is none, and callers then fail with a NullPointerException.
        ViewGroup form = edit.findViewById(R.id.layout_root_view_edit_exhibit);
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i) instanceof EFPublicEditText) {
                return (EFPublicEditText) form.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void myProductsAreSearchedEditedAndOneIsDeleted() throws Exception {
        nextStarted(logIn("1", "ACTOR", "13800000002"));
        CompanyManagementActivity hub = Robolectric.buildActivity(CompanyManagementActivity.class).setup().get();
        tap(hub.findViewById(R.id.layout_exhibits_management));
        Intent next = nextStarted(hub);
        assertEquals(ManageExhibitActivity.class.getName(), next.getComponent().getClassName());
        // the search box is joined once the app config (its switches) has arrived
        waitFor(() -> AppConfigManager.getSwitchData() != null);
        ManageExhibitActivity products = Robolectric.buildActivity(ManageExhibitActivity.class, next).setup().get();
        RecyclerView list = products.findViewById(R.id.rv_manage_exhibit_content);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The list is complete once the adapter holds four products.
        waitFor(() -> rows.getData().size() == 4);

        ((SearchView) products.findViewById(R.id.searchview)).setQuery("石墨烯", true);
        waitFor(() -> rows.getData().size() == 1 && list.getChildCount() > 0);
        assertEquals("石墨烯发热面料", ((TextView) list.getChildAt(0).findViewById(R.id.tv_main_exhibit_item_name)).getText().toString());
        tap(list.getChildAt(0).findViewById(R.id.icon_editor));
        EditExhibitActivity edit = Robolectric.buildActivity(EditExhibitActivity.class, nextStarted(products)).setup().get();
        nameField(edit).getContentEditText().setText("石墨烯智能发热面料");
        touch(edit.findViewById(R.id.edit_exhibit_commit));
        // The renamed product is found by owner 40001 and its new name in the APPROVE state.
        waitFor(() -> "APPROVE".equals(MineToolsHandlers.productState(server, "40001", "石墨烯智能发热面料")));
        // the list reloads on the editor's broadcast and shows the new name
        waitFor(() -> list.getChildCount() > 0 && "石墨烯智能发热面料".equals(
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_main_exhibit_item_name)).getText().toString()));
        // Deleting the only filtered row removes product 60004 from the server, and the adapter's
        // data then empties.
        tap(list.getChildAt(0).findViewById(R.id.icon_delete));
        waitFor(() -> !MineToolsHandlers.productExists(server, "60004"));
        waitFor(() -> rows.getData().isEmpty());
    }

    @Test
    public void anAddedProductShowsInMyListAndOnline() throws Exception {
        nextStarted(logIn("1", "ACTOR", "13800000002"));
        ManageExhibitActivity products = Robolectric.buildActivity(ManageExhibitActivity.class).setup().get();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) products.findViewById(R.id.rv_manage_exhibit_content)).getAdapter();
        waitFor(() -> rows.getData().size() == 4);
        touch(products.findViewById(R.id.add_editexhibit));
        EditExhibitActivity edit = Robolectric.buildActivity(EditExhibitActivity.class, nextStarted(products)).setup().get();
        ViewGroup form = edit.findViewById(R.id.layout_root_view_edit_exhibit);
        nameField(edit).getContentEditText().setText("竹纤维针织布");
        touch(edit.findViewById(R.id.edit_exhibit_commit));
        // Without a picture the commit creates nothing, so no state exists for the name yet.
        assertNull(MineToolsHandlers.productState(server, "40001", "竹纤维针织布"));

        // Taps the add button of every picture view in the form; pickPhoto then supplies the
        // image.
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i) instanceof AddPictureView) {
                tap(form.getChildAt(i).findViewById(R.id.iv_add));
            }
        }
        pickPhoto(edit, 64);
        // Waits until the picture view at form child 1 holds a value while the editor is still
        // open.
        waitFor(() -> !edit.isFinishing() && ((AddPictureView) form.getChildAt(1)).getPictureString().length() > 0);
        touch(edit.findViewById(R.id.edit_exhibit_commit));
        waitFor(() -> "APPROVE".equals(MineToolsHandlers.productState(server, "40001", "竹纤维针织布")));
        // A fifth item shows the list has reloaded with the new product.
        waitFor(() -> rows.getData().size() == 5);
    }
}
