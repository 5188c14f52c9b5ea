/*
 * Builds a soft keyboard from an XML layout and turns each parsed key into a LatinKey. While the
 * keyboard is unshifted, a LatinKey swaps its Latin code for one or two new codes and draws them
 * itself. Both constructors first load a font from the app assets into a static field, because the
 * base Keyboard constructor parses the layout and calls createKeyFromXml, and those keys read that
 * font. Remapped keys get a SpecialKeyDrawable with a large main glyph and a small upper one;
 * other keys get their label redrawn by DefaultKeyDrawable or their icon wrapped in IconDrawable.
 * Each drawable reads its key's pressed flag on every draw, and the key whose first code is 10 is
 * kept so setImeOptions can later relabel it.
 */
package com.melvolio.urdukeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import com.melvolio.urdunote.R;

public class UrduKeyboard extends Keyboard {

	/**
	 * Shared by every instance and overwritten by each constructor call through initilize; the
	 * remap in LatinKey passes it to each SpecialKeyDrawable it builds.
	 */
	private static Typeface typeface;

	/**
	 * Set while the base constructor parses keys, to the last key whose first code is 10; it stays
	 * null if the layout has none, which setImeOptions checks before touching it.
	 */
	private Keyboard.Key mEnterKey;

	/**
	 * Runs as the argument of super(...) so the font is loaded before the base class parses the
	 * layout and builds keys that read it. Returning the context unchanged lets the call sit
	 * inside super, since no statement may come before it.
	 */
	private static Context initilize(Context context) {
		UrduKeyboard.typeface = Typeface.createFromAsset(context.getAssets(), "DroidSansArabic.ttf");
		return context;
	}

	public UrduKeyboard(Context context, int xmlLayoutResId) {
		super(initilize(context), xmlLayoutResId);
	}

	public UrduKeyboard(Context context, int layoutTemplateResId, CharSequence characters, int columns,
			int horizontalPadding) {
		super(initilize(context), layoutTemplateResId, characters, columns, horizontalPadding);
	}

	/**
	 * Draws a remapped key: main text at half the key height, centred horizontally, and upper text
	 * at 0.3 of the height, centred at three quarters of the width.
	 */
	class SpecialKeyDrawable extends Drawable {

		private final UrduKeyboard.LatinKey latinKey;

		private final String textMain;
		private final String textUpper;
		private final Paint paintMain;
		private final Paint paintUpper;
		private Paint.FontMetrics fmMain;
		private Paint.FontMetrics fmUpper;

		/**
		 * Bounds are fixed at the origin with the given width and height, and they double as the
		 * intrinsic size. For a 70 px tall key the main text size is 35 and the upper 21.
		 */
		public SpecialKeyDrawable(LatinKey latinKey, Typeface typeface, String textMain, String text,
				int width, int height) {
			this.latinKey = latinKey;

			this.textMain = textMain;
			this.textUpper = text;
			paintMain = new Paint();
			paintMain.setAntiAlias(true);
			paintMain.setFakeBoldText(true);
			paintMain.setStyle(Paint.Style.FILL);
			paintMain.setTextAlign(Paint.Align.CENTER);
			paintMain.setTypeface(typeface);
			// The copy takes over anti-alias, bold, style, alignment and typeface, so it must be
			// made before the two text sizes are set to different values.
			paintUpper = new Paint(paintMain);

			paintMain.setTextSize(height * 0.5f);
			paintUpper.setTextSize(height * 0.3f);
			Rect bounds = new Rect();
			bounds.left = 0;
			bounds.top = 0;
			bounds.right = width;
			bounds.bottom = height;
			setBounds(bounds);

			// Metrics depend on text size, so they are read only after both sizes are set; draw
			// uses them to centre text vertically.
			fmMain = paintMain.getFontMetrics();
			fmUpper = paintUpper.getFontMetrics();
		}

		@Override
		public int getIntrinsicWidth() {
			return getBounds().width();
		}

		@Override
		public int getIntrinsicHeight() {
			return getBounds().height();
		}

