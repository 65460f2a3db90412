/*
 * Drives the voucher screens through Robolectric against the test server, one scenario per test.
 * Most tests call the inherited logIn helper, consume the MainActivity start it causes with
 * nextStarted, and then build VoucherListActivity fresh, so the list's first load runs with that
 * session. The vouchers field keeps that list screen for later taps and for nextStarted lookups.
 * Dialogs, popups and toasts are read back through Robolectric shadows. Effects on the server are
 * checked with VoucherHandlers queries, not only on screen. Screens that no flow here opens are
 * built directly, with the intent extras their code reads.
 */
package com.brivomex.imaster.exhibit.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.baselib.AppResources;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.AccountTestCase;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.fragment.LoginEnFragment;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.mine.voucher.view.activity.AddCardTicketActivity;
import com.brivomex.imaster.exhibit.mine.voucher.view.activity.ContactActivity;
import com.brivomex.imaster.exhibit.mine.voucher.view.activity.EmployeesListActivity;
import com.brivomex.imaster.exhibit.mine.voucher.view.activity.InstructionsActivity;
import com.brivomex.imaster.exhibit.mine.voucher.view.activity.TransferRecordActivity;
import com.brivomex.imaster.exhibit.mine.voucher.view.activity.VoucherListActivity;
import com.brivomex.imaster.exhibit.mine.voucher.view.activity.VoucherUsedRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.VoucherHandlers;

