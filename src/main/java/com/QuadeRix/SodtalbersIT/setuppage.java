/*
 * A page object that keeps the root view it is handed on creation and answers dispatch by sub
 * name. _initialize builds this object's BA once, loading the sub table into the static htSubs
 * only for the first instance, and then runs the class globals. Those globals replace pageView
 * with an empty wrapper and create xui. When B4XPAGE_CREATED arrives through callSub, it is routed
 * to _b4xpage_created, which stores the real root in pageView.
 */
package com.QuadeRix.SodtalbersIT;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class setuppage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Static, so every instance shares one sub table, filled by whichever instance initializes first.
 */
private static HashMap<String, Method>  htSubs;
	public Common __c = null;
	public B4XViewWrapper pageView = null;
	public B4XViewWrapper.XUI xui = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public tools _tools = null;
	public starter _starter = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;

  private void innerInitialize(BA ba) throws Exception {
    if (this.ba == null) {
        this.ba = new BA(ba, this, htSubs, "com.QuadeRix.SodtalbersIT.setuppage");

        if (htSubs == null) {
            this.ba.loadHtSubs(this.getClass());
            htSubs = this.ba.htSubs;
        }
    }
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			this.getClass().getMethod("_class_globals", com.QuadeRix.SodtalbersIT.setuppage.class).invoke(this, new Object[] {null});
		}
 else {
    // This sits outside the null check on ba, so each call to _initialize reruns class_globals and
    // resets pageView and xui, even on an object that is already set up.
    this.ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String  _b4xpage_created(B4XViewWrapper _root) throws Exception{
pageView = _root;
return "";
}
public String  _class_globals() throws Exception{
pageView = new B4XViewWrapper();
xui = new B4XViewWrapper.XUI();
return "";
}

public Object _initialize(BA ba) throws Exception {
		innerInitialize(ba);
		return this;
	}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		// Only this name is dispatched, and args[0] must be the root view. Any other name gets
		// SubNotFound.
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
		return BA.SubDelegator.SubNotFound;
	}
}
