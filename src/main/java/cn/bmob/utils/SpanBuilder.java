package cn.bmob.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * Builds styled text piece by piece, each piece with its own span.
 */
public class SpanBuilder {

	public enum SpanType {
		Size_Relative
	}

	private final SpannableStringBuilder builder = new SpannableStringBuilder();

	public SpanBuilder append(CharSequence text, Object span) {
		int start = builder.length();
		builder.append(text);
		// EXCLUSIVE_EXCLUSIVE keeps a piece's span from spreading onto text appended after it.
		builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return this;
	}

	public CharSequence build() {
		// Returns the live builder, so later appends also change text already handed out.
		return builder;
	}

	/**
	 * Size_Relative scales the text by value, e.g. 1.2 for a fifth larger.
	 */
	public static Object span(SpanType type, double value) {
		return new RelativeSizeSpan((float) value);
	}
}
