/*
 * Main page of a B4X pages app. When the page is created it loads its layout, paints a gradient
 * background, undoes the user's font scale, prepares the settings map and the on-device SQLite
 * database, and then creates and registers the other pages under the names that later clicks pass
 * to _showpage. Settings live in a Map that is read from and written back to a config file in the
 * XUI default folder. The saved version code in that map decides whether the database bundled in
 * the assets is copied over again. The menu button and the main panel share the menu panel's tag
 * as the menu's open or closed state, and a close request asks the user through an async dialog
 * before answering.
 */
package com.QuadeRix.SodtalbersIT;

import android.graphics.Bitmap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Views, settings, the database handle and the other pages are public fields, so other code can
 * reach them through the pages manager, as the close dialog does for _appname. callSub routes the
 * created event by name to _b4xpage_created.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one reflective table of subs; it is filled by the first
     * instance that initialises.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only once per instance and then always runs _class_globals, either directly
     * by reflection in shell mode or through raiseEvent2 otherwise, which resets every field to
     * its default.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.QuadeRix.SodtalbersIT.b4xmainpage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
             
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.sql.SQL _database = null;
public com.QuadeRix.SodtalbersIT.bctoast _toast = null;
public anywheresoftware.b4a.objects.Accessibility.Accessibility2 _accessibility = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.sql.SQL.ResultSetWrapper _resultset = null;
public _appsetup _appsetup1 = null;
public anywheresoftware.b4a.objects.collections.Map _settings = null;
/**
 * Compared with the code saved in the settings file on each start; a different value makes the
 * next start replace the database while keeping task progress.
 */
public String _versioncode = "";
public String _version = "";
public String _appname = "";
public String _nakiekentext = "";
public String _wiedermakentext = "";
public int _topicindex = 0;
/**
 * Captured from the layout at creation, so a collapsed menu can be restored to its designed
 * height.
 */
public int _menuheight = 0;
/**
 * Set from the tag of the tapped info label just before the Info page is shown.
 */
public int _infotopicid = 0;
public int _figurenmode = 0;
/**
 * These four lists are re-initialised as empty lists in _b4xpage_created after the database is
 * opened.
 */
public anywheresoftware.b4a.objects.collections.List _topicnames = null;
public anywheresoftware.b4a.objects.collections.List _topicids = null;
public anywheresoftware.b4a.objects.collections.List _topictasklast = null;
public anywheresoftware.b4a.objects.collections.List _topictasktotal = null;
public com.QuadeRix.SodtalbersIT.topicpage _topicpage = null;
public com.QuadeRix.SodtalbersIT.taskpage _taskpage = null;
public com.QuadeRix.SodtalbersIT.lerntafelpage _lerntafelpage = null;
public com.QuadeRix.SodtalbersIT.figurenpage _figurenpage = null;
public com.QuadeRix.SodtalbersIT.infopage _infopage = null;
public com.QuadeRix.SodtalbersIT.partnerpage _partnerpage = null;
public com.QuadeRix.SodtalbersIT.trainerpage _trainerpage = null;
public com.QuadeRix.SodtalbersIT.b4ximageview _imageviewlogo = null;
public com.QuadeRix.SodtalbersIT.b4ximageview _imageviewstart = null;
public com.QuadeRix.SodtalbersIT.b4ximageview _imagepartner1 = null;
public com.QuadeRix.SodtalbersIT.b4ximageview _imagepartner2 = null;
public com.QuadeRix.SodtalbersIT.b4ximageview _imagepartner3 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _panelmenu = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _labelmenubutton = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _labelversion = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _panelpartner1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _panelpartner2 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _labelpartner = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _panelmain = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnstart = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _labelapptitle = null;
public b4a.example.dateutils _dateutils = null;
public com.QuadeRix.SodtalbersIT.main _main = null;
public com.QuadeRix.SodtalbersIT.tools _tools = null;
public com.QuadeRix.SodtalbersIT.starter _starter = null;
public com.QuadeRix.SodtalbersIT.b4xpages _b4xpages = null;
public com.QuadeRix.SodtalbersIT.b4xcollections _b4xcollections = null;
public com.QuadeRix.SodtalbersIT.httputils2service _httputils2service = null;
public com.QuadeRix.SodtalbersIT.xuiviewsutils _xuiviewsutils = null;

