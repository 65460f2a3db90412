/*
 * Acts only as a redirect: it opens UserInfoActivity with pageId "mineFragment" and finishes at
 * once, so it shows no layout of its own and is not left in the back stack.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brivomex.imaster.exhibit.account.view.activity.UserInfoActivity;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;

/**
 * 参展商登记入口（功能 ExhibitorsRegistration）：打开展商信息登记页后关闭自身
 */
public class ExhibitionInterActorActivity extends EFBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, UserInfoActivity.class);
        intent.putExtra("pageId", "mineFragment");
        startActivity(intent);
        finish();
    }
}
