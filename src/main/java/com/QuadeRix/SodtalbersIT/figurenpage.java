/*
 * Shows one full-screen image page that switches between an all-figures picture and a shareable
 * certificate picture, depending on the main page's _figurenmode. _initialize builds the BA
 * context and runs _class_globals, which creates empty view wrappers. B4XPage_Created then loads
 * the layout into them, prepares the fileprovider and draws the current mode through _updateview,
 * which B4XPage_Appear repeats. Leaving the page by back label or close request clears the image
 * and shows the "Topics" page. Sharing copies the certificate into the fileprovider's shared
 * folder and hands its URI to an ACTION_SEND intent.
 */
package com.QuadeRix.SodtalbersIT;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class figurenpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Sub lookup table shared by all instances; the first instance to initialize fills it through
     * loadHtSubs and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.QuadeRix.SodtalbersIT.figurenpage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // Both branches run _class_globals, which replaces every view wrapper with a new empty
        // one, so initializing a page again after its layout was loaded disconnects it from the
        // loaded views.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", figurenpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _rootview = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public com.QuadeRix.SodtalbersIT.fileprovider _fileprovider = null;
public com.QuadeRix.SodtalbersIT.b4ximageview _imageviewlogo = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _labelback = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _labeltitel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _labelapptitle = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _labelshare = null;
public com.QuadeRix.SodtalbersIT.zoomimageview _imagefiguren = null;
public b4a.example.dateutils _dateutils = null;
public com.QuadeRix.SodtalbersIT.main _main = null;
public com.QuadeRix.SodtalbersIT.tools _tools = null;
public com.QuadeRix.SodtalbersIT.starter _starter = null;
public com.QuadeRix.SodtalbersIT.b4xpages _b4xpages = null;
public com.QuadeRix.SodtalbersIT.b4xcollections _b4xcollections = null;
public com.QuadeRix.SodtalbersIT.httputils2service _httputils2service = null;
public com.QuadeRix.SodtalbersIT.xuiviewsutils _xuiviewsutils = null;
/**
 * Runs on every appearance so the title, share label and image follow the main page's _figurenmode.
 */
public String  _b4xpage_appear() throws Exception{
_updateview();
return "";
}
/**
 * Runs the back-label logic and then answers True, so the page has already switched to "Topics" by
 * the time the close request is answered.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(com.QuadeRix.SodtalbersIT.figurenpage parent) {
this.parent = parent;
}
com.QuadeRix.SodtalbersIT.figurenpage parent;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // The sub starts in state 0; that branch sets state to -1 first, so any later resume only
        // returns null and never repeats the back action.
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
parent._labelback_click();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,parent.__c.True);
return;

            }
        }
    }
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root) throws Exception{
_rootview = _root;
// LoadLayout binds the labels and image views declared in the layout, so it must come before any
// line below that sets their text or bitmap.
_rootview.LoadLayout("layout_figuren",ba);
// The fileprovider is initialized here, before any share can happen, because _geturi depends on
// the folder and mode it picks.
_fileprovider._initialize(ba);
// Font scaling is applied to the root panel after the layout load so that it reaches the freshly
// loaded views.
_b4xpages._mainpage(ba)._applyfontscale((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_rootview.getObject())));
_labelapptitle.setText(BA.ObjectToCharSequence(_b4xpages._mainpage(ba)._appname));
_imageviewlogo._load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo3.png");
_updateview();
return "";
}
public String  _class_globals() throws Exception{
_rootview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fileprovider = new com.QuadeRix.SodtalbersIT.fileprovider();
_imageviewlogo = new com.QuadeRix.SodtalbersIT.b4ximageview();
_labelback = new anywheresoftware.b4a.objects.B4XViewWrapper();
_labeltitel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_labelapptitle = new anywheresoftware.b4a.objects.B4XViewWrapper();
_labelshare = new anywheresoftware.b4a.objects.B4XViewWrapper();
_imagefiguren = new com.QuadeRix.SodtalbersIT.zoomimageview();
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _labelback_click() throws Exception{
// Setting a Null bitmap drops the large figure or certificate image before the page is left.
_imagefiguren.setBitmap((anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))));
_b4xpages._showpage(ba,"Topics");
return "";
}
/**
 * Reapplies the current mode, which also reloads the image from disk and so resets any zoom state
 * the image view holds.
 */
public String  _labelreset_click() throws Exception{
_updateview();
return "";
}
public String  _labelshare_click() throws Exception{
_sharecertificate();
return "";
}
public String  _sharecertificate() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in1 = null;
// Copy the certificate into the shared folder so it can be handed out via a URI
anywheresoftware.b4a.keywords.Common.File.Copy(_tools._getshareddirectory(ba),"QuadeRix-Urkunde.jpeg",_fileprovider._sharedfolder,"QuadeRix-Urkunde.jpeg");
_in1 = new anywheresoftware.b4a.objects.IntentWrapper();
_in1.Initialize("android.intent.action.SEND","");
_in1.SetType("image/*");
_in1.PutExtra("android.intent.extra.STREAM",_fileprovider._geturi("QuadeRix-Urkunde.jpeg"));
_in1.setFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
anywheresoftware.b4a.keywords.Common.StartActivity(ba,_in1.getObject());
return "";
}
public String  _updateview() throws Exception{
// Mode 1 shows all figures, otherwise the certificate is shown
if (_b4xpages._mainpage(ba)._figurenmode==1) { 
_labeltitel.setText(BA.ObjectToCharSequence("ALLE FIGUREN DER APP"));
_labelshare.setVisible(anywheresoftware.b4a.keywords.Common.False);
_imagefiguren.setBitmap(_xui.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"figuren.jpg"));
 }else {
_labeltitel.setText(BA.ObjectToCharSequence("URKUNDE"));
_labelshare.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The certificate is read from the tools shared directory, the same place _sharecertificate copies
// it from, not from the fileprovider's folder.
_imagefiguren.setBitmap(_xui.LoadBitmap(_tools._getshareddirectory(ba),"QuadeRix-Urkunde.jpeg"));
 };
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only B4XPAGE_CREATED is dispatched directly here; every other sub name gets SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
