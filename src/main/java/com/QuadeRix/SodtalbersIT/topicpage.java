/*
 * Shows the list of level-3 topics from the Themen table and the actions tied to them. On each
 * appearance, RefreshTopics queries the database and calls CreateTopicRow once per result row.
 * Each call reads the current row, adds to the solved and total task counts, and appends the
 * topic's id, name and counts to four parallel lists on the main page. Every label in a row
 * carries its row index as a tag, and the click handlers use that index to look up those lists,
 * open another page or reset a topic. Flows that wait on a dialog or a sleep run as resumable
 * state machines: each call to resume runs steps until it has to wait, and the next call continues
 * from the stored state.
 */
package com.QuadeRix.SodtalbersIT;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class topicpage extends B4AClass.ImplB4AClass implements BA.SubDelegator
{

	/**
	 * Has one working step: it shows the main page through _topicslabelinfo_click and completes
	 * with True. State -1 completes with null if the sub is resumed again.
	 */
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		public ResumableSub_B4XPage_CloseRequest(com.QuadeRix.SodtalbersIT.topicpage parent) {
			this.parent = parent;
		}
		com.QuadeRix.SodtalbersIT.topicpage parent;


		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        // Each case sets the next state and breaks back into the loop. A return stops the loop
        // until the framework calls resume again.
        while (true) {
            switch (state) {
                case -1:
                    Common.ReturnFromResumableSub(this,null);return;
                case 0:
                    this.state = -1;
                    // Leaving this page goes back to the main page instead of closing the app
                    parent._topicslabelinfo_click();
                    Common.ReturnFromResumableSub(this,parent.__c.True);return;
            }
        }
		}
}
/**
 * Locals of the certificate flow are fields here because resume returns while the name dialog is
 * open. On the next call they must still hold the canvas, the input template and the result.
 */
public static class ResumableSub_BuildUrkunde extends BA.ResumableSub {
	public ResumableSub_BuildUrkunde(com.QuadeRix.SodtalbersIT.topicpage parent) {
		this.parent = parent;
	}
	com.QuadeRix.SodtalbersIT.topicpage parent;
	anywheresoftware.b4a.objects.B4XCanvas.B4XRect _rect = null;
anywheresoftware.b4a.objects.B4XCanvas _canvas = null;
/**
 * Starts true and is cleared on both dialog branches. Only the branch where the file already
 * exists therefore reaches state 12.
 */
boolean _lshowurkunde = false;
/**
 * The file name in the shared directory. Whether this file exists decides between asking for a
 * name and only showing the page.
 */
String _cfile = "";
com.QuadeRix.SodtalbersIT.b4xinputtemplate _input = null;
int _result = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _image = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _output = null;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    _rect = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
                    _canvas = new anywheresoftware.b4a.objects.B4XCanvas();
                    _lshowurkunde = parent.__c.True;
                    _cfile = "QuadeRix-Urkunde.jpeg";
                    if (true) break;

                case 1:
                    this.state = 10;
                    // Without a stored certificate, ask for the name and create one first
                    if (!parent.__c.File.Exists(tools._getshareddirectory(ba),_cfile)) { 
                        this.state = 3;
                    };
                    if (true) break;

                case 3:
                    this.state = 4;
                    _input = new com.QuadeRix.SodtalbersIT.b4xinputtemplate();
                    _input._initialize(ba);
                    _input._lbltitle.setText(BA.ObjectToCharSequence("Bitte geben Sie Ihren Namen ein:"));
                    parent._dialog._title = "Urkunde erstellen";
                    parent._dialog._backgroundcolor = -7157830;
                    parent._dialog._primarycolor = -12763841;
                    parent._dialog._secondarycolor = -7157830;
                    // WaitFor registers this sub for the dialog's "complete" event and returns.
                    // The state is set to 14 before returning, so the next resume reads the dialog
                    // result.
                    parent.__c.WaitFor("complete", ba, this, parent._dialog._showdialog(_input,"OK","","Abbrechen"));
                    this.state = 14;
                    return;
                case 14:
                    this.state = 4;
                    // result[0] holds the dialog response as an Integer. It is compared with the
                    // positive response in state 4.
                    _result = (Integer) result[0];
                    if (true) break;

                case 4:
                    this.state = 9;
                    // Any other response, such as Abbrechen or closing the dialog, goes to state
                    // 8. That branch writes no file.
                    if (_result==parent._xui.DialogResponse_Positive) { 
                        this.state = 6;
                    }
                    else {
                        this.state = 8;
                    };
                    if (true) break;

