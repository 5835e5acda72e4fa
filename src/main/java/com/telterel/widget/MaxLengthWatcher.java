/*
 * Keeps an EditText at most maxLength characters long. When onTextChanged sees longer text, it
 * shows a toast through the activity, cuts the text to its first maxLength characters and puts the
 * cursor back, clamped to the new length. The other two callbacks do nothing.
 */
package com.telterel.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.telterel.base.BaseActivity;

public class MaxLengthWatcher implements TextWatcher{
	EditText editText;
	int maxLength;
	BaseActivity activity;
	
	public MaxLengthWatcher(BaseActivity activity,EditText editText,int maxLength){
		this.activity=activity;
		this.editText=editText;
		this.maxLength=maxLength;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(s.toString().length()>maxLength){
			activity.showToast("最多输入"+maxLength+"字！");
			int selectionStart = Selection.getSelectionEnd(s);
			// setText calls onTextChanged again, but the cut text is no longer over the limit, so
			// that nested call does nothing.
			editText.setText(s.toString().substring(0, maxLength));
			Editable newable = editText.getText();
			int newLen = newable.toString().length();
			if (selectionStart > newLen){
				selectionStart = editText.length();
			}
			Selection.setSelection(newable, selectionStart);
		}
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

}
