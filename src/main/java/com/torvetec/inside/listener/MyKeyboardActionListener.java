/*
 * Turns key codes from a soft keyboard into edits of one EditText at its caret and sends an
 * app-wide broadcast on every key. onKey edits the text and then sends a "com.send.dtmf" intent
 * carrying the key as a char. onRelease sends "com.stop.dtmf", so each press is followed by a send
 * and then a stop. All other keyboard callbacks do nothing.
 */
package com.torvetec.inside.listener;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.widget.EditText;

import com.torvetec.inside.myutils.Logger;

public class MyKeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
  private EditText keyboardInput;					//键盘输入
  private char currentChar;						//中间变量
  private Context mContext;
  
  /**
   * 生成一个键盘按键监听器
   * @param context 用于发送DTMF广播的上下文
   * @param input 依附的输入框
   */
  public MyKeyboardActionListener(Context context, EditText input){
	  this.keyboardInput = input;
	  this.mContext=context;
  }
  
  @Override
  public void onKey(int primaryCode, int[] arg1) {
	  Logger.d("zwjTest", "onKey");
	  Editable text = keyboardInput.getText();
    // 获得输入框原来的 插入符的位置,就是选中文本的起点
    int cheakIndex = keyboardInput.getSelectionStart();
    // Delete removes the single char just before the caret, and only when the caret is past
    // position 0. At position 0, or on empty text, nothing changes, but the broadcast below still
    // fires.
    if (primaryCode == Keyboard.KEYCODE_DELETE) {
      if ((text != null) && (text.length() > 0)) {
        if (cheakIndex > 0)
          text.delete(cheakIndex - 1, cheakIndex);
      }
    }
    // 自定义清空键
    else if (primaryCode == 4896) {
      // The clear key wipes all text whatever the caret position.
      text.clear();
    } else {
      // Any other code is inserted as its char value at the caret; for example, code 49 inserts
      // '1'.
      text.insert(cheakIndex, Character.toString((char)primaryCode));
    }
    // The -48 and +48 cancel, so this is just primaryCode as a char. Delete and clear codes are
    // broadcast as well.
    currentChar = (char)(primaryCode-48+48);
    sendDtmfBroadcast(currentChar);
  }
  private void stopDtmfBroadcast() {
      Intent intent = new Intent("com.stop.dtmf");
      mContext.sendBroadcast(intent);
  }
  private void sendDtmfBroadcast(char ch) {
      Intent intent = new Intent("com.send.dtmf");
      intent.putExtra("STMF_MESSAGE", ch);
      mContext.sendBroadcast(intent);
  }
  @Override
  public void onPress(int arg0) {
  }
  @Override
  public void onRelease(int primaryCode) {
      // Pairs with the send in onKey, so receivers get a stop for each released key.
      stopDtmfBroadcast();
  }
  @Override
  public void onText(CharSequence text) {
  }
  @Override
  public void swipeDown() {
    }
  @Override
  public void swipeLeft() {
    }
  @Override
  public void swipeRight() {
    }
  @Override
  public void swipeUp() {
   }

}