/**
 * Runs on each appearance but acts only while the menu panel is hidden. It calls the toggle
 * handler, which flips the menu according to the tag, then shows the panel and centres the second
 * partner panel within the first.
 */
public String  _b4xpage_appear() throws Exception{
if (_panelmenu.getVisible()==__c.False) { 
_labelmenubutton_click();
_panelmenu.setVisible(__c.True);
// Horizontal centring, for example a first panel 400 wide and a second panel 100 wide gives a left
// of 200 - 50 = 150, and the partner label is aligned to the same left.
_panelpartner2.setLeft((int) ((_panelpartner1.getWidth()/(double)2)-(_panelpartner2.getWidth()/(double)2)));
_labelpartner.setLeft(_panelpartner2.getLeft());
 };
return "";
}
/**
 * Starts the resumable sub and returns its wrapper at once; the boolean result arrives later, when
 * the user answers the dialog.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine. State 0 shows the dialog and suspends, state 1 reads the answer and returns it,
 * and state -1 ends with a null result.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(com.QuadeRix.SodtalbersIT.b4xmainpage parent) {
this.parent = parent;
}
com.QuadeRix.SodtalbersIT.b4xmainpage parent;
Object _sf = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// The title is the app name read through the pages manager's main page, with Ja and Nein as the
// buttons and a null bitmap, so no icon is shown.
_sf = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence(parent._b4xpages._mainpage(ba)._appname+" beenden?"),BA.ObjectToCharSequence(""),"Ja","Nein","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)));
// WaitFor suspends on the msgbox_result event. State 1 is set before returning, so the next resume
// enters the result branch.
parent.__c.WaitFor("msgbox_result", ba, this, _sf);
this.state = 1;
return;

case 1:
this.state = -1;
_result = (Integer) result[0];
// Returns true only for the positive button (Ja); any other response returns false.
parent.__c.ReturnFromResumableSub(this,_result == parent._xui.DialogResponse_Positive);
return;

            }
        }
    }
}
public void  _msgbox_result(int _result) throws Exception{
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _pageview) throws Exception{
anywheresoftware.b4a.objects.collections.List _tid = null;
anywheresoftware.b4a.objects.collections.List _tlast = null;
int _i = 0;
_root = _pageview;
// The layout must be loaded first, because it fills the view fields used in every following step.
_root.LoadLayout("MainPage",ba);
// Sets the app-wide date format used by DateTime formatting and parsing.
__c.DateTime.setDateFormat("dd.MM.yyyy");
final int[] _colors = new int[]{0xff92c7ba,__c.Colors.White};
// The gradient runs from the first colour at the top to white at the bottom. It needs _panelmain
// to have its laid-out size, which is why it comes after LoadLayout.
_addgradientbackground(_panelmain,_colors,"TOP_BOTTOM");
// Applied once to the whole root tree; a second pass would divide the sizes again.
_applyfontscale((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_root.getObject())));
_b4xpages._getmanager(ba)._logevents = __c.True;
// Initialize clears every file name, so the names are assigned only after it is called.
_appsetup1.Initialize();
_appsetup1.cConfigFile = "plappo.cfg";
_appsetup1.cTrainerHoch = "trainerhoch.cfg";
_appsetup1.cTrainerPlatt = "trainerplatt.cfg";
_appsetup1.cDbFile = "plappo.db";
// The map starts with defaults. If a config file exists, _loadsettings replaces the map and fills
// any missing keys again.
_settings.Initialize();
_initdefaultsettings();
_labelapptitle.setText(BA.ObjectToCharSequence(_appname));
_labelversion.setText(BA.ObjectToCharSequence("Version "+_version));
_toast._initialize(ba,_root);
_toast._durationms = 2000;
// The menu starts open, and its full height is recorded before any collapse can set it to zero.
_panelmenu.setTag("1");
_menuheight = _panelmenu.getHeight();
// on small screens the start image is hidden so the start button stays above the partner area
if ((_btnstart.getTop()+_btnstart.getHeight()+__c.DipToCurrent(10))>_panelpartner1.getTop()) { 
_imageviewstart._mbase.setVisible(__c.False);
_btnstart.setTop(__c.DipToCurrent(260));
 }else {
// transparent background
_imageviewstart._mbackgroundcolor = 0;
_imageviewstart._load(__c.File.getDirAssets(),"kanne_start.png");
 };
_imageviewlogo._load(__c.File.getDirAssets(),"logo3.png");
_imagepartner1._load(__c.File.getDirAssets(),"logo_spar.jpg");
_imagepartner2._load(__c.File.getDirAssets(),"logo_oota.jpg");
_imagepartner3._load(__c.File.getDirAssets(),"logo_stini.jpg");
// First run: the database is copied from the assets. The version check is skipped, and the current
// code is saved further down.
if (__c.Not(__c.File.Exists(_xui.getDefaultFolder(),_appsetup1.cDbFile))) { 
_copydatabase();
 }else {
// If the database exists but the config file does not, the defaults stay in place and the database
// is kept as it is.
if (__c.File.Exists(_xui.getDefaultFolder(),_appsetup1.cConfigFile)) { 
_loadsettings();
// new app version: replace the database but keep the last task of each topic
if ((int) BA.ObjectToNumber(_settings.Get("cSavedVersionCode")) != Double.parseDouble(_versioncode)) { 
_opendatabase();
// Only rows with LEVEL 3, MAINLEVELNR 1 and at least one task are kept; their THEMEID and TASKLAST
// pairs go into two parallel lists.
_resultset = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _database.ExecQuery("SELECT THEMEID, TASKLAST FROM Themen WHERE LEVEL = 3 AND MAINLEVELNR = 1 AND TASKTOTAL > 0"));
_tid = new anywheresoftware.b4a.objects.collections.List();
_tlast = new anywheresoftware.b4a.objects.collections.List();
_tid.Initialize();
_tlast.Initialize();
while (_resultset.NextRow()) {
_tid.Add(_resultset.GetInt("THEMEID"));
_tlast.Add(_resultset.GetInt("TASKLAST"));
 }
;
_resultset.Close();
// The result set and the connection are closed before the copy, so no open handle refers to the
// file being overwritten.
_database.Close();
_copydatabase();
_opendatabase();
{
final int step75 = 1;
final int limit75 = _tid.getSize()-1;
_i = 0 ;
// Writes each saved TASKLAST back by THEMEID. A THEMEID that no longer exists updates no row, and
// with no saved rows the limit is -1, so the loop does not run.
for (;_i <= limit75 ;_i = _i + step75 ) {
_database.ExecNonQuery("UPDATE Themen Set TASKLAST = "+BA.ObjectToString(_tlast.Get(_i))+" WHERE THEMEID = "+BA.ObjectToString(_tid.Get(_i)));
 }
};
_database.Close();
// On a version change both trainer files are deleted, but only when the Hoch file exists.
if ((__c.File.Exists(_xui.getDefaultFolder(),_appsetup1.cTrainerHoch))) { 
__c.File.Delete(_xui.getDefaultFolder(),_appsetup1.cTrainerHoch);
__c.File.Delete(_xui.getDefaultFolder(),_appsetup1.cTrainerPlatt);
};
 };
};
};
// Always saves the current code, which also creates the config file on first run, so the next
// start with the same code skips the migration.
_settings.Put("cSavedVersionCode",_versioncode);
_savesettings();
// This connection stays open for the registered pages; every earlier connection in this method was
// closed.
_opendatabase();
_topicnames.Initialize();
_topicids.Initialize();
_topictasklast.Initialize();
_topictasktotal.Initialize();
// Pages are initialised and registered after the database is open. The names given to _addpage are
// the ones used by _showpage elsewhere in this class.
_topicpage._initialize(ba);
_taskpage._initialize(ba);
_lerntafelpage._initialize(ba);
_figurenpage._initialize(ba);
_infopage._initialize(ba);
_partnerpage._initialize(ba);
_trainerpage._initialize(ba);
_b4xpages._addpage(ba,"Topics",_topicpage);
_b4xpages._addpage(ba,"Tasks",_taskpage);
_b4xpages._addpage(ba,"LTafel",_lerntafelpage);
_b4xpages._addpage(ba,"Figuren",_figurenpage);
_b4xpages._addpage(ba,"Info",_infopage);
_b4xpages._addpage(ba,"Partner",_partnerpage);
_b4xpages._addpage(ba,"Trainer",_trainerpage);
return "";
}
/**
 * Shows the page registered as "Topics".
 */