                case 6:
                    this.state = 9;
                    b4xpages._mainpage(ba)._ime.HideKeyboard(ba);
                    _p = parent._xui.CreatePanel(ba,"");
                    _image = parent._xui.LoadBitmap(parent.__c.File.getDirAssets(),"urkunde.jpg");
                    // Append is false, so an existing file of that name is overwritten.
                    _output = parent.__c.File.OpenOutput(tools._getshareddirectory(ba),_cfile,parent.__c.False);
                    // The panel takes the pixel size of the template image. The fixed positions
                    // passed to _drawfittedtext below are therefore pixel positions on that image.
                    _p.setWidth(_image.getWidth());
                    _p.setHeight(_image.getHeight());
                    _canvas.Initialize(_p);
                    _rect.Initialize(0,0,_p.getWidth(),_p.getHeight());
                    _canvas.DrawBitmap(_image.getObject(),_rect);
                    // Write the entered name and today's date onto the certificate template
                    parent._drawfittedtext(_canvas,_input._inputtext.trim(),(int) (_p.getWidth()/(double)2),1670,"CENTER",(int) (_p.getWidth()*0.8),130,parent.__c.True);
                    // The date is left-aligned at x 560, y 2990 and must fit within 400 by 50
                    // pixels. Unlike the name, it uses the regular font.
                    parent._drawfittedtext(_canvas,DateTime.Date(DateTime.getNow()),560,2990,"LEFT",400,50,parent.__c.False);
                    // The canvas content is written as a JPEG at quality 100. The stream is closed
                    // before the page changes.
                    _canvas.CreateBitmap().WriteToStream(_output.getObject(),100,BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
                    _output.Close();
                    _canvas.Invalidate();
                    // _figurenmode is set to 2 before navigating, while the plain Figuren link sets
                    // it to 1, so the target page can tell how it was opened.
                    b4xpages._mainpage(ba)._figurenmode = 2;
                    b4xpages._showpage(ba,"Figuren");
                    // The page is shown already, so state 12 must not show it a second time.
                    _lshowurkunde = parent.__c.False;
                    if (true) break;

                case 8:
                    this.state = 9;
                    _lshowurkunde = parent.__c.False;
                    if (true) break;

                case 9:
                    this.state = 10;
                    if (true) break;

                // Join point for all paths. With no file created, _lshowurkunde is still true only
                // when the file already existed.
                case 10:
                    this.state = 13;
                    if (_lshowurkunde) { 
                        this.state = 12;
                    };
                    if (true) break;

                case 12:
                    this.state = 13;
                    b4xpages._mainpage(ba)._figurenmode = 2;
                    b4xpages._showpage(ba,"Figuren");
                    if (true) break;

                case 13:
                    this.state = -1;
                    if (true) break;
            }
        }
    }
}
/**
 * Asks for confirmation and then resets the solved count of one topic. The topic is found through
 * the row index stored in the tapped label's tag.
 */
public static class ResumableSub_PosLabelProgress_Click extends BA.ResumableSub {
	public ResumableSub_PosLabelProgress_Click(com.QuadeRix.SodtalbersIT.topicpage parent) {
		this.parent = parent;
	}
	com.QuadeRix.SodtalbersIT.topicpage parent;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
Object _sf = null;
int _result = 0;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    // Sender is the tapped row label, cast to a TextView. Its tag is the row index
                    // set in _createtopicrow.
                    _label = (anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView) parent.__c.Sender(ba));
                    // Yes/No dialog with an empty title, no cancel button and no icon. The answer
                    // arrives through the msgbox_result event awaited on the next line.
                    _sf = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Möchten Sie das Kapitel auf ungelöst setzen?"),BA.ObjectToCharSequence(""),"Ja","Nein","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) parent.__c.Null));
                    parent.__c.WaitFor("msgbox_result", ba, this, _sf);
                    this.state = 5;
                    return;
                case 5:
                    this.state = 1;
                    _result = (Integer) result[0];
                    if (true) break;

                case 1:
                    this.state = 4;
                    // Only "Ja" changes anything. "Nein" or dismissing the dialog ends the sub
                    // with no database change.
                    if (_result==parent._xui.DialogResponse_Positive) { 
                        this.state = 3;
                    };
                    if (true) break;

                case 3:
                    this.state = 4;
                    // The row index from the tag looks up the THEMEID stored in _topicids at that
                    // position, so _topicids must be filled in the same order as the list rows.
                    b4xpages._mainpage(ba)._database.ExecNonQuery("UPDATE Themen Set TASKLAST = 0 WHERE THEMEID = "+BA.ObjectToString(b4xpages._mainpage(ba)._topicids.Get((int)(BA.ObjectToNumber(_label.getTag())))));
                    // _topicindex is set before _savelasttopic, which stores it as the last
                    // topic.
                    b4xpages._mainpage(ba)._topicindex = (int)(BA.ObjectToNumber(_label.getTag()));
                    tools._savelasttopic(ba);
                    // The list is rebuilt from the updated table, so the row's counts and colours
                    // change at once.
                    parent._refreshtopics();
                    if (true) break;

                case 4:
                    this.state = -1;
                    if (true) break;
            }
        }
    }
}
/**
 * Rebuilds the whole topic list and the summary text from the database. A zero sleep lets the list
 * settle before it scrolls to the last topic.
 */
