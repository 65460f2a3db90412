/*
 * Shows a long-press menu for a chat message and returns the chosen action as a result code: 1
 * copy, 2 delete, 3 forward, 4 recall. The layout depends on the message type from the "message"
 * extra; call, location, voice, video and file messages get none. Chat rooms hide forward and
 * received messages hide recall.
 */
package com.brivomex.imaster.moblib.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.brivomex.imaster.moblib.R;
import com.hyphenate.chat.EMMessage;

public class ContextMenuActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EMMessage message = (EMMessage) getIntent().getParcelableExtra("message");
		boolean isChatRoom = getIntent().getBooleanExtra("ischatroom", false);
		EMMessage.Type type = message.getType();
		switch (type) {
		case TXT:
			// Text messages flagged as voice or video calls get no menu layout.
			if(message.getBooleanAttribute("is_video_call", false) || 
					message.getBooleanAttribute("is_voice_call", false)){
			    //audio/video call
			    break;
			}
			// Big-expression messages use the image menu layout instead of the text one.
			if(message.getBooleanAttribute("em_is_big_expression", false)){
			    setContentView(R.layout.em_context_menu_for_image);
			}else{
			    setContentView(R.layout.em_context_menu_for_text);
			}
			break;
		case LOCATION:
			//location
			break;
		case IMAGE:
			setContentView(R.layout.em_context_menu_for_image);
			break;
		case VOICE:
		case VIDEO:
			//voice or video
			break;
		case FILE: //其他文件消息不需要长按
			break;
		default:
			break;
		}
		
		if(isChatRoom){
			//聊天室没有转发
			View forwardView = findViewById(R.id.forward);
			// The chosen layout may have no forward item, or no layout may be set, hence the null
			// check.
			if(forwardView != null){
				forwardView.setVisibility(View.GONE);
			}
		}

		if(message.direct() == EMMessage.Direct.RECEIVE){
			findViewById(R.id.recall).setVisibility(View.GONE);
		}

	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch not consumed by any view closes the menu without setting a result.
		ContextMenuActivity.this.finish();
		return true;
	}
	
	/**
	 * Each handler takes a View so a layout item can call it on click.
	 */
	public void copy(View view){
		setResult(1);
		finish();
	}
	
	public void delete(View view){
		setResult(2);
		finish();
	}
	
	public void forward(View view){
		setResult(3);
		finish();
	}

	public void recall(View view){
		setResult(4);
		finish();
	}
	
}