public String  _btnstart_click() throws Exception{
_b4xpages._showpage(ba,"Topics");
return "";
}
/**
 * Resets every field. The version code, version and app name defined here feed the title and
 * version labels and the migration check.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_database = new anywheresoftware.b4a.sql.SQL();
_toast = new com.QuadeRix.SodtalbersIT.bctoast();
_accessibility = new anywheresoftware.b4a.objects.Accessibility.Accessibility2();
_ime = new anywheresoftware.b4a.objects.IME();
_resultset = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_appsetup1 = new _appsetup();
_settings = new anywheresoftware.b4a.objects.collections.Map();
_versioncode = "30";
_version = "2.11";
_appname = "QuadeRix";
_nakiekentext = "NAKIEKEN";
_wiedermakentext = "WIEDERMAKEN";
_topicindex = 0;
_menuheight = 0;
_infotopicid = 0;
_figurenmode = 0;
_topicnames = new anywheresoftware.b4a.objects.collections.List();
_topicids = new anywheresoftware.b4a.objects.collections.List();
_topictasklast = new anywheresoftware.b4a.objects.collections.List();
_topictasktotal = new anywheresoftware.b4a.objects.collections.List();
_topicpage = new com.QuadeRix.SodtalbersIT.topicpage();
_taskpage = new com.QuadeRix.SodtalbersIT.taskpage();
_lerntafelpage = new com.QuadeRix.SodtalbersIT.lerntafelpage();
_figurenpage = new com.QuadeRix.SodtalbersIT.figurenpage();
_infopage = new com.QuadeRix.SodtalbersIT.infopage();
_partnerpage = new com.QuadeRix.SodtalbersIT.partnerpage();
_trainerpage = new com.QuadeRix.SodtalbersIT.trainerpage();
_imageviewlogo = new com.QuadeRix.SodtalbersIT.b4ximageview();
_imageviewstart = new com.QuadeRix.SodtalbersIT.b4ximageview();
_imagepartner1 = new com.QuadeRix.SodtalbersIT.b4ximageview();
_imagepartner2 = new com.QuadeRix.SodtalbersIT.b4ximageview();
_imagepartner3 = new com.QuadeRix.SodtalbersIT.b4ximageview();
_panelmenu = new anywheresoftware.b4a.objects.B4XViewWrapper();
_labelmenubutton = new anywheresoftware.b4a.objects.B4XViewWrapper();
_labelversion = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panelpartner1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panelpartner2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_labelpartner = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panelmain = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnstart = new anywheresoftware.b4a.objects.B4XViewWrapper();
_labelapptitle = new anywheresoftware.b4a.objects.B4XViewWrapper();
return "";
}
/**
 * Overwrites any database file of the same name in the default folder with the copy from the
 * assets.
 */