public static class ResumableSub_RefreshTopics extends BA.ResumableSub {
	public ResumableSub_RefreshTopics(com.QuadeRix.SodtalbersIT.topicpage parent) {
		this.parent = parent;
	}
	com.QuadeRix.SodtalbersIT.topicpage parent;
int _nrow = 0;
int _nlasttopic = 0;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    // Starting at -1 makes the first row index 0. That matches the position of the
                    // first entry added to the main page lists.
                    _nrow = -1;
                    // The totals are reset because _createtopicrow only adds to them. Without the
                    // reset, every refresh would double the counts.
                    parent._completedtasks = 0;
                    parent._totaltasks = 0;
                    parent._topicsclv._clear();
                    // The four parallel lists are cleared together so each list index lines up
                    // with the list row of the same index again.
                    b4xpages._mainpage(ba)._topicids.Clear();
                    b4xpages._mainpage(ba)._topicnames.Clear();
                    b4xpages._mainpage(ba)._topictasklast.Clear();
                    b4xpages._mainpage(ba)._topictasktotal.Clear();
                    // Only rows with LEVEL 3, MAINLEVELNR 1 and at least one task are listed. The
                    // result set is stored on the main page, where tools._getstring reads it.
                    b4xpages._mainpage(ba)._resultset /*anywheresoftware.b4a.sql.SQL.ResultSetWrapper*/  = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), b4xpages._mainpage(ba)._database.ExecQuery("SELECT NAME, THEMEID, TASKLAST, TASKTOTAL FROM Themen WHERE LEVEL = 3 AND MAINLEVELNR = 1 AND TASKTOTAL > 0"));
                    if (true) break;

                case 1:
                    // One list row per topic in the result set
                    this.state = 4;
                    // While NextRow finds a row, state 3 adds one list item and loops back here.
                    // When the rows run out, the loop moves to state 4.
                    if (b4xpages._mainpage(ba)._resultset.NextRow()) {
                        this.state = 3;
                    }
                    if (true) break;

                case 3:
                    this.state = 1;
                    _nrow = _nrow+1;
                    // _createtopicrow reads the row the result set is positioned on. The row index
                    // is also passed as the item's value.
                    parent._topicsclv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (parent._createtopicrow(_nrow).getObject()))),_nrow);
                    if (true) break;

                case 4:
                    this.state = -1;
                    b4xpages._mainpage(ba)._resultset.Close();
                    // cLastTopic is the stored index of the last topic used. It is read before the
                    // sleep so the jump below uses it.
                    _nlasttopic = (int) (BA.ObjectToNumber(b4xpages._mainpage(ba)._settings.Get("cLastTopic")));
                    // Sleep 0 returns control so pending work can run before the scroll. State 5
                    // is set afterwards and resume continues there.
                    parent.__c.Sleep(ba,this,0);
                    this.state = 5;
                    return;
                case 5:
                    this.state = -1;
                    parent._topicsclv._jumptoitem(_nlasttopic);
                    // For example, 12 solved out of 40 listed tasks gives "12 VON 40 AUFGABEN
                    // GELÖST".
                    parent._topicslabelprogress.setText(BA.ObjectToCharSequence(BA.NumberToString(parent._completedtasks)+" VON "+BA.NumberToString(parent._totaltasks)+" AUFGABEN GELÖST"));
                    if (true) break;
            }
        }
    }
}

