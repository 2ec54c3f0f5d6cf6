// Stand-in for the BBCodeView library (a designer custom view): shows BBCode text with [b], [u], [url],
// [Vertical=n] and [plain]; a link tap raises <event>_LinkClicked(url).
package com.QuadeRix.SodtalbersIT;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.TextViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayDeque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class bbcodeview {
	/**
	 * Tags other than these five stay in the text as written, unlike BBCodeView, which also
	 * handles [i], [color], [img] and others.
	 */
	private static final Pattern TAG = Pattern.compile("\\[(/?)(b|u|url|vertical|plain)(?:=([^\\]]*))?\\]", Pattern.CASE_INSENSITIVE);
	public B4XViewWrapper _mbase;
	public _bcparsedata _parsedata = new _bcparsedata();
	private Object callback;
	private String eventName;
	private TextView textView;

	public String _initialize(BA ba, Object callback, String eventName) {
		this.callback = callback;
		this.eventName = eventName;
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		_mbase = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
		ScrollView sv = new ScrollView(((View) base).getContext());
		textView = new TextView(sv.getContext());
		textView.setTextColor(0xFF000000);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		sv.addView(textView);
		_mbase.AddView(sv, 0, 0, _mbase.getWidth(), _mbase.getHeight());
		return "";
	}

	public String _settext(String text) {
		if (_parsedata.DefaultFont != null)
			TextViewWrapper.setTextSize(textView, _parsedata.DefaultFont.size);
		textView.setText(parse(text));
		return "";
	}

	private CharSequence parse(String text) {
		SpannableStringBuilder sb = new SpannableStringBuilder();
		ArrayDeque<Object[]> open = new ArrayDeque<Object[]>();
		Matcher m = TAG.matcher(text);
		int pos = 0;
		boolean plain = false;
		while (m.find()) {
			String name = m.group(2).toLowerCase();
			if (plain && !(name.equals("plain") && m.group(1).length() > 0))
				continue;
			sb.append(text, pos, m.start());
			pos = m.end();
			if (name.equals("plain")) {
				plain = m.group(1).length() == 0;
			} else if (m.group(1).length() == 0) {
				open.push(new Object[] {name, sb.length(), m.group(3)});
			} else if (!open.isEmpty()) {
				Object[] tag = open.pop();
				int start = (Integer) tag[1];
				sb.setSpan(span((String) tag[0], tag[2] != null ? (String) tag[2] : sb.subSequence(start, sb.length()).toString()),
						start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		sb.append(text, pos, text.length());
		return sb;
	}

	private Object span(String name, final String value) {
		// Bold is the text view's own font made bold; DefaultBoldFont is not read, unlike
		// BBCodeView, which draws [b] text with it.
		if (name.equals("b"))
			return new StyleSpan(Typeface.BOLD);
		if (name.equals("u"))
			return new UnderlineSpan();
		if (name.equals("url")) {
			return new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					((B4AClass) callback).getBA().raiseEvent(bbcodeview.this, eventName + "_linkclicked", value);
				}
			};
		}
		// [vertical] lands here with a span that has no effect, so the value after = does not move
		// the text, unlike BBCodeView.
		return new Object();
	}

	public static class _bcparsedata {
		public B4XViewWrapper.B4XFont DefaultFont;
		public B4XViewWrapper.B4XFont DefaultBoldFont;
	}
}