/** My vouchers: use, redeem a code, an exhibitor's transfer to a phone, staff, records, an app coupon claimed. */
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class VoucherTest extends AccountTestCase {

    /**
     * Holds the last list screen built, by openVouchers or by a test itself; nextStarted(vouchers)
     * and the view lookups read from it, so it must be set before any tap on the list.
     */
    private VoucherListActivity vouchers;

    /**
     * Logs in to exhibition "1" with the given role and phone and drops the MainActivity start
     * that login causes. Only then is the list built, so its load sees the session. The
     * RecyclerView comes back from rows with the expected count: 1 for the visitor account, 2 for
     * the exhibitor account.
     */
    private RecyclerView openVouchers(String subjectType, String mobile, int rows) throws Exception {
        nextStarted(logIn("1", subjectType, mobile));
        vouchers = Robolectric.buildActivity(VoucherListActivity.class).setup().get();
        return rows(vouchers, R.id.card_recyc, rows);
    }

    /** Types into the input dialog the list opened and confirms. */
    private static void answerDialog(String text) {
        // Reads the most recent dialog, so it must be called right after the tap that opened the
        // input dialog; any dialog opened in between would get the text instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_dialog_ed)).setText(text);
        touch(dialog.findViewById(R.id.btn_ok));
    }

    /**
     * The visitor holds one voucher. The test walks through its use button and its instructions
     * link, then the redeem-code entry twice: first with a code the server refuses, then with one
     * it accepts.
     */
    @Test
    public void visitorUsesAVoucherAndRedeemsAnExchangeCode() throws Exception {
        View row = openVouchers("VISITOR", "13800000001", 1).getChildAt(0);
        assertEquals("VIP观展券", ((TextView) row.findViewById(R.id.tv_en_card_write_title)).getText().toString());
        tap(row.findViewById(R.id.btn_use));
        // The QR shown for use is a popup window tracked by the application shadow; it is
        // dismissed before the same row is tapped again.
        PopupWindow qr = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(qr);
        qr.dismiss();
        tap(row.findViewById(R.id.tv_company_card_write));
        // The instructions text travels in the "instructions" extra, so it is checked on the
        // intent without building InstructionsActivity.
        Intent instructions = nextStarted(vouchers);
        assertEquals(InstructionsActivity.class.getName(), instructions.getComponent().getClassName());
        assertEquals("凭券在展会入口兑换VIP观展证一张", instructions.getStringExtra("instructions"));

        tap(vouchers.findViewById(R.id.card_tv_add_card_ticket));
        answerDialog("EX2025XXXX");
        // The refusal shows only as a toast that comes after the server answers, so the test waits
        // for the text instead of asserting at once.
        waitFor(() -> "兑换码无效或已被兑换".equals(ShadowToast.getTextOfLatestToast()));
        tap(vouchers.findViewById(R.id.card_tv_add_card_ticket));
        answerDialog("EX20250004");
        // The accepted code grows the list from one row to two; the call is made only for its wait
        // on that count.
        rows(vouchers, R.id.card_recyc, 2);
    }

    /** A visitor with no vouchers redeems a code: the list shows the new voucher and the empty view goes. */
    @Test
    public void redeemingTheFirstVoucherShowsTheList() throws Exception {
        // Anna Berg, a registered visitor with no vouchers, logs in on the e-mail tab
        LoginActivity login = loginPage("1", "VISITOR");
        View email = page(login, LoginEnFragment.class);
        type(email, R.id.edit_email, "visitor@mail.example");
        type(email, R.id.edit_password, "abc123");
        tap(email.findViewById(R.id.cb_terms));
        tap(email.findViewById(R.id.btn_next));
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // Built after the e-mail login, so its first load already runs with the new session.
        vouchers = Robolectric.buildActivity(VoucherListActivity.class).setup().get();
        View empty = vouchers.findViewById(R.id.ev_card_write_empty);
        // This visitor has no vouchers, so the empty view must appear; it is awaited because the
        // load finishes after setup.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        touch(vouchers.findViewById(R.id.card_tv_add_card_ticket));
        answerDialog("EX20250004");
        // After the redeem, the list must show one row and the empty view must be gone; both
        // change on the same server result.
        RecyclerView list = rows(vouchers, R.id.card_recyc, 1);
        assertTrue("the card list is shown", list.isShown());
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("观众午餐券", ((TextView) list.getChildAt(0).findViewById(R.id.tv_en_card_write_title)).getText().toString());
    }

    /**
     * The exhibitor account (role ACTOR) has two vouchers. The first is sent to a phone through
     * the popup entry whose id is tv_share_wechat, after which the server must list a new holder
     * for voucher 70002.
     */
    @Test
    public void exhibitorTransfersAVoucherToAPhoneAndSeesTheRecord() throws Exception {
        View row = openVouchers("ACTOR", "13800000002", 2).getChildAt(0);
        tap(row.findViewById(R.id.btn_list_next));
        PopupWindow send = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        touch(send.getContentView().findViewById(AppResources.IdRes.tv_share_wechat));
        answerDialog("12345");
        // A five-digit number fails the phone check, which shows the CellPhoneNumberCorrect string
        // as a toast.
        assertEquals(vouchers.getString(R.string.CellPhoneNumberCorrect), ShadowToast.getTextOfLatestToast());
        // No tap comes in between, so this types into whichever dialog is the latest after the
        // refusal.
        answerDialog("13800000001");
        // The transfer request is asynchronous, so the test waits until the server reports 20001
        // as the holder of voucher 70002.
        waitFor(() -> "20001".equals(VoucherHandlers.holderOf(server, 70002)));
        // the voucher leaves my list
        RecyclerView list = vouchers.findViewById(R.id.card_recyc);
        // The count is read from the BaseQuickAdapter's data and drops from two to one once the
        // list reloads after the transfer.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);

        tap(vouchers.findViewById(R.id.card_tv_transfer_record));
        // The intent the list fired is handed to buildActivity, so the records screen starts with
        // whatever extras the list put in it.
        TransferRecordActivity records = Robolectric.buildActivity(TransferRecordActivity.class, nextStarted(vouchers)).setup().get();
        // The title view exists only after a record row is bound, so its appearance shows that the
        // records have loaded.
        waitFor(() -> records.findViewById(R.id.tv_en_card_write_title) != null);
        assertEquals("展位参观券", ((TextView) records.findViewById(R.id.tv_en_card_write_title)).getText().toString());
    }

    /**
     * The second voucher of the same account goes to staff. The popup's tv_share_copy entry opens
     * the staff list, and assigning to the second employee must make 20008 the holder of voucher
     * 70003.
     */
    @Test
    public void adminAssignsAVoucherToStaff() throws Exception {
        View row = openVouchers("ACTOR", "13800000002", 2).getChildAt(1);
        tap(row.findViewById(R.id.btn_list_next));
        touch(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(AppResources.IdRes.tv_share_copy));
        EmployeesListActivity staff = Robolectric.buildActivity(EmployeesListActivity.class, nextStarted(vouchers)).setup().get();
        RecyclerView list = rows(staff, R.id.recy_view, 2);
        tap(list.getChildAt(1).findViewById(R.id.btn_assign));
        waitFor(() -> "20008".equals(VoucherHandlers.holderOf(server, 70003)));
    }

    /** The main screen claims the coupon sent to my phone; it shows among my vouchers. */
    @Test
    public void aClaimedAppCouponShowsInMyVouchers() throws Exception {
        // Building MainActivity from the login intent runs its start-up, which claims the coupon
        // and reports it in a toast. The list is built only after that toast, so the claimed
        // coupon is in its first load.
        Robolectric.buildActivity(MainActivity.class, nextStarted(logIn("1", "VISITOR", "13800000001"))).setup();
        waitFor(() -> "已领取优惠券".equals(ShadowToast.getTextOfLatestToast()));
        vouchers = Robolectric.buildActivity(VoucherListActivity.class).setup().get();
        // The claimed coupon is the second row, after the visitor's one existing voucher.
        View claimed = rows(vouchers, R.id.card_recyc, 2).getChildAt(1);
        assertEquals("观展券", ((TextView) claimed.findViewById(R.id.tv_en_card_write_title)).getText().toString());
        // it is used as the other cards are, by its own code
        touch(claimed.findViewById(R.id.btn_use));
        TextView code = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_card_write_code);
        // The use popup shows the coupon's own code, which must be "No.GC" followed by digits.
        assertTrue(code.getText().toString().matches("No\\.GC\\d+"));
    }

    /** Nothing opens the share-code page; started as its own code reads it. */
    @Test
    public void shareCodeAddsTheVoucherToMyAccount() throws Exception {
        nextStarted(logIn("1", "VISITOR", "13800000001"));
        AddCardTicketActivity add = Robolectric.buildActivity(AddCardTicketActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.card_ticket)).setText("SHARE70003");
        // Confirming share code SHARE70003 must make 20001 the holder of voucher 70003 on the
        // server before the list is rebuilt.
        tap(add.findViewById(R.id.confirm));
        waitFor(() -> "20001".equals(VoucherHandlers.holderOf(server, 70003)));
        vouchers = Robolectric.buildActivity(VoucherListActivity.class).setup().get();
        // The received voucher is the second row, and its tv_belongs view must show the giver text
        // exactly.
        TextView from = rows(vouchers, R.id.card_recyc, 2).getChildAt(1).findViewById(R.id.tv_belongs);
        assertEquals("示例纺织科技有限公司 李华 赠送", from.getText().toString());
    }

    /** Nothing opens the used-time page; started with the extra its own code reads. */
    @Test
    public void usedTimeShowsTheDateAndTime() {
        // GregorianCalendar months count from zero, so the 4 passed here prints as 05. Both the
        // conversion here and the screen's formatting use the default time zone, so the hour stays
        // 09:30.
        long used = new java.util.GregorianCalendar(2025, 4, 20, 9, 30).getTimeInMillis();
        // The millis go in the "useTime" extra as a decimal string. The title shows only the day,
        // and the content shows the day with hours and minutes.
        VoucherUsedRecordActivity record = Robolectric.buildActivity(VoucherUsedRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoucherUsedRecordActivity.class).putExtra("useTime", String.valueOf(used))).setup().get();
        assertEquals("2025-05-20", ((TextView) record.findViewById(R.id.tv_time_title)).getText().toString());
        assertEquals("2025-05-20 09:30", ((TextView) record.findViewById(R.id.tv_time_content)).getText().toString());
    }

    /** The phone's contacts, as the system's contacts provider serves them. */
    public static class Contacts extends android.content.ContentProvider {
        /**
         * Returning true marks the provider as ready, so Robolectric can serve queries from it.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, the selection and the sort order, and returns two fixed rows in the
         * caller's projection. MatrixCursor.addRow throws unless the value count matches the
         * column count, so the caller must ask for exactly two columns: name first, then number.
         */
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor rows = new android.database.MatrixCursor(projection);
            rows.addRow(new Object[]{"王芳", "138 0000 0004"});
            rows.addRow(new Object[]{"Anna Berg", "139-0000-0010"});
            return rows;
        }
        /**
         * The picker only reads, so the type and the write methods return null or zero.
         */
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Nothing opens the contact picker; started as its own code reads it, it returns the tapped number. */
    @Test
    public void contactPickerReturnsTheChosenNumber() {
        // Registers Contacts under the ContactsContract authority, so ContactActivity's query is
        // answered with these two rows.
        Robolectric.setupContentProvider(Contacts.class, android.provider.ContactsContract.AUTHORITY);
        // Granted before the activity is built, so the read permission is already present when the
        // picker starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        ContactActivity picker = Robolectric.buildActivity(ContactActivity.class).setup().get();
        android.widget.ListView list = picker.findViewById(R.id.contact_view);
        // sorted by pinyin: Anna Berg before Wang Fang
        shadowOf(list).performItemClick(1);
        // The picker finishes with result code 2 and the chosen number in the "result" extra. The
        // spaces in the provider's value "138 0000 0004" are gone, giving "13800000004".
        assertEquals(2, shadowOf(picker).getResultCode());
        assertEquals("13800000004", shadowOf(picker).getResultIntent().getStringExtra("result"));
    }
}