/**
 * Confirms and then sets TASKLAST to 0 for all rows of Themen. This includes rows that the
 * filtered list does not show.
 */
public static class ResumableSub_TopicsLabelDeleteResult_Click extends BA.ResumableSub {
	public ResumableSub_TopicsLabelDeleteResult_Click(com.QuadeRix.SodtalbersIT.topicpage parent) {
		this.parent = parent;
	}
	com.QuadeRix.SodtalbersIT.topicpage parent;
Object _sf = null;
int _result = 0;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    _sf = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence("Möchten Sie alle Aufgaben auf ungelöst setzen?"),BA.ObjectToCharSequence(""),"Ja","Nein","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) parent.__c.Null));
                    parent.__c.WaitFor("msgbox_result", ba, this, _sf);
                    this.state = 5;
                    return;
                case 5:
                    this.state = 1;
                    _result = (Integer) result[0];
                    if (true) break;

                case 1:
                    this.state = 4;
                    if (_result==parent._xui.DialogResponse_Positive) { 
                        this.state = 3;
                    };
                    if (true) break;

                case 3:
                    this.state = 4;
                    b4xpages._mainpage(ba)._database.ExecNonQuery("UPDATE Themen Set TASKLAST = 0");
                    parent._refreshtopics();
                    if (true) break;

                case 4:
                    this.state = -1;
                    if (true) break;
            }
        }
    }
}

  
    /**
     * Static cache of the sub lookup table. It is filled by the first instance and reused by later
     * ones.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA ba) throws Exception {
        // The BA object is created only once per instance, so calling _initialize again keeps it.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.QuadeRix.SodtalbersIT.topicpage");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called through reflection. Otherwise it is raised as an
        // event; either way the fields are set up.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
			this.getClass().getMethod("_class_globals", com.QuadeRix.SodtalbersIT.topicpage.class).invoke(this, new Object[] {null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public com.QuadeRix.SodtalbersIT.b4xdialog _dialog = null;
public boolean _isready = false;
/**
 * Sums of TASKLAST and TASKTOTAL over the listed topics. _createtopicrow fills them during a
 * refresh.
 */
public int _completedtasks = 0;
public int _totaltasks = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper _labelapptitle = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _topicslabelinfo = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _topicslabeldeleteresult = null;
public com.QuadeRix.SodtalbersIT.b4ximageview _topicsimageviewlogo = null;
public b4a.example3.customlistview _topicsclv = null;
/**
 * These six labels are rebound to the views of the row most recently loaded from
 * layout_topics_pos. For that reason _createtopicrow sets their text right after loading each row.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _poslabelname = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _poslabelname2 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _poslabelname3 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _poslabelprogress = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _poslabelsetback = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _poslabellerntafel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _topicslabelprogress = null;
public b4a.example.dateutils _dateutils = null;
public com.QuadeRix.SodtalbersIT.main _main = null;
public com.QuadeRix.SodtalbersIT.tools _tools = null;
public com.QuadeRix.SodtalbersIT.starter _starter = null;
public com.QuadeRix.SodtalbersIT.b4xpages _b4xpages = null;
public com.QuadeRix.SodtalbersIT.b4xcollections _b4xcollections = null;
public com.QuadeRix.SodtalbersIT.httputils2service _httputils2service = null;
public com.QuadeRix.SodtalbersIT.xuiviewsutils _xuiviewsutils = null;
/**
 * The list is rebuilt every time the page appears. Counts changed on other pages are therefore
 * shown.
 */