public String  _copydatabase() throws Exception{
__c.File.Copy(__c.File.getDirAssets(),_appsetup1.cDbFile,_xui.getDefaultFolder(),_appsetup1.cDbFile);
return "";
}
/**
 * Copies the given text to the clipboard and shows a toast for the 2000 ms set at creation. The
 * toast is initialised in _b4xpage_created, so this runs only after creation.
 */
public String  _copytoclipboard(String _strweb) throws Exception{
b4a.util.BClipboard _clip = null;
_clip = new b4a.util.BClipboard();
_clip.setText(ba,_strweb);
_toast._show("Die Webseite wurde in die Zwischenablage kopiert");
return "";
}
/**
 * Opens the database with create set to false, so the file must already exist, which the copy in
 * _b4xpage_created ensures.
 */
public String  _opendatabase() throws Exception{
_database.Initialize(_xui.getDefaultFolder(),_appsetup1.cDbFile,__c.False);
return "";
}
/**
 * The transition duration is set after innerInitialize, because ba is assigned there; a duration
 * of 0 makes page switches immediate.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_b4xpages._getmanager(ba)._transitionanimationduration = 0;
return "";
}
/**
 * Shared handler for several info labels. The tapped label's tag holds the topic id that the Info
 * page is shown for.
 */
public String  _labelinfo_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
_lb = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(__c.Sender(ba)));
_infotopicid = (int) (BA.ObjectToNumber(_lb.getTag()));
_b4xpages._showpage(ba,"Info");
return "";
}
/**
 * Opening restores the recorded _menuheight, and collapsing sets the height to 0. The tag and the
 * button glyph are updated together, so later clicks read the right state.
 */
