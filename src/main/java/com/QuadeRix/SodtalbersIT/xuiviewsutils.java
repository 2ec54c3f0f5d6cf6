/*
 * Static helpers that build XUI views and adjust existing ones. They create an image view or a
 * label, set alpha, text and bitmap, trigger haptic feedback, and pad a CustomListView with a
 * spacer at the bottom. _process_globals sets up the shared _xui and clears the _initialized flag.
 * The shared _xui must exist before _addbottomspacer or _createimageview is called. _initialize
 * only sets that flag the first time it runs.
 */
package com.QuadeRix.SodtalbersIT;

import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

public class xuiviewsutils {
    private static xuiviewsutils mostCurrent = new xuiviewsutils();
    public static boolean _initialized = false;
    public static B4XViewWrapper.XUI _xui = null;
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public tools _tools = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;

	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	// Fills the empty space below the last list item with a panel of the given color.
	public static String  _addbottomspacer(anywheresoftware.b4a.BA _ba,customlistview _clv,int _color) throws Exception{
customlistview._clvitem _li = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
int _h = 0;
// An empty list gets no spacer. A spacer is added only when the last item's bottom edge (Offset
// plus panel height) is above the bottom of the list view.
if (_clv._getsize()!=0) { 
_li = _clv._getrawlistitem(_clv._getsize()-1);
if (_li.Offset+_li.Panel.getHeight()<_clv._asview().getHeight()) { 
_p = _xui.CreatePanel(_ba.processBA == null ? _ba : _ba.processBA,"stub");
_p.setColor(_color);
// Example: view height 500, last offset 300, panel height 150 gives a height of 50 minus 3dip,
// plus 5 on B4J. After the spacer is added, the scroll content height is reduced by one divider
// size.
_h = (int) (_clv._asview().getHeight()-_li.Offset-_li.Panel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(3));
if (_xui.getIsB4J()) { 
_h = _h+5;
 };
_p.SetLayoutAnimated(0,0,0,_clv._asview().getWidth(),_h);
_clv._add(_p,"");
_clv._sv.setScrollViewContentHeight((int) (_clv._sv.getScrollViewContentHeight()-_clv._getdividersize()));
 };
 };
return "";
}
public static String  _performhapticfeedback(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _v) throws Exception{
JavaObject _jo = null;
_initialize(_ba);
// The native view is wrapped in JavaObject so Android's performHapticFeedback can be called with
// the VIRTUAL_KEY constant.
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _v.getObject());
_jo.RunMethod("performHapticFeedback",new Object[]{android.view.HapticFeedbackConstants.VIRTUAL_KEY});
return "";
}
public static b4ximageview  _createimageview(anywheresoftware.b4a.BA _ba) throws Exception{
b4ximageview _iv = null;
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
_iv = new b4ximageview();
// The view is created with a null callback and an empty event name. It is then laid out on a new
// 100x100 dip panel with no label, not round, FIT resizing, square corners and a fixed background
// color.
_iv._initialize(_ba,anywheresoftware.b4a.keywords.Common.Null,"");
_v = _xui.CreatePanel(_ba.processBA == null ? _ba : _ba.processBA,"");
_v.SetLayoutAnimated(0,0,0,anywheresoftware.b4a.keywords.Common.DipToCurrent(100),anywheresoftware.b4a.keywords.Common.DipToCurrent(100));
_iv._designercreateview(_v.getObject(),(anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(anywheresoftware.b4a.keywords.Common.Null))),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"Round",anywheresoftware.b4a.keywords.Common.False,"ResizeMode","FIT","BackgroundColor",-5592406,"CornersRadius",0}));
return _iv;
}
public static anywheresoftware.b4a.objects.B4XViewWrapper  _createlabelview(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(_ba,"");
// The label is initialized with an empty event name. It comes back as a B4XView around the same
// native view.
return (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbl.getObject());
}
public static String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
// Repeat calls return early, so the flag is set only once until _process_globals clears it.
if (_initialized) { 
return "";};
_initialized = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _process_globals() throws Exception{
_initialized = false;
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
return "";
}
public static String  _setviewalpha(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _view,float _alpha) throws Exception{
JavaObject _jo = null;
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _view.getObject());
// Calls Android's View.setAlpha on the native view, where 0 is fully transparent and 1 is opaque.
_jo.RunMethod("setAlpha",new Object[]{_alpha});
return "";
}
public static String  _setviewbitmap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _view,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _b) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
_view.SetBitmap(_b.getObject());
// The native view must be an ImageView, or this cast throws. FILL gravity then stretches the
// bitmap to the view's bounds.
_iv = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(_view.getObject()));
_iv.setGravity(Gravity.FILL);
return "";
}
public static String  _setviewtext(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _view,Object _text) throws Exception{
// ObjectToCharSequence turns any object, not only a string, into text for the view.
_view.setText(BA.ObjectToCharSequence(_text));
return "";
}
}
