package com.brivomex.imaster.moblib.ui;

import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * 单聊页面的聊天内容 (消息列表和输入框由 EaseChatFragment 提供)
 */
public class ChatFragment extends EaseChatFragment {
}