public String  _labelmenubutton_click() throws Exception{
// the tag holds the menu state: "1" open, "0" collapsed
if ((_panelmenu.getTag()).equals("0")) { 
_panelmenu.setHeight(_menuheight);
_panelmenu.setTag("1");
_labelmenubutton.setText(BA.ObjectToCharSequence(__c.Chr(0xe316)));
 }else {
_panelmenu.setHeight(__c.DipToCurrent(0));
_panelmenu.setTag("0");
_labelmenubutton.setText(BA.ObjectToCharSequence(__c.Chr(0xe5d2)));
 };
return "";
}
public String  _labelpartner_click() throws Exception{
_b4xpages._showpage(ba,"Partner");
return "";
}
/**
 * Can only collapse an open menu; it never opens one, and it uses the same tag states as the menu
 * button.
 */
public String  _mainpanel_click() throws Exception{
if ((_panelmenu.getTag()).equals("1")) { 
_panelmenu.setHeight(__c.DipToCurrent(0));
_panelmenu.setTag("0");
_labelmenubutton.setText(BA.ObjectToCharSequence(__c.Chr(0xe5d2)));
 };
return "";
}
/**
 * Copies a fixed web address for the partner and confirms it with a toast.
 */
public String  _panelpartnerb_click() throws Exception{
_copytoclipboard("https://www.partner-b.example");
return "";
}
public String  _panelpartnerc_click() throws Exception{
_copytoclipboard("https://www.partner-c.example");
return "";
}
/**
 * Recurses into every child ViewGroup and divides each text size by the user's font scale. For
 * example, a label read at 18 with a user scale of 1.5 is set to 12, which the system scales back
 * up to the designed 18.
 */