public String  _b4xpage_appear() throws Exception{
_refreshtopics();
return "";
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Loads the page layout, applies the main page font scale to all its views and makes the root the
 * parent of the dialog.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("layout_topics",ba);
b4xpages._mainpage(ba)._applyfontscale((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_root.getObject()))));
_dialog._initialize(ba,_root);
_labelapptitle.setText(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._appname));
_topicsimageviewlogo._load(__c.File.getDirAssets(),"logo3.png");
return "";
}
public String  _b4xpage_disappear() throws Exception{
return "";
}
public void  _buildcertificate() throws Exception{
ResumableSub_BuildUrkunde rsub = new ResumableSub_BuildUrkunde(this);
rsub.resume(ba, null);
}
public void  _complete(int _result) throws Exception{
}
/**
 * Creates empty wrappers for all fields. The view fields are filled later when the layouts are
 * loaded.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_dialog = new com.QuadeRix.SodtalbersIT.b4xdialog();
_isready = __c.True;
_completedtasks = 0;
_totaltasks = 0;
_labelapptitle = new anywheresoftware.b4a.objects.B4XViewWrapper();
_topicslabelinfo = new anywheresoftware.b4a.objects.B4XViewWrapper();
_topicslabeldeleteresult = new anywheresoftware.b4a.objects.B4XViewWrapper();
_topicsimageviewlogo = new com.QuadeRix.SodtalbersIT.b4ximageview();
_topicsclv = new b4a.example3.customlistview();
_poslabelname = new anywheresoftware.b4a.objects.B4XViewWrapper();
_poslabelname2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_poslabelname3 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_poslabelprogress = new anywheresoftware.b4a.objects.B4XViewWrapper();
_poslabelsetback = new anywheresoftware.b4a.objects.B4XViewWrapper();
_poslabellerntafel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_topicslabelprogress = new anywheresoftware.b4a.objects.B4XViewWrapper();
return "";
}
public void  _refreshtopics() throws Exception{
ResumableSub_RefreshTopics rsub = new ResumableSub_RefreshTopics(this);
rsub.resume(ba, null);
}
public void  _topicslabeldeleteresult_click() throws Exception{
ResumableSub_TopicsLabelDeleteResult_Click rsub = new ResumableSub_TopicsLabelDeleteResult_Click(this);
rsub.resume(ba, null);
}
/**
 * Draws text in the largest font size that fits, stepping down by 5 from 190. The width and height
 * must both be strictly below the limits. If no size fits, nothing is drawn.
 */
public String  _drawfittedtext(anywheresoftware.b4a.objects.B4XCanvas _canvas1,String _text,int _x,int _y,String _alignment,int _maxwidth,int _maxheight,boolean _isbold) throws Exception{
int _size = 0;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _font = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _measuredtext = null;
// Try font sizes from large to small and draw with the first one that fits
for (_size = 10; _size <= 200; _size = _size + 5) {
if (_isbold) { 
// The loop counter runs 10, 15 … 200, so the font size runs 190, 185 … 0. For example, the third
// pass tries size 180.
_font = _xui.CreateDefaultBoldFont(200-_size);
 }else {
_font = _xui.CreateDefaultFont(200-_size);
 };
_measuredtext = _canvas1.MeasureText(_text,_font);
if (_measuredtext.getWidth()<_maxwidth && _measuredtext.getHeight()<_maxheight) { 
// The alignment string is turned into a Paint.Align constant, so it must name one such as "CENTER"
// or "LEFT".
_canvas1.DrawText(ba,_text,_x,_y,_font,-10198173,BA.getEnumFromString(android.graphics.Paint.Align.class,_alignment));
break;
 };
 }
return "";
}
/**
 * Builds one list row for the result set row that is current. The same call adds to the page
 * totals and appends to the four main page lists, so it must run once per row, in row order.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _createtopicrow(int _index) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _lclrow = null;
String _themename = "";
int _themelast = 0;
int _themetotal = 0;
int _width = 0;
Map _lblmap = null;
anywheresoftware.b4a.objects.B4XViewWrapper _label1 = null;
_lclrow = _xui.CreatePanel(ba,"");
// tools._getstring reads the named column of the current row of the main page result set, so this
// must run while that set is positioned on a row.
_themename = tools._getstring(ba,"NAME").trim();
// The value is parsed as a double before truncating to int, so both "5" and "5.0" give 5.
_themelast = (int) (Double.parseDouble(tools._getstring(ba,"TASKLAST")));
_themetotal = (int) (Double.parseDouble(tools._getstring(ba,"TASKTOTAL")));
_completedtasks = _completedtasks+_themelast;
_totaltasks = _totaltasks+_themetotal;
_width = _topicsclv._asview().getWidth();
// The row is as wide as the list and 47 dip high. The size is set before the layout is loaded into
// it.
_lclrow.SetLayoutAnimated(0,0,0,_width,__c.DipToCurrent(47));
_lclrow.LoadLayout("layout_topics_pos",ba);
b4xpages._mainpage(ba)._applyfontscale((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_lclrow.getObject()))));
// The six labels of the row just loaded. Each one gets the row index as its tag and, when the
// topic is solved, the solved colour.
final Object[] group68 = new Object[]{_poslabelname.getObject(),_poslabelname2.getObject(),_poslabelname3.getObject(),_poslabelprogress.getObject(),_poslabelsetback.getObject(),_poslabellerntafel.getObject()};
final int groupLen68 = group68.length
;int index68 = 0;
;
for (; index68 < groupLen68;index68++){
_label1 = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), group68[index68]);
// The row index is stored in the tag for the click handlers
_label1.setTag(_index);
// Fully solved topics get a different text colour
if (_themelast==_themetotal) { 
_label1.setTextColor(-10188417);
 };
 }
;
// These four entries are appended at the same index as the row itself. This is only true because
// RefreshTopics clears the lists before it adds any row.
b4xpages._mainpage(ba)._topicids.Add(tools._getstring(ba,"THEMEID"));
b4xpages._mainpage(ba)._topicnames.Add(_themename);
b4xpages._mainpage(ba)._topictasklast.Add(_themelast);
b4xpages._mainpage(ba)._topictasktotal.Add(_themetotal);
// Splits the topic name into the three name label texts, keyed by label name.
_lblmap = tools._parsepositionlabels(ba,_themename);
_poslabelname.setText(BA.ObjectToCharSequence(_lblmap.Get("PosLabelName")));
_poslabelname2.setText(BA.ObjectToCharSequence(_lblmap.Get("PosLabelName2")));
_poslabelname3.setText(BA.ObjectToCharSequence(_lblmap.Get("PosLabelName3")));
// A third label reading "W" gets a background colour, and the Lerntafel label of that row is
// hidden below.
if ((_poslabelname3.getText()).equals("W")) { 
_poslabelname3.setColor(-7157830);};
// For example, 3 of 10 tasks solved shows "3/10".
_poslabelprogress.setText(BA.ObjectToCharSequence(BA.NumberToString(_themelast)+"/"+BA.NumberToString(_themetotal)));
_poslabellerntafel.setVisible(!((_poslabelname3.getText()).equals("W")));
return (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_lclrow.getObject()));
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Sets _figurenmode to 1 before opening Figuren. The certificate flow sets 2 instead.
 */
