/*
 * Lists the device's contacts in an alphabetically sorted list with a side index bar. onCreate
 * sets up a RecyclerView with CompanyStaffAdapter, a suspension header decoration and a divider,
 * then loads the contact names. On Android M and later it first asks for READ_CONTACTS when that
 * permission is missing. readContacts queries the contacts provider and builds one display string
 * per contact from its name, phone numbers and photo height. populateList turns those strings into
 * CompanyIndexEntity items, sorts them and gives the same list to the index bar, the adapter and
 * the decoration. When the permission has to be requested, the list is filled later from
 * onRequestPermissionsResult.
 */
package com.brivomex.imaster.exhibit.mine.company.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.company.adapter.CompanyStaffAdapter;
import com.brivomex.imaster.exhibit.mine.company.contact.CompanyIndexEntity;
import com.brivomex.imaster.exhibit.mine.company.divider.ListDividerDecoration;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工信息界面
 *
 */

public class CompanyStaffActivity extends EFBaseActivity {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private CompanyStaffAdapter adapter;
    private IndexBar indexBar;
    private TextView sideBarHint;
    /**
     * Null until populateList runs, so the adapter and the decoration are built with null and are
     * handed the real list afterwards.
     */
    private List<CompanyIndexEntity> staffList;
    private Unbinder unbinder;
    private com.mcxtzhang.indexlib.suspension.SuspensionDecoration indexDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_staff);

        unbinder = ButterKnife.bind(this);

        recyclerView = (RecyclerView) findViewById(R.id.rv);

        //使用indexBar
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with a null list; its getItemCount reports 0 for null, so the list
        // draws empty until it is populated.
        adapter = new CompanyStaffAdapter(this, staffList);
        recyclerView.setAdapter(adapter);

        indexDecoration = new com.mcxtzhang.indexlib.suspension.SuspensionDecoration(this, staffList);
        recyclerView.addItemDecoration(indexDecoration);
        recyclerView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL));

        sideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView
        indexBar = (IndexBar) findViewById(R.id.indexBar);//IndexBar
        // The bar shows the pressed letter in the hint view and uses the same layout manager as
        // the list to scroll it to that letter.
        indexBar.setmPressedShowTextView(sideBarHint).setNeedRealIndex(true).setmLayoutManager(layoutManager);//indexbar初始化

        populateList(loadContactNames());
    }

    private String[] loadContactNames() {

        // Stays null while the permission is being requested. populateList then shows the "no
        // data" toast, and the rows arrive later through onRequestPermissionsResult.
        String[] contList = null;
        // Before Android M the permission is granted at install time, so the contacts are read
        // straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                //没有读取联系人的权限，去申请权限，会弹出对话框
                ActivityCompat
                        .requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1108);
            } else {
                contList = readContacts();
            }

        } else {
            contList = readContacts();
        }
        return contList;
    }

    private String[] readContacts() {
//获得URI地址
        Uri phoneUri = ContactsContract.Contacts.CONTENT_URI;
        String[] phoneJection = new String[]{ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME};
        Cursor phonesCursor = getContentResolver().query(phoneUri, phoneJection, null, null, null);
        // One slot per contact row; a null cursor gives an empty array, which is returned as is.
        String[] phoneNames = new String[phonesCursor != null ? phonesCursor.getCount() : 0];

        if (phonesCursor != null && phonesCursor.moveToFirst()) {
            int index = 0;
            do {
                // Column indexes follow the projection order: 0 is _ID and 1 is DISPLAY_NAME.
                Long contactID = phonesCursor.getLong(0);//->获得联系人的ID号
                String name = phonesCursor.getString(1);//->获得联系人的姓名
                // 通过ID号查找其电话号码
                String[] phoneNumberProjection = new String[]{
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                };
                phoneNames[index] = name;
                Cursor phoneNumberCursor = getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        phoneNumberProjection,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactID, null,
                        null);
                String[] photoProjection = new String[]{
                        ContactsContract.Data.DATA15
                };
                Cursor photoCursor = null;
                // 查询联系人头像
                photoCursor = getContentResolver()
                        .query(
                                ContactsContract.Data.CONTENT_URI,
                                photoProjection,
                                ContactsContract.Data.CONTACT_ID
                                        + "=?"
                                        + " AND "
                                        + ContactsContract.Data.MIMETYPE
                                        + "='"
                                        + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE
                                        + "'",
                                new String[]{String.valueOf(contactID)},
                                null);

                if (phoneNumberCursor != null && phoneNumberCursor.moveToFirst()) {
                    do {
                        String phoneNumber = phoneNumberCursor.getString(0);
                        // Each number adds a segment: a contact "A" with the numbers 1 and 2
                        // becomes "A , 电话号码：1 , 电话号码：2", which the adapter later splits at the
                        // first " , ".
                        phoneNames[index] = phoneNames[index] + " , " + "电话号码：" + phoneNumber;
                    } while (phoneNumberCursor.moveToNext());
                }
                // The per-contact cursors are closed inside the same loop pass, so only one set is
                // open at a time.
                if (phoneNumberCursor != null) {
                    phoneNumberCursor.close();
                }
                if (photoCursor != null && photoCursor.getCount() > 0) {
                    photoCursor.moveToFirst();
                    byte[] photoByte = photoCursor.getBlob(
                            photoCursor.getColumnIndex(ContactsContract.Data.DATA15)
                    );
                    if (photoByte != null) {
                        Bitmap photo = BitmapFactory.decodeByteArray(photoByte, 0, photoByte.length);
                        // Only the decoded bitmap's height goes into the string; the image itself
                        // is not kept.
                        phoneNames[index] = phoneNames[index] + " , photo：" + photo.getHeight();
                    }
                }
                if (photoCursor != null) {
                    photoCursor.close();
                }
                // Advances once per row of the same cursor that sized the array, so it stays
                // within bounds.
                index++;

            } while (phonesCursor.moveToNext());
        }
        if (phonesCursor != null) {
            phonesCursor.close();
        }
        return phoneNames;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            case 1108:
                // An empty result array is treated as a denial and only shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    populateList(readContacts());
                } else {
                    Toast.makeText(this, "授权被禁止", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void populateList(String[] contacts) {
        //填充数据源
        staffList = new ArrayList<>();
        if (contacts == null) {
            Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            return;
        }
        for (int i = 0; i < contacts.length; i++) {
            CompanyIndexEntity ce = new CompanyIndexEntity();
            ce.setName(contacts[i]);
            staffList.add(ce);
        }

        // Sorting must come first because the index bar, the adapter and the decoration all read
        // positions from this one list object; with a different order the letters and headers
        // would not line up with the rows.
        indexBar.getDataHelper().sortSourceDatas(staffList);    //先排序
        indexBar.setmSourceDatas(staffList)//数据源更新
                .requestLayout();//indexbar 重新layout，用于middle HintTextView的显示等。
        adapter.setStaffList(staffList);
        adapter.notifyDataSetChanged();
        indexDecoration.setmDatas(staffList);//给indexDecoration也更新数据源
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
