/*
 * Shows the learning goals for the topic currently selected on the main page, as a page managed by
 * the B4X pages framework. `_initialize` sets up the `BA` object and runs `_class_globals` to
 * create empty view wrappers. The framework then reaches `_b4xpage_created` through `callSub` to
 * load the layout and fonts. Each time the page appears, it reads `_topicnames`, `_topicids`,
 * `_topicindex` and `_database` from the main page, collects the matching goals and renders them
 * in the bbcode view. Disappearing clears that text, and both the back label and a close request
 * return to the "Topics" page.
 */
package com.QuadeRix.SodtalbersIT;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class lerntafelpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Static, so all instances share it; it is filled by reflection only once, by the first
	 * instance whose `innerInitialize` finds it null.
	 */
	private static HashMap<String, Method> htSubs;
	
	public Common __c = null;
	public B4XViewWrapper pageView = null;
	public B4XViewWrapper.XUI xui = null;
	public SQL.ResultSetWrapper resultSet = null;
	public bctextengine textEngine = null;
	public B4XViewWrapper _labelapptitle = null;
	public b4ximageview _imageviewlogo = null;
	public B4XViewWrapper _labelback = null;
	public bbcodeview _bbcodeviewtext = null;
	public B4XViewWrapper _tasklabelname = null;
	public B4XViewWrapper _tasklabelname3 = null;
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
		// The sender is stored before dispatch so the called sub can read it; any name other than
		// B4XPAGE_CREATED returns `SubNotFound`, leaving the call to the runtime's own method
		// lookup.
		BA.senderHolder.set(sender);
		return BA.fastSubCompare(sub_name, "B4XPAGE_CREATED") ? _b4xpage_created((B4XViewWrapper) args[0])
				: BA.SubDelegator.SubNotFound;
	}
/**
 * Runs each time the page is shown, and rebuilds the learning goals for the topic chosen on the
 * topics page.
 */
public String _b4xpage_appear() throws Exception{
String _topicname = "";
Map _subjectmap = null;
String _lernzieltext = "";
// _topicnames and _topicids are read with the same _topicindex, so the two lists must stay
// aligned entry for entry.
_topicname = BA.ObjectToString(pageManager._mainpage(ba)._topicnames.Get(pageManager._mainpage(ba)._topicindex));
// The colon substitution runs before _parsepositionlabels, so a name without a colon is split at its first
// space.
if (_topicname.contains(":")==__c.False) { 
_topicname = toolsModule._replacefirst(ba,_topicname," ",":");
 };
_subjectmap = toolsModule._parsepositionlabels(ba,_topicname);
_tasklabelname.setText(BA.ObjectToCharSequence(BA.ObjectToString(_subjectmap.Get("PosLabelName"))+"\n"+BA.ObjectToString(_subjectmap.Get("PosLabelName2"))));
_tasklabelname3.setText(BA.ObjectToCharSequence(_subjectmap.Get("PosLabelName3")));
// The topic id comes from `_topicids` at the same index as the name, and is appended as text to
// the WHERE clause; rows whose LERNZIEL is empty are filtered out by the query itself.
resultSet = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), pageManager._mainpage(ba)._database.ExecQuery("Select THEMEID, LERNZIEL FROM Aufgaben WHERE LERNZIEL <> '' AND THEMEID = "+BA.ObjectToString(pageManager._mainpage(ba)._topicids.Get(pageManager._mainpage(ba)._topicindex))));
while (resultSet.NextRow()) {
// Every goal gets a CRLF prefix, so the text starts with a line break; if no rows match,
// `_lernzieltext` stays "" and the view shows the converted empty string.
_lernzieltext = _lernzieltext+__c.CRLF+resultSet.GetString("LERNZIEL");
 }
;
// The cursor is closed before rendering, so it is not left open until the next appearance.
resultSet.Close();
_bbcodeviewtext._settext(toolsModule._convertmarkup(ba,_lernzieltext));
return "";
}
public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
// The resumable sub starts at state 0 and runs to completion inside this call; the wrapper handed
// back carries its result to the framework.
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(com.QuadeRix.SodtalbersIT.lerntafelpage parent) {
this.parent = parent;
}
com.QuadeRix.SodtalbersIT.lerntafelpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1: {
Common.ReturnFromResumableSub(this, null);
break;
}
case 0: {
// State is set to -1 before anything else, so a later resume only returns null instead of
// navigating again.
this.state = -1;
// go back to the topics page and allow the page to close
parent._labelback_click();
// Returning true tells the framework the close may go ahead; the user has already been sent to
// "Topics".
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
public String _b4xpage_created(B4XViewWrapper _view) throws Exception{
pageView = _view;
// The layout binds the designer views to the underscore fields, so the label, image and bbcode
// calls below only work after this line.
pageView.LoadLayout("layout_lerntafel",ba);
pageManager._mainpage(ba)._applyfontscale((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) pageView.getObject()));
_labelapptitle.setText(BA.ObjectToCharSequence(pageManager._mainpage(ba)._appname));
_imageviewlogo._load(__c.File.getDirAssets(),"logo3.png");
textEngine._initialize(ba,pageView);
// Both bbcode fonts take their size from `_tasklabelname`, read after `_applyfontscale`, so the
// goal text matches the scaled label.
_bbcodeviewtext._parsedata.DefaultFont = xui.CreateDefaultFont(_tasklabelname.getTextSize());
_bbcodeviewtext._parsedata.DefaultBoldFont = xui.CreateDefaultBoldFont(_tasklabelname.getTextSize());
return "";
}
public String _b4xpage_disappear() throws Exception{
// Clearing here and rebuilding in `_b4xpage_appear` keeps text from an earlier topic from showing,
// even briefly, when the page returns.
_bbcodeviewtext._settext("");
return "";
}
public String _class_globals() throws Exception{
// These are fresh, uninitialized wrappers; the layout loaded in `_b4xpage_created` replaces the
// view ones with real views.
pageView = new B4XViewWrapper();
xui = new B4XViewWrapper.XUI();
resultSet = new SQL.ResultSetWrapper();
textEngine = new bctextengine();
_labelapptitle = new B4XViewWrapper();
_imageviewlogo = new b4ximageview();
_labelback = new B4XViewWrapper();
_bbcodeviewtext = new bbcodeview();
_tasklabelname = new B4XViewWrapper();
_tasklabelname3 = new B4XViewWrapper();
return "";
}
public Object _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;
}
public String _labelback_click() throws Exception{
// Navigation is by page id, so "Topics" must match the id under which that page was registered.
pageManager._showpage(ba,"Topics");
return "";
}

private void innerInitialize(BA _ba) throws Exception {
// The `BA` is built only on the first call; a repeated `_initialize` keeps it but still reruns
// `class_globals`, which resets every field.
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.QuadeRix.SodtalbersIT.lerntafelpage");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// In shell mode `_class_globals` is invoked by reflection; otherwise it is raised as an event
// through `ba`.
if (BA.isShellModeRuntimeCheck(ba))
this.getClass().getMethod("_class_globals", com.QuadeRix.SodtalbersIT.lerntafelpage.class).invoke(this, new Object[] {null});
else
ba.raiseEvent2(null, true, "class_globals", false);
}

}
