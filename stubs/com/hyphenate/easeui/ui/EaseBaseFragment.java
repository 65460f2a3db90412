// 环信 EaseUI（com.hyphenate.easeui.ui）的本地替身：聊天相关 Fragment 的基类。
package com.hyphenate.easeui.ui;

import androidx.fragment.app.Fragment;

public class EaseBaseFragment extends Fragment {
}
