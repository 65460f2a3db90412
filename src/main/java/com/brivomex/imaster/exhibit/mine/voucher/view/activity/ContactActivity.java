/*
 * Lets the user pick a phone contact and returns the chosen number to the caller. Reading contacts
 * requires the READ_CONTACTS permission. Once it is granted, the toolbar is set up, the contacts
 * are read, sorted by pinyin and shown through PhoneContactAdapter. Tapping a row finishes the
 * screen with result code 2 and the number under "result". If permission is denied, a dialog is
 * shown and the list stays empty.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.voucher.adapter.PhoneContactAdapter;
import com.brivomex.imaster.exhibit.model.response.PhoneBean;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.PhoneUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactActivity extends EFBaseActivity {

    @BindView(R.id.contact_view)
    ListView contactView;

    private List<PhoneBean> contacts = new ArrayList<>();
    private AlertDialog permissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        requestContacts();
    }

    private void requestContacts() {
        // Any earlier permission dialog is closed before asking again, so two dialogs never stack.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }

        PermissionUtils.requestPermissions(this, 100, new String[]{Manifest.permission.READ_CONTACTS}, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                loadContacts();
            }

            @Override
            public void onPermissionDenied() {
                permissionDialog = PermissionUtils.showPermissionDialog(ContactActivity.this);
            }
        });
    }

    /**
     * The toolbar is set up only here, so when permission is denied the screen has neither a title
     * nor the back handler.
     */
    private void loadContacts() {
        initToolbar(R.drawable.back_navigate, "联系人", true)
                .setNavigationOnClickListener(
                        view -> onBackClick(view)
                );

        PhoneUtil phoneUtil = new PhoneUtil(this);
        // The field is replaced with a new list and sorted before the adapter receives that same
        // reference, so the rows appear in sorted order.
        contacts = phoneUtil.getContacts();
        sortContacts();

        PhoneContactAdapter adapter = new PhoneContactAdapter(this, contacts);
        contactView.setAdapter(adapter);

        contactView.setOnItemClickListener((parent, view, position, id) ->
                onContactClick(parent, view, position, id)
        );

    }

    private void onBackClick(View v) {
        finish();
    }

    private void onContactClick(AdapterView<?> parent, View view, int position, long id) {
        if (CollectionUtils.isEmpty(contacts)) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("result", contacts.get(position).getTel());
        // The result code is 2, not RESULT_OK, so the caller must check for 2 and read the
        // "result" extra.
        setResult(2, intent);
        finish();
    }

    private void sortContacts() {
        if (CollectionUtils.isEmpty(contacts)) {
            return;
        }
        // Sorting by pinyin places contacts that share a header word next to each other, which
        // PhoneContactAdapter needs to show each header once.
        Collections.sort(contacts, new Comparator<PhoneBean>() {
            @Override
            public int compare(PhoneBean lhs, PhoneBean rhs) {
                return comparePinyin(lhs, rhs);
            }

            public int comparePinyin(PhoneBean lhs, PhoneBean rhs) {
                return lhs.getPinyin().compareTo(rhs.getPinyin());
            }
        });
    }

}
