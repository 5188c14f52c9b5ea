/*
 * Drives the keyboard service under Robolectric as the system would. The service is created and
 * its input view made, and a real single-line EditText is connected through the InputMethod
 * interface, so committed text and editor actions land in it. Keys are taken from the layout on
 * the view and pressed by passing their first code to onKey, so a layout swap changes which key an
 * index finds.
 */
package com.melvolio.urdukeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import com.melvolio.urdunote.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrduKeyboardServiceTest {

	/** The service as Android runs it, noting when it asks to be hidden. */
	public static class RecordingService extends UrduKeyboardService {
		/**
		 * Set instead of hiding, so the cancel key can be checked without a window.
		 */
		boolean hidden;

		@Override
		public void requestHideSelf(int flags) {
			hidden = true;
		}
	}

	private RecordingService ime;
	private KeyboardView view;
	private EditText editor;
	private int editorAction;

	@Before
	public void setUp() {
		ime = Robolectric.buildService(RecordingService.class).create().get();
		view = (KeyboardView) ime.onCreateInputView();
		editor = new EditText(RuntimeEnvironment.getApplication());
		// In a single-line editor the enter key performs the editor's action instead of adding a
		// newline, so the listener sees it.
		editor.setSingleLine();
		editor.setOnEditorActionListener((v, actionId, event) -> {
			editorAction = actionId;
			return true;
		});
	}

	/** Connects the editor to the keyboard as the system does when it gets focus. */
	private void startInput(int imeOptions) {
		editor.setImeOptions(imeOptions);
		EditorInfo info = new EditorInfo();
		((InputMethod) ime.onCreateInputMethodInterface()).startInput(editor.onCreateInputConnection(info), info);
	}

	private Keyboard.Key key(int index) {
		// Indexes into the layout currently on the view, so after shift the same index names a key
		// of the shifted layout.
		return view.getKeyboard().getKeys().get(index);
	}

	private Keyboard.Key enterKey() {
		for (Keyboard.Key key : view.getKeyboard().getKeys()) {
			// The enter key is found by its code, 10, not by its position.
			if (key.codes[0] == 10) {
				return key;
			}
		}
		throw new AssertionError("no enter key");
	}

	private void press(Keyboard.Key key) {
		ime.onKey(key.codes[0], key.codes);
	}

	@Test
	public void typesUrduShiftsDeletesAndHides() {
		startInput(EditorInfo.IME_NULL);
		press(key(10)); // the key coded 'a'
		assertEquals("\u0637", editor.getText().toString());

		// Shift swaps the layout on the view, so key(11) below comes from the shifted layout.
		ime.onKey(Keyboard.KEYCODE_SHIFT, new int[] { Keyboard.KEYCODE_SHIFT });
		press(key(11)); // the key coded 'S'
		assertEquals("\u0637\u06a9", editor.getText().toString());

		// Delete removes one character before the cursor.
		ime.onKey(Keyboard.KEYCODE_DELETE, new int[] { Keyboard.KEYCODE_DELETE });
		assertEquals("\u0637", editor.getText().toString());

		ime.onKey(Keyboard.KEYCODE_CANCEL, new int[] { Keyboard.KEYCODE_CANCEL });
		assertTrue(ime.hidden);
	}

	@Test
	public void enterKeyFollowsTheEditorsAction() {
		startInput(EditorInfo.IME_ACTION_GO);
		assertEquals("Go", enterKey().label.toString());
		press(enterKey());
		assertEquals(EditorInfo.IME_ACTION_GO, editorAction);

		// Restarting input with no action brings the return icon back in place of the label, which
		// shows the relabeling is redone on every start.
		startInput(EditorInfo.IME_NULL);
		assertNull(enterKey().label);
		assertEquals(R.drawable.sym_keyboard_return, shadowOf(enterKey().icon).getCreatedFromResId());
	}
}
