package com.QuadeRix.SodtalbersIT;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Sub lookup table shared by all instances and filled once, by the first instance to
     * initialize.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.QuadeRix.SodtalbersIT.fileprovider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // Running _class_globals resets _sharedfolder to "" and _usesfileprovider to false, which
        // _initialize then overwrites.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", fileprovider.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Folder that files must be copied into before they are shared; it stays empty until _initialize
 * runs.
 */
public String _sharedfolder = "";
public boolean _usesfileprovider = false;
public anywheresoftware.b4a.objects.RuntimePermissions _runtimepermissions = null;
public b4a.example.dateutils _dateutils = null;
public com.QuadeRix.SodtalbersIT.main _main = null;
public com.QuadeRix.SodtalbersIT.tools _tools = null;
public com.QuadeRix.SodtalbersIT.starter _starter = null;
public com.QuadeRix.SodtalbersIT.b4xpages _b4xpages = null;
public com.QuadeRix.SodtalbersIT.b4xcollections _b4xcollections = null;
public com.QuadeRix.SodtalbersIT.httputils2service _httputils2service = null;
public com.QuadeRix.SodtalbersIT.xuiviewsutils _xuiviewsutils = null;
public String  _class_globals() throws Exception{
_sharedfolder = "";
_usesfileprovider = false;
_runtimepermissions = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
public Object  _geturi(String _f) throws Exception{
Object _uri = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _file = null;
anywheresoftware.b4j.object.JavaObject _context = null;
anywheresoftware.b4j.object.JavaObject _fileprovider = null;
if (_usesfileprovider==__c.False) { 
// Plain file:// URI into the shared folder
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = _jo.InitializeStatic("android.net.Uri");
_uri = _jo.RunMethod("parse",new Object[]{"file://"+__c.File.Combine(_sharedfolder,_f)});
 }else {
// content:// URI from the app's FileProvider authority
_file = new anywheresoftware.b4j.object.JavaObject();
_file.InitializeNewInstance("java.io.File",new Object[]{_sharedfolder,_f});
_context = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext(ba);
_fileprovider = new anywheresoftware.b4j.object.JavaObject();
_fileprovider.InitializeStatic("androidx.core.content.FileProvider");
// The authority is the package name plus ".provider". FileProvider throws if no provider with this
// authority covers the file's path.
_uri = _fileprovider.RunMethod("getUriForFile",new Object[]{_context.getObject(),__c.Application.getPackageName()+".provider",_file.getObject()});
 };
return _uri;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
// innerInitialize runs first because its _class_globals step would otherwise reset the two fields
// chosen below.
innerInitialize(_ba);
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
// Before API 24 with writable external storage file:// URIs can be shared directly
if (_p.getSdkVersion()<24 && __c.File.getExternalWritable()) { 
_usesfileprovider = __c.False;
// Uses the "shared" subfolder of the app's default external directory.
_sharedfolder = _runtimepermissions.GetSafeDirDefaultExternal("shared");
 }else {
_usesfileprovider = __c.True;
_sharedfolder = __c.File.Combine(__c.File.getDirInternal(),"shared");
// An empty parent with a full path creates the folder itself, so later copies into it have a place
// to land.
__c.File.MakeDir("",_sharedfolder);
 };
__c.LogImpl("928704778","Using FileProvider? "+__c.SmartStringFormatter("",_usesfileprovider),0);
return "";
}
public String  _setfileuri(anywheresoftware.b4a.objects.IntentWrapper _in,String _f) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
// Wraps the intent's underlying Android object so its setData method can be called directly.
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _in.getObject());
_jo.RunMethod("setData",new Object[]{_geturi(_f)});
// The read grant is ORed into the existing flags, so flags set earlier on the intent are kept.
_in.setFlags(__c.Bit.Or(_in.getFlags(),android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION));
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// No subs are dispatched directly; every name returns SubNotFound.
return BA.SubDelegator.SubNotFound;
}
}
