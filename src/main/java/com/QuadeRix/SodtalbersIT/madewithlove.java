/*
 * A designer custom view that fills its base panel with a centred label reading "Made with", a red
 * icon in the FontAwesome typeface and "in B4X". `_initialize` stores the sender and text. The
 * designer later passes the base panel and label to `_designercreateview`, which builds the rich
 * text and adds the label as the base's child. `_base_resize` keeps that child the same size as
 * the base afterwards.
 */
package com.QuadeRix.SodtalbersIT;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class madewithlove extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	private static HashMap<String, Method> htSubs;

	public Common __c = null;
	public String sourceText = "";
	public Object sender = null;
	public B4XViewWrapper container = null;
	public B4XViewWrapper.XUI xui = null;
	public Object savedTag = null;
	public dateutils dateUtils = null;
	public main mainModule = null;
	public tools toolsModule = null;
	public starter starterModule = null;
	public b4xpages pageManager = null;
	public b4xcollections collectionsModule = null;
	public httputils2service httpService = null;
	public xuiviewsutils viewUtils = null;

	@Override
	public Object callSub(String sub_name, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		// No subs are dispatched here, so every name falls through to the runtime's reflection
		// lookup.
		return BA.SubDelegator.SubNotFound;
	}

	public String _base_resize(double width, double height) throws Exception {
		// `GetView(0)` is the label added in `_designercreateview`, its only child, so this
		// assumes that method has already run.
		container.GetView(0).SetLayoutAnimated(0, 0, 0, (int) width, (int) height);
		return "";
	}

	public String _class_globals() throws Exception {
		sourceText = "";
		sender = new Object();
		container = new B4XViewWrapper();
		xui = new B4XViewWrapper.XUI();
		savedTag = new Object();
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props)
			throws Exception {
		container = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
		// The base's earlier tag is kept in `savedTag` before the tag is pointed at this instance,
		// so code holding the base view can reach the component.
		savedTag = container.getTag();
		container.setTag(this);
		B4XViewWrapper l = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lbl.getObject());
		// "Made with <red heart icon> in B4X"
		CSBuilder cs = new CSBuilder();
		// `Typeface` and `Color` each open a style, and the two `Pop` calls close both right after
		// the icon, so " in B4X" returns to the label's default font and colour.
		cs.Initialize().Append(BA.ObjectToCharSequence("Made with ")).Typeface(TypefaceWrapper.getFONTAWESOME())
				.Color(xui.Color_Red).Append(BA.ObjectToCharSequence(__c.Chr(61444))).Pop().Pop()
				.Append(BA.ObjectToCharSequence(" in B4X")).PopAll();
		l.setText(BA.ObjectToCharSequence(cs.getObject()));
		l.SetTextAlignment("CENTER", "CENTER");
		// The label is sized to the base's size at creation time; later size changes reach it only
		// through `_base_resize`.
		container.AddView((View) l.getObject(), 0, 0, container.getWidth(), container.getHeight());
		return "";
	}

	public String _initialize(BA ba, Object sender, String text) throws Exception {
		innerInitialize(ba);
		// `innerInitialize` runs first because it reruns `class_globals`, which would otherwise
		// reset `sourceText` and `sender` to their defaults.
		sourceText = text;
		this.sender = sender;
		return "";
	}

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.QuadeRix.SodtalbersIT.madewithlove");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.QuadeRix.SodtalbersIT.madewithlove.class).invoke(this,
					new Object[] { null });
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}

}
