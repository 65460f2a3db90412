// 环信 EaseUI（com.hyphenate.easeui.ui）的本地替身：聊天相关页面的基类。
package com.hyphenate.easeui.ui;

import androidx.appcompat.app.AppCompatActivity;

public class EaseBaseActivity extends AppCompatActivity {
}