		@Override
		public void draw(Canvas canvas) {
			// Colours are picked on each draw from the key's pressed flag, so the same two paints
			// change colour as the key is pressed and released; 0xFF06A8E1 has full alpha.
			if (latinKey.pressed) {
				paintMain.setColor(Color.WHITE);
				paintUpper.setColor(Color.BLUE);
			} else {
				paintMain.setColor(Color.BLACK);
				paintUpper.setColor(0xFF06A8E1);
			}

			Rect b = getBounds();
			// Subtracting half of ascent plus descent (ascent is negative) puts the text's
			// vertical centre, not its baseline, on the chosen line. height * 5 / 7 uses integer
			// division, so a 100 px key centres the main text at 71.
			float y = b.height() * 5 / 7 - (fmMain.ascent + fmMain.descent) / 2;
			canvas.drawText(textMain, b.width() / 2, y, paintMain);
			// The shadda mark is drawn lower than other upper characters
			if ("\u0651".equals(this.textUpper)) {
				// Here the upper text is centred at half the height instead of a quarter; for a 70
				// px key that is 35 rather than 17.
				y = b.height() / 2 - (fmUpper.ascent + fmUpper.descent) / 2;
				canvas.drawText(textUpper, b.width() * 3 / 4, y, paintUpper);
			} else {
				float y1 = b.height() / 4 - (fmUpper.ascent + fmUpper.descent) / 2;
				canvas.drawText(textUpper, b.width() * 3 / 4, y1, paintUpper);
			}

		}

		/**
		 * Only the main paint takes alpha and colour filters; the upper paint keeps its own alpha
		 * and colour from draw.
		 */
		@Override
		public void setAlpha(int alpha) {
			paintMain.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
			paintMain.setColorFilter(cf);
		}

		@Override
		public int getOpacity() {
			return PixelFormat.OPAQUE;
		}
	}

	/**
	 * Redraws a key's own label in the default typeface, centred in the key, for keys the remap
	 * leaves alone that have no icon.
	 */
	class DefaultKeyDrawable extends Drawable {

		private final UrduKeyboard.LatinKey latinKey;

		private final String textMain;
		private final Paint paintMain;
		private Paint.FontMetrics fmMain;

		public DefaultKeyDrawable(LatinKey latinKey, String textMain, int width, int height) {
			this.latinKey = latinKey;

			this.textMain = textMain;
			paintMain = new Paint();
			paintMain.setAntiAlias(true);
			paintMain.setFakeBoldText(true);
			paintMain.setStyle(Paint.Style.FILL);
			paintMain.setTextAlign(Paint.Align.CENTER);
			paintMain.setTypeface(Typeface.DEFAULT);

			// Labels longer than one character are sized from the smaller side so wider words fit.
			// For example, a 60 by 80 key gives 18 px for a word and 28 px for a single character.
			if (textMain.length() > 1) {
				paintMain.setTextSize(Math.min(width, height) * 0.3f);
			} else {
				paintMain.setTextSize(height * 0.35f);
			}

			Rect bounds = new Rect();
			bounds.left = 0;
			bounds.top = 0;
			bounds.right = width;
			bounds.bottom = height;
			setBounds(bounds);

			fmMain = paintMain.getFontMetrics();
		}

		@Override
		public int getIntrinsicWidth() {
			return getBounds().width();
		}

		@Override
		public int getIntrinsicHeight() {
			return getBounds().height();
		}

		@Override
		public void draw(Canvas canvas) {
			// The pressed flag is read on every draw, as in SpecialKeyDrawable, with no second
			// colour.
			if (latinKey.pressed) {
				paintMain.setColor(Color.WHITE);
			} else {
				paintMain.setColor(Color.BLACK);
			}

			Rect b = getBounds();
			// Same centring as SpecialKeyDrawable, but on the key's half height, so an 80 px key
			// centres its label at 40.
			float y = b.height() / 2 - (fmMain.ascent + fmMain.descent) / 2;
			canvas.drawText(textMain, b.width() / 2, y, paintMain);

		}

		@Override
		public void setAlpha(int alpha) {
			paintMain.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
			paintMain.setColorFilter(cf);
		}

		@Override
		public int getOpacity() {
			return PixelFormat.OPAQUE;
		}
	}

