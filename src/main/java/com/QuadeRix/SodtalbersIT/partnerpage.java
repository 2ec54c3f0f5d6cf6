/*
 * A page of three partner logos in the B4X pages framework, with panels that copy a partner's web
 * address to the clipboard. `_initialize` creates the `BA` object and runs `_class_globals`.
 * `callSub` then routes B4XPage_Created to `_b4xpage_created`, which loads the layout, scales
 * fonts, sets titles, loads the logos from assets and prepares a toast. Panel click handlers pass
 * a fixed address to `copyToClipboard`, which writes the clipboard and confirms with that toast.
 * The back label and a close request both lead to "MainPage".
 */
package com.QuadeRix.SodtalbersIT;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;
import b4a.util.BClipboard;

import java.lang.reflect.Method;
import java.util.HashMap;

public class partnerpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	private static HashMap<String, Method> htSubs;

	public Common __c = null;
	public B4XViewWrapper pageView = null;
	public B4XViewWrapper.XUI xui = null;
	public bctoast toast = null;
	public b4ximageview _imagepartner1 = null;
	public b4ximageview _imagepartner2 = null;
	public b4ximageview _imagepartner3 = null;
	public b4ximageview _imageviewlogo = null;
	public B4XViewWrapper _labelapptitle = null;
	public B4XViewWrapper _labeltitel = null;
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
		// Only B4XPAGE_CREATED is handled directly; other event names return `SubNotFound` and are
		// resolved by the runtime's reflection lookup.
		return BA.fastSubCompare(sub_name, "B4XPAGE_CREATED") ? _b4xpage_created((B4XViewWrapper) args[0])
				: BA.SubDelegator.SubNotFound;
	}

	public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
		ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
		// The close-request state machine runs synchronously from state 0, so navigation has
		// already happened when the wrapper is returned.
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	public String _b4xpage_created(B4XViewWrapper view) throws Exception {
		pageView = view;
		// `LoadLayout` assigns the designer views to the image and label fields; every call below
		// depends on it.
		pageView.LoadLayout("layout_partner", ba);

		// Font scaling runs right after loading, so all views in the layout are scaled.
		pageManager._mainpage(ba)._applyfontscale((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) pageView.getObject()));

		_labelapptitle.setText(BA.ObjectToCharSequence(pageManager._mainpage(ba)._appname));

		_imageviewlogo._load(File.getDirAssets(), "logo3.png");

		_labeltitel.setText(BA.ObjectToCharSequence("Partner"));

		_imagepartner1._load(File.getDirAssets(), "logo_oota.jpg");

		_imagepartner2._load(File.getDirAssets(), "logo_spar.jpg");

		_imagepartner3._load(File.getDirAssets(), "logo_stini.jpg");

		// The toast is attached to the page view here; `copyToClipboard` uses it, so panel clicks
		// are only handled correctly once the page has been created.
		toast._initialize(ba, pageView);

		// Each toast message stays visible for 2000 ms, that is two seconds.
		toast._durationms = 2000;

		return "";
	}

	public String _class_globals() throws Exception {
		pageView = new B4XViewWrapper();
		xui = new B4XViewWrapper.XUI();
		toast = new bctoast();
		_imagepartner1 = new b4ximageview();
		_imagepartner2 = new b4ximageview();
		_imagepartner3 = new b4ximageview();
		_imageviewlogo = new b4ximageview();
		_labelapptitle = new B4XViewWrapper();
		_labeltitel = new B4XViewWrapper();
		return "";
	}

	public String copyToClipboard(String _text) throws Exception {
		// A new clipboard helper is created on each call; the text is set through the page's `ba`.
		BClipboard clipboard1 = new BClipboard();

		clipboard1.setText(ba, _text);

		// The confirmation is shown only after `setText` returns, so an exception there skips the
		// message.
		toast._show("Die Webseite wurde in die Zwischenablage kopiert");
		return "";
	}

	public Object _initialize(BA ba) throws Exception {
		innerInitialize(ba);
		return this;
	}

	public String _labelback_click() throws Exception {
		// Unlike the learning-goals page, back here goes to the "MainPage" id.
		pageManager._showpage(ba, "MainPage");
		return "";
	}

	public String _panelpartnerb_click() throws Exception {
		// The handler name follows the designer's event naming, so renaming the panel's event name
		// in the layout disconnects it.
		copyToClipboard("https://www.partner-b.example");
		return "";
	}

	public String _panelpartnerc_click() throws Exception {
		copyToClipboard("https://www.partner-c.example");
		return "";
	}

	private void innerInitialize(BA _ba) throws Exception {
		// The `BA` is created once per instance; `htSubs` is loaded once for the class and then
		// shared.
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.QuadeRix.SodtalbersIT.partnerpage");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.QuadeRix.SodtalbersIT.partnerpage.class)
					.invoke(this, new Object[] { null });
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}

	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		public ResumableSub_B4XPage_CloseRequest(partnerpage parent) {
			this.parent = parent;
		}

		partnerpage parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1: {
					Common.ReturnFromResumableSub(this, null);
					break;
				}
				case 0: {
					// Setting state -1 first means any further resume returns null instead of
					// navigating again.
					this.state = -1;
					// go back to the main page and allow the page to close
					parent._labelback_click();
					// True allows the framework to close the page after switching to the main
					// page.
					Common.ReturnFromResumableSub(this, true);
					break;
				}
				default:
					continue;
				}
				return;
			}
		}
	}
}