public String  _applyfontscale(anywheresoftware.b4a.objects.PanelWrapper _v) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cvw = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.objects.SpinnerWrapper _sp = null;
anywheresoftware.b4a.objects.ButtonWrapper _but = null;
double _scale = 0;
int _i = 0;
// undoes the user's font scale so the layout keeps its designed text sizes
{
final int step5 = 1;
final int limit5 = _v.getSize()-1;
_i = 0 ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_cvw = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_v.Get(_i)));
if (_cvw.getObjectOrNull() instanceof android.view.ViewGroup) {
_applyfontscale((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_cvw.getObject())));
 }else if(_cvw.getObjectOrNull() instanceof android.widget.TextView) 
 { 
_lb = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cvw.getObject()));
_scale = (double) (_lb.getTextSize()/(double)_accessibility.GetUserFontScale());
_lb.setTextSize((float) (_scale));
 }else if(_cvw.getObjectOrNull() instanceof anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner) 
 { 
_sp = (anywheresoftware.b4a.objects.SpinnerWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_cvw.getObject()));
_scale = (double) (_sp.getTextSize()/(double)_accessibility.GetUserFontScale());
_sp.setTextSize((float) (_scale));
 }else if(_cvw.getObjectOrNull() instanceof android.widget.Button) 
 { 
_but = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_cvw.getObject()));
_scale = (double) (_but.getTextSize()/(double)_accessibility.GetUserFontScale());
_but.setTextSize((float) (_scale));
 };
 }
};
return "";
}
/**
 * The bitmap size is the view's size in dip, for example 1080 px at scale 3 gives 360. The image
 * view is added at full size and sent to back, so it sits behind the view's existing children.
 */
public String  _addgradientbackground(anywheresoftware.b4a.objects.B4XViewWrapper _view,int[] _colors,String _orientation) throws Exception{
b4a.example.bitmapcreator _bm = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.B4XViewWrapper _ivbackground = null;
_bm = new b4a.example.bitmapcreator();
_bm._initialize(ba,(int) (_view.getWidth()/(double)_xui.getScale()),(int) (_view.getHeight()/(double)_xui.getScale()));
_bm._fillgradient(_colors,_bm._targetrect,_orientation);
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(ba,"");
_ivbackground = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_iv.getObject()));
_view.AddView((android.view.View)(_ivbackground.getObject()),0,0,_view.getWidth(),_view.getHeight());
_ivbackground.SendToBack();
_bm._setbitmaptoimageview(_bm._getbitmap(),_ivbackground);
return "";
}
/**
 * Fills only keys that are missing, so loaded values are kept; every default is stored as a
 * string.
 */
public String  _initdefaultsettings() throws Exception{
if (__c.Not(_settings.ContainsKey("cSavedVersionCode"))) { 
_settings.Put("cSavedVersionCode","0");
 };
if (__c.Not(_settings.ContainsKey("cLastTopic"))) { 
_settings.Put("cLastTopic","0");
 };
if (__c.Not(_settings.ContainsKey("cTrainerLastTopic"))) { 
_settings.Put("cTrainerLastTopic","1");
 };
if (__c.Not(_settings.ContainsKey("cTrainerLastHoch"))) { 
_settings.Put("cTrainerLastHoch","-1");
 };
if (__c.Not(_settings.ContainsKey("cTrainerLastPlatt"))) { 
_settings.Put("cTrainerLastPlatt","-1");
 };
return "";
}
/**
 * Replaces the whole map with the file's contents and then adds defaults for any keys the file
 * lacks.
 */
public String  _loadsettings() throws Exception{
_settings = __c.File.ReadMap(_xui.getDefaultFolder(),_appsetup1.cConfigFile);
_initdefaultsettings();
return "";
}
/**
 * Writes the entire map, overwriting the previous config file.
 */
public String  _savesettings() throws Exception{
__c.File.WriteMap(_xui.getDefaultFolder(),_appsetup1.cConfigFile,_settings);
return "";
}
/**
 * Stores the sender for Sender lookups and handles only B4XPAGE_CREATED directly; any other name
 * returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * Holds the names of the config file, the two trainer files and the database file. Initialize
 * marks the instance initialised and clears the names, so they must be assigned after it is
 * called.
 */
public static class _appsetup{
public boolean IsInitialized;
public String cConfigFile;
public String cTrainerHoch;
public String cTrainerPlatt;
public String cDbFile;
public void Initialize() {
IsInitialized = true;
cConfigFile = "";
cTrainerHoch = "";
cTrainerPlatt = "";
cDbFile = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