	/**
	 * Wraps a key's existing icon. Its bounds are copied from the inner drawable at construction,
	 * and its sizes, drawing, alpha and colour filter all go to the inner drawable.
	 */
	class IconDrawable extends Drawable {

		private final UrduKeyboard.LatinKey latinKey;

		private final Drawable drawable;

		public IconDrawable(LatinKey latinKey, Drawable drawable, int width, int height) {
			this.latinKey = latinKey;

			this.drawable = drawable;

			setBounds(drawable.getBounds());

		}

		@Override
		public int getIntrinsicWidth() {
			return drawable.getIntrinsicWidth();
		}

		@Override
		public int getIntrinsicHeight() {
			return drawable.getIntrinsicHeight();
		}

		@Override
		public void draw(Canvas canvas) {
			drawable.draw(canvas);
		}

		@Override
		public int getOpacity() {
			return PixelFormat.OPAQUE;
		}

		@Override
		public void setAlpha(int alpha) {
			drawable.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
			drawable.setColorFilter(cf);
		}
	}

	/**
	 * Built for each layout entry. The remap runs in its constructor after the base class has read
	 * codes, label, icon, width and height from the XML, and it reaches the outer keyboard through
	 * UrduKeyboard.this.
	 */
	class LatinKey extends Keyboard.Key {

