/*
 * Runs the soft keyboard. Both layouts are built once when the service is created, and
 * currentKeyboard records which one is up, so a view made later or the next editor keeps the shift
 * state. Every new editor goes through showKeyboard, which relabels the enter key for that
 * editor's action before the layout is shown. Key presses arrive in onKey and become text,
 * deletions, a layout swap or a request to hide, all sent through the current input connection.
 */
package com.melvolio.urdukeyboard;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.melvolio.urdunote.R;

/**
 * The input method that Android loads: shows the Urdu layouts and types what their keys say.
 */
public class UrduKeyboardService extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

	private UrduKeyboard lowerKeyboard;
	private UrduKeyboard shiftedKeyboard;
	private UrduKeyboard currentKeyboard;
	private KeyboardView inputView;

	@Override
	public void onCreate() {
		super.onCreate();
		lowerKeyboard = new UrduKeyboard(this, R.xml.urdu);
		shiftedKeyboard = new UrduKeyboard(this, R.xml.urdu_shift);
		currentKeyboard = lowerKeyboard;
	}

	@Override
	public View onCreateInputView() {
		// The view can be created after onStartInput, so it starts from currentKeyboard rather
		// than from the lower layout.
		inputView = new KeyboardView(this, null);
		inputView.setOnKeyboardActionListener(this);
		inputView.setKeyboard(currentKeyboard);
		return inputView;
	}

	@Override
	public void onStartInput(EditorInfo attribute, boolean restarting) {
		super.onStartInput(attribute, restarting);
		showKeyboard(currentKeyboard);
	}

	/**
	 * Relabels the enter key of keyboard for the current editor and puts it on the input view.
	 */
	private void showKeyboard(UrduKeyboard keyboard) {
		currentKeyboard = keyboard;
		// This is redone on every start because each editor may ask for a different action: Go
		// gives a "Go" key, and no action gives the return icon.
		keyboard.setImeOptions(getResources(), getCurrentInputEditorInfo().imeOptions);
		// onStartInput can run before any input view exists; the view then picks the keyboard up
		// when it is created.
		if (inputView != null) {
			inputView.setKeyboard(keyboard);
		}
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		switch (primaryCode) {
		case Keyboard.KEYCODE_DELETE:
			getCurrentInputConnection().deleteSurroundingText(1, 0);
			break;
		case Keyboard.KEYCODE_SHIFT:
			// Toggles between the two layouts; the shifted one stays up until shift is pressed
			// again.
			showKeyboard(currentKeyboard == lowerKeyboard ? shiftedKeyboard : lowerKeyboard);
			break;
		case Keyboard.KEYCODE_CANCEL:
			requestHideSelf(0);
			break;
		// Code 10 is the enter key; sendKeyChar performs the editor's action when it has one, as
		// the Go test shows, and otherwise sends a newline.
		case 10:
			sendKeyChar('\n');
			break;
		default:
			// Any other code is committed as the single character of that value, with the cursor
			// placed after it.
			getCurrentInputConnection().commitText(String.valueOf((char) primaryCode), 1);
			break;
		}
	}

	@Override
	public void onText(CharSequence text) {
		getCurrentInputConnection().commitText(text, 1);
	}

	@Override
	public void onPress(int primaryCode) {
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeUp() {
	}
}