public String  _labelfiguren_click() throws Exception{
b4xpages._mainpage(ba)._figurenmode = 1;
b4xpages._showpage(ba,"Figuren");
return "";
}
public String  _labeltrainer_click() throws Exception{
b4xpages._showpage(ba,"Trainer");
return "";
}
/**
 * The certificate flow starts only when the solved count equals the total. With no listed topics
 * both are 0, so it also starts.
 */
public String  _labelurkunde_click() throws Exception{
if (_completedtasks==_totaltasks) { 
_buildcertificate();
 }else {
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Es wurden noch nicht alle Aufgaben gelöst."),BA.ObjectToCharSequence(""));
 };
return "";
}
public String  _poslabellerntafel_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
_label = (anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView) __c.Sender(ba));
// The row index from the tag is passed to the next page through _topicindex.
b4xpages._mainpage(ba)._topicindex = (int)(BA.ObjectToNumber(_label.getTag()));
b4xpages._showpage(ba,"LTafel");
return "";
}
/**
 * Stores the row index as the current topic and opens the Tasks page only if the topic still has
 * unsolved tasks.
 */
public String  _poslabelname_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
_label = (anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView) __c.Sender(ba));
b4xpages._mainpage(ba)._topicindex = (int)(BA.ObjectToNumber(_label.getTag()));
// Compares the stored TASKLAST and TASKTOTAL entries at the tapped row's index with equals.
if ((b4xpages._mainpage(ba)._topictasklast.Get((int)(BA.ObjectToNumber(_label.getTag())))).equals(b4xpages._mainpage(ba)._topictasktotal.Get((int)(BA.ObjectToNumber(_label.getTag())))) ) { 
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Es wurden bereits alle Augaben gelöst."),BA.ObjectToCharSequence(""));
 }else {
b4xpages._showpage(ba,"Tasks");
 };
return "";
}
public void  _poslabelprogress_click() throws Exception{
ResumableSub_PosLabelProgress_Click rsub = new ResumableSub_PosLabelProgress_Click(this);
rsub.resume(ba, null);
}
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Also called from the close request, so going back shows the main page.
 */
public String  _topicslabelinfo_click() throws Exception{
b4xpages._showpage(ba,"MainPage");
return "";
}
/**
 * Stores the sender first so Sender works inside the called sub. Only B4XPAGE_CREATED is
 * dispatched here; any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