		public LatinKey(Resources res, Keyboard.Row parent, int x, int y, XmlResourceParser parser) {
			super(res, parent, x, y, parser);

			// Remap the Latin layout keys to Urdu characters with a main and an upper symbol
			if (codes != null && codes.length > 0 && !UrduKeyboard.this.isShifted()) {

				// Matched on the first code from the layout. Each case clears the label, sets
				// codes to the code points of the drawn texts (main first, upper second) and
				// builds a SpecialKeyDrawable. For example, '.' (46) becomes 1548 and 1748, which
				// are 0x060C and 0x06D4, the two strings drawn.
				switch (codes[0]) {
				case '.': // 46
					label = null;
					codes = new int[] { 1548, 1748 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u060c", "\u06d4", width,
							height);
					break;

				case 'q': // 113
					label = null;
					codes = new int[] { 49, 33 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "1", "!", width, height);
					break;

				case 'w': // 119
					label = null;
					codes = new int[] { 50, 64 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "2", "@", width, height);
					break;

				case 'e': // 101
					label = null;
					codes = new int[] { 51, 35 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "3", "#", width, height);
					break;

				case 'r': // 114
					label = null;
					codes = new int[] { 52, 1642 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "4", "\u066a", width, height);
					break;

				case 't': // 116
					label = null;
					codes = new int[] { 53, 94 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "5", "^", width, height);
					break;

				case 'y': // 121
					label = null;
					codes = new int[] { 54, 1750 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "6", "\u06d6", width, height);
					break;

				case 'u': // 117
					label = null;
					codes = new int[] { 55, 1645 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "7", "\u066d", width, height);
					break;

				case 'i': // 105
					label = null;
					codes = new int[] { 56, 40 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "8", "(", width, height);
					break;

				case 'o': // 111
					label = null;
					codes = new int[] { 57, 41 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "9", ")", width, height);
					break;

				case 'p': // 112
					label = null;
					codes = new int[] { 48, 126 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "0", "~", width, height);
					break;

				case 'a': // 97
					label = null;
					codes = new int[] { 1591, 1592 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u0637", "\u0638", width,
							height);
					break;

				case 's': // 115
					label = null;
					codes = new int[] { 1589, 1590 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u0635", "\u0636", width,
							height);
					break;

				case 'd': // 100
					label = null;
					codes = new int[] { 1726, 1584 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u06be", "\u0630", width,
							height);
					break;

				case 'f': // 102
					label = null;
					codes = new int[] { 1583, 1672 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u062f", "\u0688", width,
							height);
					break;

				case 'g': // 103
					label = null;
					codes = new int[] { 1657, 1579 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u0679", "\u062b", width,
							height);
					break;

				case 'h': // 104
					label = null;
					codes = new int[] { 1662, 1617 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u067e", "\u0651", width,
							height);
					break;

				case 'j': // 106
					label = null;
					codes = new int[] { 1578, 1731 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u062a", "\u06c3", width,
							height);
					break;

				case 'k': // 107
					label = null;
					codes = new int[] { 1576, 1600 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u0628", "\u0640", width,
							height);
					break;

				case 'l': // 108
					label = null;
					codes = new int[] { 1580, 1670 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u062c", "\u0686", width,
							height);
					break;

				case 'z': // 122
					label = null;
					codes = new int[] { 1581, 1582 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u062d", "\u062e", width,
							height);
					break;

				case 'x': // 120
					label = null;
					codes = new int[] { 1605, 1688 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u0645", "\u0698", width,
							height);
					break;

				case 'c': // 99
					label = null;
					codes = new int[] { 1608, 1586 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u0648", "\u0632", width,
							height);
					break;

				case 'v': // 118
					label = null;
					codes = new int[] { 1585, 1681 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u0631", "\u0691", width,
							height);
					break;

				case 'b': // 98
					label = null;
					codes = new int[] { 1606, 1722 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u0646", "\u06ba", width,
							height);
					break;

				case 'n': // 110
					label = null;
					codes = new int[] { 1604, 1730 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u0644", "\u06c2", width,
							height);
					break;

				case 'm': // 109
					label = null;
					codes = new int[] { 1729, 1569 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u06c1", "\u0621", width,
							height);
					break;

				// Capitals map separately: Q through P repeat the digit and symbol pairs of q
				// through p, while the other capitals get their own texts.
				case 'A': // 65
					label = null;
					codes = new int[] { 1575, 1570 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u0627", "\u0622", width,
							height);
					break;

				case 'Q': // 81
					label = null;
					codes = new int[] { 49, 33 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "1", "!", width, height);
					break;

				case 'W': // 87
					label = null;
					codes = new int[] { 50, 64 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "2", "@", width, height);
					break;

				case 'E': // 69
					label = null;
					codes = new int[] { 51, 35 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "3", "#", width, height);
					break;

				case 'R': // 82
					label = null;
					codes = new int[] { 52, 1642 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "4", "\u066a", width, height);
					break;

				case 'T': // 84
					label = null;
					codes = new int[] { 53, 94 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "5", "^", width, height);
					break;

				case 'Y': // 89
					label = null;
					codes = new int[] { 54, 1750 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "6", "\u06d6", width, height);
					break;

				case 'U': // 85
					label = null;
					codes = new int[] { 55, 1645 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "7", "\u066d", width, height);
					break;

				case 'I': // 73
					label = null;
					codes = new int[] { 56, 40 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "8", "(", width, height);
					break;

				case 'O': // 79
					label = null;
					codes = new int[] { 57, 41 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "9", ")", width, height);
					break;

				case 'P': // 80
					label = null;
					codes = new int[] { 48, 126 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "0", "~", width, height);
					break;

				case 'S': // 83
					label = null;
					codes = new int[] { 1705, 1711 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u06a9", "\u06af", width,
							height);
					break;

				case 'D': // 68
					label = null;
					codes = new int[] { 1740, 1610 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u06cc", "\u064a", width,
							height);

					break;

				// With an empty upper text only one code is set, and draw still runs its upper
				// branch on the empty string.
				case 'F': // 70
					label = null;
					codes = new int[] { 1563 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u061b", "", width, height);
					break;

				case 'G': // 71
					label = null;
					codes = new int[] { 1602 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u0642", "", width, height);
					break;

				case 'H': // 72
					label = null;
					codes = new int[] { 1601 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u0641", "", width, height);
					break;

				case 'J': // 74
					label = null;
					codes = new int[] { 1746, 1747 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u06d2", "\u06d3", width,
							height);
					break;

				case 'K': // 75
					label = null;
					codes = new int[] { 1587 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u0633", "", width, height);
					break;

				case 'L': // 76
					label = null;
					codes = new int[] { 1588, 1572 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u0634", "\u0624", width,
							height);
					break;

				case 'Z': // 90
					label = null;
					codes = new int[] { 1594, 1574 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u063a", "\u0626", width,
							height);
					break;

				case 'X': // 88
					label = null;
					codes = new int[] { 1593 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u0639", "", width, height);
					break;

				case 'C': // 67
					label = null;
					codes = new int[] { 1567 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "\u061f", "", width, height);
					break;

				case 'V': // 86
					label = null;
					codes = new int[] { 91, 125 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "[", "}", width, height);
					break;

				case 'B': // 66
					label = null;
					codes = new int[] { 93, 123 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "]", "{", width, height);
					break;

				case 'N': // 78
					label = null;
					codes = new int[] { 39, 34 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "'", "\"", width, height);
					break;

				case 'M': // 77
					label = null;
					codes = new int[] { 96 };
					icon = new SpecialKeyDrawable(this, UrduKeyboard.typeface, "`", "", width, height);
					break;

				// Keys with codes not listed keep their codes. A key without an icon gets its
				// label text redrawn; a key with an icon gets that icon wrapped.
				default:
					if (icon == null) {
						String labelText = "";
						if (codes.length > 0) {
							labelText = label.toString();
						}
						// The label is cleared in both branches, as in every case above, so the
						// key is shown through its icon alone.
						label = null;
						icon = new DefaultKeyDrawable(this, labelText, width, height);
					} else {
						label = null;
						icon = new IconDrawable(this, icon, width, height);
					}
					break;
				}
			}
		}

		/**
		 * For a key whose first code is KEYCODE_CANCEL, the touch is tested 10 px higher, which
		 * moves its hit area 10 px down. Ignoring edge flags, a key spanning y 100 to 150 then
		 * takes touches from 110 to 159.
		 */
		@Override
		public boolean isInside(int x, int y) {
			return super.isInside(x, codes[0] == KEYCODE_CANCEL ? y - 10 : y);
		}

		@Override
		public void onReleased(boolean inside) {
			super.onReleased(inside);
		}
	}

	/**
	 * Called by the base class for each key while it parses the layout, before this class's
	 * constructor body runs, so every key becomes a LatinKey.
	 */
	@Override
	protected Key createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
		Keyboard.Key key = new LatinKey(res, parent, x, y, parser);

		// Code 10 is the newline character and marks the enter key here; if several keys have it,
		// the last one parsed is kept.
		if (key.codes[0] == 10) {
			mEnterKey = key;
		}

		return key;
	}

	/**
	 * This looks at the ime options given by the current editor, to set the appropriate label on
	 * the keyboard's enter key (if it has one).
	 */
	void setImeOptions(Resources res, int options) {
		if (mEnterKey == null) {
			return;
		}

		// IME_FLAG_NO_ENTER_ACTION stays in the masked value, so an action combined with that flag
		// matches no action case and falls to default. For example, GO with the flag gets the
		// return icon.
		switch (options & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
		case EditorInfo.IME_ACTION_GO:
			// Text actions clear both icon and preview so the label shows; this replaces the icon
			// set up when the key was built.
			mEnterKey.iconPreview = null;
			mEnterKey.icon = null;
			mEnterKey.label = res.getText(R.string.label_go_key);
			break;
		case EditorInfo.IME_ACTION_NEXT:
			mEnterKey.iconPreview = null;
			mEnterKey.icon = null;
			mEnterKey.label = res.getText(R.string.label_next_key);
			break;
		// Search keeps any iconPreview and sets a plain resource drawable, not an IconDrawable, so
		// it ignores the pressed flag.
		case EditorInfo.IME_ACTION_SEARCH:
			mEnterKey.icon = res.getDrawable(R.drawable.sym_keyboard_search);
			mEnterKey.label = null;
			break;
		case EditorInfo.IME_ACTION_SEND:
			mEnterKey.iconPreview = null;
			mEnterKey.icon = null;
			mEnterKey.label = res.getText(R.string.label_send_key);
			break;
		// Covers no action, unspecified, done, previous, any value carrying the no-enter flag and
		// any other value, all shown with the return icon.
		default:
			mEnterKey.icon = res.getDrawable(R.drawable.sym_keyboard_return);
			mEnterKey.label = null;
			break;
		}
	}
}
