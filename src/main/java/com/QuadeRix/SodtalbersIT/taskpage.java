/*
 * Runs the exercise page for one topic. On first appearance it reads the topic's rows from the
 * Aufgaben table into lists that all share the same index. _loadtask then shows task _currenttask
 * by reading index _currenttask - 1 of each list, splitting the configuration into answers and
 * laying them out as image panels, text panels or a text field. Taps change the selection state
 * kept in each panel's _itemtag tag and in _selectcount and _usedcolors. The check flow runs
 * _checkanswer for the current method; a correct answer is saved to the Themen table by
 * _saveprogress, and the next press of the check button finishes the task.
 */
package com.QuadeRix.SodtalbersIT;

import android.graphics.Bitmap;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The B4X runtime drives this class: it looks up its event methods by name through htSubs, and
 * callSub handles only B4XPAGE_CREATED itself.
 */
public class taskpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * The table of sub methods is static, so every instance shares it; the first innerInitialize
     * fills it and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public b4xdialog _dialog = null;
    public SQL.ResultSetWrapper _resultset = null;
    public B4XCanvas _canvas = null;
    /**
     * This flag is true until _b4xpage_appear loads the task list. _taskslabelback_click sets it
     * back to true, so the next visit reloads the topic.
     */
    public boolean _firstappear = false;
    /**
     * Successive _layouttextanswer calls share this layout cursor: they keep the top of the
     * previous panel here so each next panel can be placed relative to it.
     */
    public _lastanswerpanel _lastpanel = null;
    /**
     * _class_globals sets these method codes to 1 through 6. They are compared with
     * _currentmethod, which _loadtask reads from the METHODE column of the task.
     */
    public int _methode_wort_waehlen = 0;
    public int _methode_satz_waehlen = 0;
    public int _methode_satz_aus_woerter = 0;
    public int _methode_texteingabe = 0;
    public int _methode_nachsprechen = 0;
    public int _methode_paare_waehlen = 0;
    /**
     * The keys "1" to "6" map to the same six values as _answer_color1 to _answer_color6. Pair
     * matching walks the keys in this order to pick the first colour that is still free.
     */
    public Map _colormap = null;
    public int _answer_color1 = 0;
    public int _answer_color2 = 0;
    public int _answer_color3 = 0;
    public int _answer_color4 = 0;
    public int _answer_color5 = 0;
    public int _answer_color6 = 0;
    /**
     * _taskcount comes from the topic's stored total, not from the number of rows read.
     * _currenttask is 1-based, and _lasttask is the highest solved task as stored in TASKLAST.
     */
    public int _taskcount = 0;
    public int _currenttask = 0;
    public int _lasttask = 0;
    public int _currentmethod = 0;
    /**
     * _answercount is the number of entries in _answers. _selectcount counts selections during
     * pair matching, _wrongcount counts failed checks of the current task, and _ton333count counts
     * "{ton333}" occurrences in the configuration.
     */
    public int _answercount = 0;
    public int _selectcount = 0;
    public int _wrongcount = 0;
    public int _ton333count = 0;
    /**
     * There is one entry per task row, in the order the query returns the rows. _loadtasklist
     * fills these lists and _loadtask reads them at the same index, so they must stay the same
     * length.
     */
    public List _tasktexts = null;
    public List _taskaudios = null;
    public List _taskconfigs = null;
    public List _taskmethods = null;
    public List _taskmultiples = null;
    public List _solutions = null;
    public List _solutionaudios = null;
    public List _taskinfos = null;
    public List _reservelist1 = null;
    public List _reservelist2 = null;
    public List _translations = null;
    public List _successmessages = null;
    public List _successimages = null;
    public List _successaudios = null;
    public String _namelabeltext = "";
    public String _namelabel3text = "";
    public String _currentconfig = "";
    public String _currentaudio = "";
    public String _currentinfo = "";
    /**
     * Colour values joined with ";". While pairs are being chosen, a colour is handed out again
     * only while it appears at most once here, which limits each colour to two panels.
     */
    public String _usedcolors = "";
    public String _currentsolution = "";
    public String _currentsolutionaudio = "";
    public String _currenttranslation = "";
    public String _currentsuccessmsg = "";
    public String _currentsuccessimage = "";
    public String _currentsuccessaudio = "";
    /**
     * The current configuration split on ";" with line breaks treated as separators too. Text
     * entry also accepts each of these entries as a correct answer.
     */
    public String[] _answers = null;
    public B4XViewWrapper _labelapptitle = null;
    public b4ximageview _tasksimageviewlogo = null;
    public B4XViewWrapper _taskslabelback = null;
    public B4XViewWrapper _tasksbtnnakieken = null;
    public B4XViewWrapper _topicslabelnakieken = null;
    public B4XViewWrapper _tasklabeltitel = null;
    public B4XViewWrapper _tasklabelname = null;
    public B4XViewWrapper _tasklabelname3 = null;
    public B4XViewWrapper _labelplay = null;
    public B4XViewWrapper _labelinfo = null;
    public B4XViewWrapper _tasklabelprogress = null;
    public B4XViewWrapper _tasklabelprogress2 = null;
    public B4XViewWrapper _tasklabelprogress2back = null;
    public B4XViewWrapper _tasklabelaufgabe = null;
    public B4XViewWrapper _tasklabelprevious = null;
    public LabelWrapper _tasklabelnext = null;
    public B4XViewWrapper _buttonsetback = null;
    public B4XViewWrapper _labeluebersetzung = null;
    public B4XViewWrapper _labelplayloesung = null;
    public B4XViewWrapper _buttonloesen = null;
    public B4XViewWrapper _panelansweredit = null;
    public b4xfloattextfield _editloesung = null;
    public B4XViewWrapper _editloesungok = null;
    public B4XViewWrapper _editloesungclear = null;
    public B4XViewWrapper _panelanswers1 = null;
    public B4XViewWrapper _panelanswers2 = null;
    public b4ximageview _ia1 = null;
    public b4ximageview _ia2 = null;
    public b4ximageview _ia3 = null;
    public b4ximageview _ia4 = null;
    public b4ximageview _ia5 = null;
    public b4ximageview _ia6 = null;
    public B4XViewWrapper _pa1 = null;
    public B4XViewWrapper _pa2 = null;
    public B4XViewWrapper _pa3 = null;
    public B4XViewWrapper _pa4 = null;
    public B4XViewWrapper _pa5 = null;
    public B4XViewWrapper _pa6 = null;
    public B4XViewWrapper _la1 = null;
    public B4XViewWrapper _la2 = null;
    public B4XViewWrapper _la3 = null;
    public B4XViewWrapper _la4 = null;
    public B4XViewWrapper _la5 = null;
    public B4XViewWrapper _la6 = null;
    public B4XViewWrapper _p1 = null;
    public B4XViewWrapper _p2 = null;
    public B4XViewWrapper _p3 = null;
    public B4XViewWrapper _p4 = null;
    public B4XViewWrapper _p5 = null;
    public B4XViewWrapper _p6 = null;
    public B4XViewWrapper _p7 = null;
    public B4XViewWrapper _p8 = null;
    public B4XViewWrapper _p9 = null;
    public B4XViewWrapper _p10 = null;
    public B4XViewWrapper _p11 = null;
    public B4XViewWrapper _p12 = null;
    public B4XViewWrapper _l1 = null;
    public B4XViewWrapper _l2 = null;
    public B4XViewWrapper _l3 = null;
    public B4XViewWrapper _l4 = null;
    public B4XViewWrapper _l5 = null;
    public B4XViewWrapper _l6 = null;
    public B4XViewWrapper _l7 = null;
    public B4XViewWrapper _l8 = null;
    public B4XViewWrapper _l9 = null;
    public B4XViewWrapper _l10 = null;
    public B4XViewWrapper _l11 = null;
    public B4XViewWrapper _l12 = null;
    public B4XViewWrapper _labelmsg = null;
    public b4ximageview _imagemsg = null;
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
            // The BA object is created only on the first call; later calls reuse it and only rerun
            // the globals below.
            this.ba = new BA(ba, this, htSubs, "com.QuadeRix.SodtalbersIT.taskpage");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode _class_globals is called by reflection, otherwise through the event
        // system. In both cases every field is reset to its starting value before the page is
        // used.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", taskpage.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    // Sets the colour of every label inside the given answer panel
    public String _setlabelcolor(B4XViewWrapper panel, int color) throws Exception {
        // last is the count minus one, so a panel with no children gives -1 and the loop body
        // never runs.
        int last = panel.getNumberOfViews() - 1;
        for (int i = 0; i <= last; i++) {
            ConcreteViewWrapper child = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) panel.GetView(i).getObject());
            // Children that are not TextViews, such as an image view, keep their colour. The label
            // colour set here is what _checkanswer reads back with getColor when it checks pairs.
            if (child.getObjectOrNull() instanceof TextView) {
                ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) child.getObject()))
                        .setColor(color);
            }
        }
        return "";
    }

    /**
     * After creation, or after leaving through _taskslabelback_click, it saves the last topic and
     * reloads the task list. Every appearance then reloads the current task, so the answer views
     * start unselected again.
     */
    public String _b4xpage_appear() throws Exception {
        if (_firstappear) {
            tools._savelasttopic(ba);
            _loadtasklist();
            _firstappear = false;
        }
        _loadtask();
        return "";
    }

    /**
     * The resumable sub runs to completion within the first resume call; the wrapper returned
     * around it carries the result true.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest request = new ResumableSub_B4XPage_CloseRequest(this);
        request.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), request);
    }

    public String _b4xpage_created(B4XViewWrapper root) throws Exception {
        _root = root;
        // Loading the layout here attaches the view fields used below, so _hidetaskviews and the
        // label updates must come after it.
        _root.LoadLayout("layout_tasks", ba);
        b4xpages._mainpage(ba)._applyfontscale((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) _root.getObject()));
        _dialog._initialize(ba, _root);
        _hidetaskviews();
        // The canvas is used only to measure caption widths in _layouttextanswer.
        _canvas.Initialize(_root);
        // _class_globals only constructs these lists; they must be initialized here before
        // _loadtasklist clears and fills them.
        _tasktexts.Initialize();
        _taskaudios.Initialize();
        _taskconfigs.Initialize();
        _taskmethods.Initialize();
        _taskmultiples.Initialize();
        _solutions.Initialize();
        _solutionaudios.Initialize();
        _taskinfos.Initialize();
        _reservelist1.Initialize();
        _reservelist2.Initialize();
        _translations.Initialize();
        _successmessages.Initialize();
        _successimages.Initialize();
        _successaudios.Initialize();
        _labelapptitle.setText(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._appname));
        _tasksimageviewlogo._load(File.getDirAssets(), "logo3.png");
        // The button caption is split over two lines, with a hyphen at the break.
        _buttonsetback.setText(BA.ObjectToCharSequence("ZUR\u00dcCK-" + "\n" + "SETZEN"));
        return "";
    }

    public String _b4xpage_disappear() throws Exception {
        _hidetaskviews();
        return "";
    }

    /**
     * For text entry the solution is shown in the translation label and the typed field is left
     * untouched.
     */
    public String _buttonloesen_click() throws Exception {
        if (_currentmethod == _methode_texteingabe) {
            _labeluebersetzung.setText(BA.ObjectToCharSequence("L\u00f6sung: " + _currentsolution));
            _labeluebersetzung.setVisible(true);
        } else {
            // In the check flow this branch is reached for sentence building. Putting the solution
            // into the field and running the check, while the button still shows the check text,
            // makes _checkanswer accept it and marks the task solved.
            _editloesung._settext(_currentsolution);
            if (_tasksbtnnakieken.getText().equals(b4xpages._mainpage(ba)._nakiekentext)) {
                _tasksbtnnakieken_click();
            }
        }
        return "";
    }

    /**
     * For sentence building it removes the last chosen word. For every other method it clears all
     * selections and the field.
     */
    public String _buttonsetback_click() throws Exception {
        if (_currentmethod == _methode_satz_aus_woerter) {
            // The tag holds the chosen words joined by "_", the text the same words joined by spaces
            String words = BA.ObjectToString(_editloesung._tag);
            int lastUnderscore = words.lastIndexOf("_");
            // For example, the tag "one_two_three" has its last "_" at 7, so the text "one two
            // three" is cut to "one two" and the tag to "one_two". This works because the text and
            // the tag have equal lengths, with one space or one "_" between words.
            if (lastUnderscore > -1) {
                _editloesung._settext(_editloesung._gettext().substring(0, lastUnderscore));
                _editloesung._tag = words.substring(0, lastUnderscore);
            } else {
                _editloesung._settext("");
                _editloesung._tag = "";
            }
        } else {
            _resetallitems();
        }
        return "";
    }

    /**
     * The method returns true as soon as the current method finds its match. Pair matching always
     * falls through to the block below, which returns true only when every pair in the solution
     * has the same non-white colour. For any other method a miss returns false. Sentence building
     * trims the field on a miss, and pair matching resets the unmatched panels.
     */
    public boolean _checkanswer() throws Exception {
        // panels only gets content in the choice branch.
        Object[] panels = new Object[0];
        if (_currentmethod == _methode_satz_aus_woerter) {
            // The comparison ignores case, full stops and outer spaces of the typed text.
            String entered = _editloesung._gettext().trim().toUpperCase().replace(".", "");
            String expected = _currentsolution.toUpperCase().replace(".", "");
            if (entered.equals(expected)) {
                return true;
            }
            // Keep only the correct beginning of the sentence
            int last = (int) Common.Min(expected.length() - 1, entered.length() - 1);
            for (int pos = 0; pos <= last; pos++) {
                if (entered.charAt(pos) != expected.charAt(pos)) {
                    // A mismatch at position 0 or 1 clears the field and the tag.
                    if (pos < 2) {
                        _editloesung._settext("");
                        _editloesung._tag = "";
                        break;
                    }
                    // The text is cut one character before the mismatch and trimmed. For example,
                    // expected "AB CD" and entered "AB X" differ at position 3, and the field
                    // keeps "AB". The tag has the same length as the text, so it is cut at the
                    // same place.
                    String keptText = _editloesung._gettext().substring(0, pos - 1).trim();
                    String tagText = BA.ObjectToString(_editloesung._tag);
                    String keptTag = tagText.substring(0, pos - 1).trim();
                    // For this one sentence, a trailing "Eier" is also removed from both the text
                    // and the tag.
                    if (expected.contains("DE KINNER SP\u00d6LEN EIER") && keptText.endsWith("Eier")) {
                        keptText = keptText.substring(0, keptText.lastIndexOf("Eier")).trim();
                        keptTag = keptTag.substring(0, keptTag.lastIndexOf("Eier")).trim();
                    }
                    _editloesung._settext(keptText);
                    _editloesung._tag = keptTag;
                    break;
                }
            }
        } else if (_currentmethod == _methode_texteingabe) {
            // Both sides are uppercased and passed through tools._stripspecialcharacters before
            // comparing. An empty entry never matches, even if the solution is empty too.
            String entered = tools._stripspecialcharacters(ba, _editloesung._gettext().trim().toUpperCase());
            if (entered.length() > 0) {
                if (entered.equals(tools._stripspecialcharacters(ba, _currentsolution.toUpperCase()))) {
                    return true;
                }
                for (String answer : _answers) {
                    if (entered.equals(tools._stripspecialcharacters(ba, answer.trim().toUpperCase()))) {
                        return true;
                    }
                }
            }
        } else {
            // The image panels are checked when their container is visible, otherwise the twelve
            // text panels, matching the set that _loadtask filled.
            if (_panelanswers1.getVisible()) {
                panels = new Object[]{_pa1.getObject(), _pa2.getObject(), _pa3.getObject(), _pa4.getObject(),
                        _pa5.getObject(), _pa6.getObject()};
            } else {
                panels = new Object[]{_p1.getObject(), _p2.getObject(), _p3.getObject(), _p4.getObject(), _p5.getObject(),
                        _p6.getObject(), _p7.getObject(), _p8.getObject(), _p9.getObject(), _p10.getObject(),
                        _p11.getObject(), _p12.getObject()};
            }
            int count = panels.length;
            for (int i = 0; i < count; i++) {
                B4XViewWrapper panel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), panels[i]);
                // Panels whose tag is "" carry no _itemtag and are skipped.
                if (!panel.getTag().equals("")) {
                    _itemtag tag = (_itemtag) panel.getTag();
                    if (_currentmethod == _methode_wort_waehlen) {
                        if (tag.nSelect == 1) {
                            String text = tag.cText.trim().toUpperCase();
                            // The "-\n" line break that _layouttextanswer inserts for "+" is
                            // removed first. A caption "sun+day" is stored as "sun-\nday", becomes
                            // "SUNDAY" and matches the solution "Sunday".
                            if (text.replace("-" + "\n", "").equals(_currentsolution.toUpperCase())) {
                                return true;
                            }
                        }
                    } else if (_currentmethod == _methode_satz_waehlen && tag.nSelect == 1
                            && tag.nAnswerPos == Double.parseDouble(_currentsolution)) {
                        return true;
                    }
                }
            }
        }
        boolean correct;
        // The label order matches the panel order, and the six image labels replace the list when
        // the image container is shown.
        if (_currentmethod == _methode_paare_waehlen) {
            correct = true;
            Object[] labels = {_l1.getObject(), _l2.getObject(), _l3.getObject(), _l4.getObject(), _l5.getObject(),
                    _l6.getObject(), _l7.getObject(), _l8.getObject(), _l9.getObject(), _l10.getObject(),
                    _l11.getObject(), _l12.getObject()};
            if (_panelanswers1.getVisible()) {
                labels = new Object[]{_la1.getObject(), _la2.getObject(), _la3.getObject(), _la4.getObject(),
                        _la5.getObject(), _la6.getObject()};
            }
            // The array has room for twelve so that it covers the text labels. With image panels
            // only the first six entries are read.
            int[] matched = new int[12];
            // _usedcolors and _selectcount are rebuilt from the matched pairs only, so the colours
            // of unmatched panels become free again for new taps.
            _usedcolors = "";
            _selectcount = 0;
            // The solution lists the pairs as "a=b;c=d;..."
            for (String pair : Regex.Split(";", _currentsolution.replace(" ", ""))) {
                String[] positions = Regex.Split("=", pair);
                B4XViewWrapper first = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                        labels[(int) (Double.parseDouble(positions[0]) - 1.0)]);
                B4XViewWrapper second = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                        labels[(int) (Double.parseDouble(positions[1]) - 1.0)]);
                // White is the reset colour, so two unselected items never count as a pair.
                if (first.getColor() != Common.Colors.White && first.getColor() == second.getColor()) {
                    _usedcolors = _usedcolors + BA.NumberToString(first.getColor()) + ";"
                            + BA.NumberToString(first.getColor()) + ";";
                    matched[(int) (Double.parseDouble(positions[0]) - 1.0)] = 1;
                    matched[(int) (Double.parseDouble(positions[1]) - 1.0)] = 1;
                    _selectcount += 2;
                } else {
                    correct = false;
                }
            }
            for (int i = 0; i < panels.length; i++) {
                if (matched[i] == 0) {
                    // Resets the panel whose label was not matched; panels here is the array
                    // filled by the choice branch above, and its index lines up with labels
                    // because both take the image panels or the text panels alike.
                    _resetitem((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), panels[i]));
                }
            }
        } else {
            correct = false;
        }
        return correct;
    }

    /**
     * innerInitialize runs this before any event. It gives every field a new object or a starting
     * value; _b4xpage_created initializes the lists later.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _dialog = new b4xdialog();
        _resultset = new SQL.ResultSetWrapper();
        _canvas = new B4XCanvas();
        _firstappear = true;
        _lastpanel = new _lastanswerpanel();
        _methode_wort_waehlen = 1;
        _methode_satz_waehlen = 2;
        _methode_satz_aus_woerter = 3;
        _methode_texteingabe = 4;
        _methode_nachsprechen = 5;
        _methode_paare_waehlen = 6;
        // These are the same six values as _answer_color1 to _answer_color6 below, in the same
        // order.
        _colormap = Common.createMap(new Object[]{"1", -7157830, "2", -3348737, "3", -8192126, "4", -20304, "5",
                -3618616, "6", -66});
        _answer_color1 = -7157830;
        _answer_color2 = -3348737;
        _answer_color3 = -8192126;
        _answer_color4 = -20304;
        _answer_color5 = -3618616;
        _answer_color6 = -66;
        _taskcount = 0;
        _currenttask = 0;
        _lasttask = 0;
        _currentmethod = 0;
        _answercount = 0;
        _selectcount = 0;
        _wrongcount = 0;
        _ton333count = 0;
        _tasktexts = new List();
        _taskaudios = new List();
        _taskconfigs = new List();
        _taskmethods = new List();
        _taskmultiples = new List();
        _solutions = new List();
        _solutionaudios = new List();
        _taskinfos = new List();
        _reservelist1 = new List();
        _reservelist2 = new List();
        _translations = new List();
        _successmessages = new List();
        _successimages = new List();
        _successaudios = new List();
        _namelabeltext = "";
        _namelabel3text = "";
        _currentconfig = "";
        _currentaudio = "";
        _currentinfo = "";
        _usedcolors = "";
        _currentsolution = "";
        _currentsolutionaudio = "";
        _currenttranslation = "";
        _currentsuccessmsg = "";
        _currentsuccessimage = "";
        _currentsuccessaudio = "";
        _answers = new String[0];
        _labelapptitle = new B4XViewWrapper();
        _tasksimageviewlogo = new b4ximageview();
        _taskslabelback = new B4XViewWrapper();
        _tasksbtnnakieken = new B4XViewWrapper();
        _topicslabelnakieken = new B4XViewWrapper();
        _tasklabeltitel = new B4XViewWrapper();
        _tasklabelname = new B4XViewWrapper();
        _tasklabelname3 = new B4XViewWrapper();
        _labelplay = new B4XViewWrapper();
        _labelinfo = new B4XViewWrapper();
        _tasklabelprogress = new B4XViewWrapper();
        _tasklabelprogress2 = new B4XViewWrapper();
        _tasklabelprogress2back = new B4XViewWrapper();
        _tasklabelaufgabe = new B4XViewWrapper();
        _tasklabelprevious = new B4XViewWrapper();
        _tasklabelnext = new LabelWrapper();
        _buttonsetback = new B4XViewWrapper();
        _labeluebersetzung = new B4XViewWrapper();
        _labelplayloesung = new B4XViewWrapper();
        _buttonloesen = new B4XViewWrapper();
        _panelansweredit = new B4XViewWrapper();
        _editloesung = new b4xfloattextfield();
        _editloesungok = new B4XViewWrapper();
        _editloesungclear = new B4XViewWrapper();
        _panelanswers1 = new B4XViewWrapper();
        _panelanswers2 = new B4XViewWrapper();
        _ia1 = new b4ximageview();
        _ia2 = new b4ximageview();
        _ia3 = new b4ximageview();
        _ia4 = new b4ximageview();
        _ia5 = new b4ximageview();
        _ia6 = new b4ximageview();
        _pa1 = new B4XViewWrapper();
        _pa2 = new B4XViewWrapper();
        _pa3 = new B4XViewWrapper();
        _pa4 = new B4XViewWrapper();
        _pa5 = new B4XViewWrapper();
        _pa6 = new B4XViewWrapper();
        _la1 = new B4XViewWrapper();
        _la2 = new B4XViewWrapper();
        _la3 = new B4XViewWrapper();
        _la4 = new B4XViewWrapper();
        _la5 = new B4XViewWrapper();
        _la6 = new B4XViewWrapper();
        _p1 = new B4XViewWrapper();
        _p2 = new B4XViewWrapper();
        _p3 = new B4XViewWrapper();
        _p4 = new B4XViewWrapper();
        _p5 = new B4XViewWrapper();
        _p6 = new B4XViewWrapper();
        _p7 = new B4XViewWrapper();
        _p8 = new B4XViewWrapper();
        _p9 = new B4XViewWrapper();
        _p10 = new B4XViewWrapper();
        _p11 = new B4XViewWrapper();
        _p12 = new B4XViewWrapper();
        _l1 = new B4XViewWrapper();
        _l2 = new B4XViewWrapper();
        _l3 = new B4XViewWrapper();
        _l4 = new B4XViewWrapper();
        _l5 = new B4XViewWrapper();
        _l6 = new B4XViewWrapper();
        _l7 = new B4XViewWrapper();
        _l8 = new B4XViewWrapper();
        _l9 = new B4XViewWrapper();
        _l10 = new B4XViewWrapper();
        _l11 = new B4XViewWrapper();
        _l12 = new B4XViewWrapper();
        _labelmsg = new B4XViewWrapper();
        _imagemsg = new b4ximageview();
        return "";
    }

    /**
     * A panel without an _itemtag is left as it is. White is the colour that pair checking treats
     * as unselected.
     */
    public String _resetitem(B4XViewWrapper panel) throws Exception {
        if (!panel.getTag().equals("")) {
            ((_itemtag) panel.getTag()).nSelect = 0;
            _setlabelcolor(panel, Common.Colors.White);
        }
        return "";
    }

    /**
     * It covers both the image panels and the text panels, whichever set is shown. It also clears
     * the sentence being built and the pair state.
     */
    public String _resetallitems() throws Exception {
        Object[] panels = {_pa1.getObject(), _pa2.getObject(), _pa3.getObject(), _pa4.getObject(), _pa5.getObject(),
                _pa6.getObject(), _p1.getObject(), _p2.getObject(), _p3.getObject(), _p4.getObject(), _p5.getObject(),
                _p6.getObject(), _p7.getObject(), _p8.getObject(), _p9.getObject(), _p10.getObject(), _p11.getObject(),
                _p12.getObject()};
        int length = panels.length;
        for (int i = 0; i < length; i++) {
            _resetitem((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), panels[i]));
        }
        _editloesung._settext("");
        _editloesung._tag = "";
        _selectcount = 0;
        _usedcolors = "";
        return "";
    }

    public String _hidetaskviews() throws Exception {
        _tasklabelname.setText(BA.ObjectToCharSequence(""));
        _tasklabelname3.setText(BA.ObjectToCharSequence(""));
        _tasklabelprogress.setText(BA.ObjectToCharSequence(""));
        _tasklabelprogress2.setWidth(0);
        _tasklabelprevious.setVisible(false);
        _tasklabelnext.setVisible(false);
        _tasklabelaufgabe.setVisible(false);
        _labelplay.setVisible(false);
        _labelinfo.setVisible(false);
        _buttonsetback.setVisible(false);
        _labeluebersetzung.setVisible(false);
        _labelplayloesung.setVisible(false);
        _panelansweredit.setVisible(false);
        _panelanswers1.setVisible(false);
        _panelanswers2.setVisible(false);
        _topicslabelnakieken.setText(BA.ObjectToCharSequence(""));
        _buttonloesen.setVisible(false);
        // Other methods compare the button text with _nakiekentext to tell an unsolved task from a
        // solved one, so this resets the page to unsolved.
        _tasksbtnnakieken.setText(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._nakiekentext));
        return "";
    }

    public String _editloesungclear_click() throws Exception {
        // Only the text is cleared; the tag is left as it is.
        _editloesung._settext("");
        _topicslabelnakieken.setText(BA.ObjectToCharSequence(""));
        return "";
    }

    public String _editloesungok_click() throws Exception {
        // The keyboard is closed and the last verdict text is removed; the check itself runs only
        // from the check button.
        b4xpages._mainpage(ba)._ime.HideKeyboard(ba);
        _topicslabelnakieken.setText(BA.ObjectToCharSequence(""));
        return "";
    }

    /**
     * For repeat tasks the check never ran _saveprogress, so it runs here and advances
     * _currenttask. For other methods _saveprogress already ran on the correct answer, so
     * _currenttask already points to the next task.
     */
    public String _ontaskfinished() throws Exception {
        if (_currentmethod == _methode_nachsprechen) {
            _saveprogress();
        }
        // Once _currenttask has moved past the last task, the page goes back to the topics instead
        // of loading a task.
        if (_currenttask <= _taskcount) {
            _loadtask();
        } else {
            _taskslabelback_click();
        }
        return "";
    }

    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    public String _labelinfo_click() throws Exception {
        // The dialog is asynchronous, so this method returns before the user closes it.
        B4XViewWrapper.XUI.MsgboxAsync(ba, BA.ObjectToCharSequence(_currentinfo),
                BA.ObjectToCharSequence("Information"));
        return "";
    }

    /**
     * The task audio is played. For repeat tasks the solution text is also shown in the
     * translation label, which stays hidden when the solution is empty.
     */
    public String _labelplay_click() throws Exception {
        tools._playmp3(ba, _currentaudio);
        if (_currentmethod == _methode_nachsprechen) {
            _labeluebersetzung.setText(BA.ObjectToCharSequence(_currentsolution));
            _labeluebersetzung.setVisible(_currentsolution.length() > 0);
        }
        return "";
    }

    public String _labelplayloesung_click() throws Exception {
        tools._playmp3(ba, _currentsolutionaudio);
        return "";
    }

    /**
     * It starts the success dialog flow and returns at once; the dialog result is handled inside
     * ResumableSub_MsgSuccess.
     */
    public void _msgsuccess() throws Exception {
        new ResumableSub_MsgSuccess(this).resume(ba, null);
    }

    /**
     * The body is empty; the dialog result reaches ResumableSub_MsgSuccess through resume after
     * its WaitFor on "complete".
     */
    public void _complete(int result) throws Exception {}

    /**
     * The sender is the tapped panel. Its _itemtag, set by _layouttextanswer, provides the word,
     * the audio name and the selection state.
     */
    public String _panelanswer_click() throws Exception {
        PanelWrapper panel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) Common.Sender(this.ba));
        _itemtag tag = (_itemtag) panel.getTag();
        // The set-back button is offered only for sentence building and pair matching, the two
        // methods that build up several selections.
        _buttonsetback.setVisible(_currentmethod == _methode_satz_aus_woerter
                || _currentmethod == _methode_paare_waehlen);
        if (_currentmethod == _methode_satz_aus_woerter) {
            // Words are added only while the field is shorter than the solution plus 50
            // characters.
            if (_editloesung._gettext().length() < _currentsolution.length() + 50) {
                String word = tag.cText.trim().replace("-" + "\n", "");
                // The first word sets both the text and the tag. Later words are appended with a
                // space in the text and "_" in the tag, so both keep the same length, which
                // _buttonsetback_click and _checkanswer rely on.
                if (_editloesung._gettext().trim().length() == 0) {
                    _editloesung._settext(word);
                    _editloesung._tag = word;
                } else {
                    _editloesung._settext(_editloesung._gettext() + " " + word);
                    _editloesung._tag = BA.ObjectToString(_editloesung._tag) + "_" + word;
                }
            }
        } else if (_currentmethod == _methode_paare_waehlen) {
            // A panel that is already selected is ignored. A new one gets the next selection
            // number and the first colour whose count in _usedcolors is at most one. For example,
            // with colour 1 used twice and colour 2 once, colour 2 is chosen and completes a pair.
            // If no colour is free, the panel is still marked as selected but keeps its colour.
            if (tag.nSelect == 0) {
                _selectcount++;
                tag.nSelect = _selectcount;
                // Use the first colour that is not yet used by two items
                for (Object key : new Object[]{"1", "2", "3", "4", "5", "6"}) {
                    int color = (int) BA.ObjectToNumber(_colormap.Get(key));
                    if (tools._countoccurrences(ba, _usedcolors, BA.NumberToString(color), false) <= 1) {
                        _usedcolors = _usedcolors + BA.NumberToString(color) + ";";
                        _setlabelcolor((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                panel.getObject()), color);
                        break;
                    }
                }
            }
        } else {
            // Single choice: every other selection is cleared, and this panel gets nSelect 1 and
            // the first answer colour.
            _resetallitems();
            tag.nSelect = 1;
            _setlabelcolor((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    panel.getObject()), _answer_color1);
        }
        // The answer's audio plays on every tap, even when the tap changed nothing.
        tools._playmp3(this.ba, tag.cAudio);
        // Automatic checks happen only while the task is unsolved. A tapped answer with audio
        // "ton332" checks at once. In word or sentence choice with any "{ton333}" in the
        // configuration, any tap whose audio is not "ton333" also checks.
        if (_tasksbtnnakieken.getText().equals(b4xpages._mainpage(this.ba)._nakiekentext)) {
            if (tag.cAudio.trim().toLowerCase().equals("ton332")) {
                _tasksbtnnakieken_click();
            } else if ((_currentmethod == _methode_wort_waehlen || _currentmethod == _methode_satz_waehlen)
                    && _ton333count > 0 && !tag.cAudio.trim().toLowerCase().equals("ton333")) {
                _tasksbtnnakieken_click();
            }
        }
        return "";
    }

    public String _loadtasklist() throws Exception {
        _hidetaskviews();
        _tasktexts.Clear();
        _taskaudios.Clear();
        _taskconfigs.Clear();
        _taskmethods.Clear();
        _taskmultiples.Clear();
        _solutions.Clear();
        _solutionaudios.Clear();
        _taskinfos.Clear();
        _reservelist1.Clear();
        _reservelist2.Clear();
        _translations.Clear();
        _successmessages.Clear();
        _successimages.Clear();
        _successaudios.Clear();
        // A float on _editloesung is set to 15 divided by the user font scale, for example 15 at
        // scale 1.0 and 12 at 1.25, and then a method of _editloesung is called.
        _editloesung._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2 = (float) (15.0
                / b4xpages._mainpage(this.ba)._accessibility.GetUserFontScale());
        _editloesung._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4();
        // The query selects every Aufgaben row whose THEMEID equals the id of the selected topic.
        // The id is joined into the SQL text.
        _resultset = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                b4xpages._mainpage(this.ba)._database.ExecQuery("Select * FROM Aufgaben WHERE THEMEID = "
                + BA.ObjectToString(b4xpages._mainpage(this.ba)._topicids.Get(b4xpages._mainpage(this.ba)._topicindex))));
        while (_resultset.NextRow()) {
            _tasktexts.Add(tools._convertmarkup(this.ba, _resultset.GetString("AUFGABE")));
            _taskaudios.Add(_resultset.GetString("AUFGABEAUDIO").trim());
            _taskconfigs.Add(tools._convertmarkup(this.ba, _resultset.GetString("KONFIGURATION")));
            _taskmethods.Add(_resultset.GetInt("METHODE"));
            _taskmultiples.Add(_resultset.GetInt("MEHRFACH"));
            _solutionaudios.Add(_resultset.GetString("LOESUNGAUDIO").trim());
            _taskinfos.Add(tools._convertmarkup(this.ba, _resultset.GetString("INFO")));
            _successmessages.Add(tools._convertmarkup(this.ba, _resultset.GetString("ERFOLGSMELDUNG")).trim());
            _successimages.Add(_resultset.GetString("ERFOLGSBILD").trim());
            _successaudios.Add(_resultset.GetString("ERFOLGSAUDIO").trim());
            // The solution is trimmed before markup conversion. For example, "A>B" gives the
            // solution "A" and the translation "Übersetzung: B". Without ">" the translation is
            // "", which keeps the label hidden.
            String solution = tools._convertmarkup(this.ba, _resultset.GetString("LOESUNG").trim());
            // "solution>translation"
            if (solution.contains(">")) {
                _solutions.Add(tools._splitgetpart(this.ba, solution, ">", 0).trim());
                _translations.Add("\u00dcbersetzung: "
                        + tools._convertmarkup(this.ba, tools._splitgetpart(this.ba, solution, ">", 1)).trim());
            } else {
                _solutions.Add(solution.trim());
                _translations.Add("");
            }
        }
        _resultset.Close();
        // The list is indexed by the topic total, not by the number of rows read, so the table
        // must hold at least that many rows for _loadtask to find each index.
        _taskcount = (int) BA.ObjectToNumber(b4xpages._mainpage(this.ba)._topictasktotal.Get(
                b4xpages._mainpage(this.ba)._topicindex));
        _lasttask = (int) BA.ObjectToNumber(b4xpages._mainpage(this.ba)._topictasklast.Get(
                b4xpages._mainpage(this.ba)._topicindex));
        // Resumes at the first task after the last saved one, or at the last task when all are
        // solved.
        _currenttask = (int) Common.Min(_lasttask + 1, _taskcount);
        String topicName = BA.ObjectToString(b4xpages._mainpage(this.ba)._topicnames.Get(
                b4xpages._mainpage(this.ba)._topicindex));
        // A name without ":" gets its first space replaced by ":" before parsing. For example, "A
        // B C" becomes "A:B C".
        if (!topicName.contains(":")) {
            topicName = tools._replacefirst(this.ba, topicName, " ", ":");
        }
        Map labelMap = tools._parsepositionlabels(this.ba, topicName);
        _namelabeltext = BA.ObjectToString(labelMap.Get("PosLabelName")) + "\n"
                + BA.ObjectToString(labelMap.Get("PosLabelName2"));
        _namelabel3text = BA.ObjectToString(labelMap.Get("PosLabelName3"));
        return "";
    }

    // Lays out a text answer; returns true if the answer has an image in square brackets
    public boolean _layouttextanswer(int nAnswerPos, String text, B4XViewWrapper label, B4XViewWrapper panel)
            throws Exception {
        int imageStart = text.indexOf("[");
        int audioStart = text.indexOf("{");
        String caption = "";
        label.SetTextAlignment("CENTER", "CENTER");
        if (imageStart > -1 && audioStart > -1) {
            if (imageStart < audioStart) {
                caption = text.substring(0, imageStart).trim();
            } else if (audioStart < imageStart) {
                caption = text.substring(0, audioStart).trim();
            }
        } else if (imageStart > -1) {
            caption = text.substring(0, imageStart).trim();
        } else if (audioStart > -1) {
            caption = text.substring(0, audioStart).trim();
        } else {
            caption = text.trim();
        }
        label.setText(BA.ObjectToCharSequence(caption.replace("+", "-" + "\n")));
        _itemtag tag = new _itemtag();
        tag.Initialize();
        tag.nAnswerPos = nAnswerPos;
        tag.cText = label.getText();
        tag.cAudio = tools._substringbetween(ba, text, "{", "}");
        if (imageStart == -1) {
            if (_currentmethod == _methode_satz_waehlen) {
                // Sentence choice stacks full-width rows 44 dip high with a 6 dip gap. For
                // example, position 3 has its top at 2 × 50 = 100 dip.
                panel.setLeft(Common.DipToCurrent(10));
                panel.setHeight(Common.DipToCurrent(44));
                int height = panel.getHeight();
                panel.setTop((nAnswerPos - 1) * (height + Common.DipToCurrent(6)));
                panel.setWidth(_topicslabelnakieken.getWidth() - panel.getLeft() * 2);
                label.setWidth(panel.getWidth());
                label.setHeight(panel.getHeight());
            } else {
                // For other methods the panels form two columns sized by the measured caption
                // width.
                B4XCanvas.B4XRect rect = _canvas.MeasureText(label.getText(), label.getFont());
                int gap = Common.DipToCurrent(8);
                // A two-line caption is measured per line, with the first line including its
                // trailing hyphen, and the wider line decides the width.
                if (caption.contains("+")) {
                    // Two-line caption: measure the wider line
                    String firstLine = tools._splitgetpart(ba, caption.replace("+", ","), ",", 0) + "-";
                    String secondLine = tools._splitgetpart(ba, caption.replace("+", ","), ",", 1);
                    rect = _canvas.MeasureText(firstLine, label.getFont());
                    B4XCanvas.B4XRect rect2 = _canvas.MeasureText(secondLine, label.getFont());
                    if (!(rect.getWidth() > rect2.getWidth())) {
                        rect = rect2;
                    }
                }
                // With more than six answers the gap shrinks from 8 to 4 dip so more rows fit.
                if (_answercount > 6) {
                    gap = Common.DipToCurrent(4);
                }
                float width = rect.getWidth();
                // The width is the text width plus 28 dip, capped at half the container minus two
                // gaps minus 10 dip. For example, a 360-wide container at density 1 with gap 8
                // gives a cap of 180 − 16 − 10 = 154.
                panel.setWidth((int) (width + Common.DipToCurrent(28)));
                panel.setHeight(Common.DipToCurrent(46));
                double halfWidth = _topicslabelnakieken.getWidth() / 2.0 - gap * 2;
                int maxWidth = (int) (halfWidth - Common.DipToCurrent(10));
                if (panel.getWidth() > maxWidth) {
                    panel.setWidth(maxWidth);
                }
                // This one caption gets 20 dip of extra height.
                if (label.getText().contains("Ausruf des Schreckens o.")) {
                    int height = panel.getHeight();
                    panel.setHeight(height + Common.DipToCurrent(20));
                }
                // Even positions go into the right column, odd ones into the left
                if (tools._iseven(ba, nAnswerPos)) {
                    // The right panel is placed from the left panel's stored top.
                    // label.getHeight() here is the label's height before it is resized below.
                    // With that height 46 and gap 8: position 1 has top 0; position 2 has top 31
                    // and stores 8; position 3 has top 8 + 46 + 8 = 62.
                    panel.setTop((int) (_lastpanel.nTop + label.getHeight() / 2.0 + gap));
                    panel.setLeft((int) (_topicslabelnakieken.getWidth() / 2.0 + gap));
                    _lastpanel.nTop = (float) (panel.getTop() - panel.getHeight() / 2.0);
                } else {
                    if (nAnswerPos == 1) {
                        panel.setTop(Common.DipToCurrent(0));
                    } else {
                        panel.setTop((int) (_lastpanel.nTop + panel.getHeight() + gap));
                    }
                    panel.setLeft((int) (_topicslabelnakieken.getWidth() / 2.0 - panel.getWidth() - gap));
                    _lastpanel.nTop = panel.getTop();
                }
                if (panel.getWidth() > maxWidth) {
                    // A panel that hit the width cap is moved up by half a gap.
                    panel.setTop((int) (panel.getTop() - gap / 2.0));
                }
                label.setWidth(panel.getWidth());
                label.setHeight(panel.getHeight());
                _lastpanel.nLeft = panel.getLeft();
                _lastpanel.nWidth = panel.getWidth();
            }
        }
        panel.setTag(tag);
        panel.setVisible(true);
        // True tells _layoutimageanswer to place the image. In that case only the caption, the tag
        // and the visibility were set above.
        return imageStart > -1;
    }

    public String _layoutimageanswer(int nAnswerPos, String text, B4XViewWrapper label, B4XViewWrapper panel,
            b4ximageview image) throws Exception {
        // Nothing is laid out here for an answer without "[". _loadtask sends every answer here
        // once the configuration contains "[" anywhere.
        if (_layouttextanswer(nAnswerPos, text, label, panel)) {
            String imageName = tools._substringbetween(ba, text, "[", "]");
            image._vvvvvvvvvvvvvvvvvvvvvvvvvv4();
            panel.setTop(0);
            // With more than four answers, panels are 100 dip wide and 94 dip high, and positions
            // 4 to 6 go to a second row 106 dip down. Their left edge is not changed in this
            // branch.
            if (_answercount > 4) {
                panel.setWidth(Common.DipToCurrent(100));
                int width = panel.getWidth();
                panel.setHeight(width - Common.DipToCurrent(6));
                if (nAnswerPos > 3) {
                    int height = panel.getHeight();
                    panel.setTop(height + Common.DipToCurrent(12));
                }
            } else {
                // With up to four answers, panels are 140 dip wide for three or four answers and
                // 150 dip for one or two, in a 2 × 2 grid around the centre.
                if (_answercount > 2) {
                    panel.setWidth(Common.DipToCurrent(140));
                } else {
                    panel.setWidth(Common.DipToCurrent(150));
                }
                int width = panel.getWidth();
                panel.setHeight(width - Common.DipToCurrent(6));
                if (nAnswerPos > 2) {
                    int height = panel.getHeight();
                    panel.setTop(height + Common.DipToCurrent(10));
                }
                // Positions 1 and 3 end 2 dip left of the centre line, and positions 2 and 4 start
                // 2 dip right of it.
                if (nAnswerPos == 1 || nAnswerPos == 3) {
                    double half = _topicslabelnakieken.getWidth() / 2.0;
                    panel.setLeft((int) (half - Common.DipToCurrent(2) - panel.getWidth()));
                }
                if (nAnswerPos == 2 || nAnswerPos == 4) {
                    double half = _topicslabelnakieken.getWidth() / 2.0;
                    panel.setLeft((int) (half + Common.DipToCurrent(2)));
                }
                // With exactly three answers the third panel is centred under the first two.
                if (_answercount == 3 && nAnswerPos == 3) {
                    panel.setLeft((int) (_topicslabelnakieken.getWidth() / 2.0 - panel.getWidth() / 2.0));
                }
            }
            B4XViewWrapper imageView = image._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5;
            int width = panel.getWidth();
            // The image is a square 40 dip narrower than the panel. The label starts 8 dip above
            // the image's bottom edge and fills the rest of the panel height.
            imageView.setWidth(width - Common.DipToCurrent(40));
            image._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5.setHeight(image._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5.getWidth());
            image._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4();
            label.setWidth(panel.getWidth());
            int height = image._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5.getHeight();
            label.setTop(height - Common.DipToCurrent(8));
            label.setHeight(panel.getHeight() - label.getTop());
            String fileName = tools._toimagefilename(ba, imageName);
            // The image is loaded only when the file exists in the assets.
            if (File.Exists(File.getDirAssets(), fileName)) {
                image._load(File.getDirAssets(), fileName);
            }
        }
        return "";
    }

    public String _loadtask() throws Exception {
        // _currenttask must be between 1 and the size of the lists, or the Get calls fail.
        int index = _currenttask - 1;
        _tasklabelname.setText(BA.ObjectToCharSequence(_namelabeltext));
        _tasklabelname3.setText(BA.ObjectToCharSequence(_namelabel3text));
        _topicslabelnakieken.setText(BA.ObjectToCharSequence(""));
        _tasklabelaufgabe.setVisible(true);
        _tasklabelaufgabe.setText(BA.ObjectToCharSequence(_tasktexts.Get(index)));
        _currentconfig = BA.ObjectToString(_taskconfigs.Get(index));
        _currentaudio = BA.ObjectToString(_taskaudios.Get(index));
        _currentmethod = (int) BA.ObjectToNumber(_taskmethods.Get(index));
        // Repeat tasks start with the solved button text, so the first press of the check button
        // finishes the task without running _checkanswer.
        if (_currentmethod == _methode_nachsprechen) {
            _tasksbtnnakieken.setText(BA.ObjectToCharSequence(b4xpages._mainpage(this.ba)._wiedermakentext));
        } else {
            _tasksbtnnakieken.setText(BA.ObjectToCharSequence(b4xpages._mainpage(this.ba)._nakiekentext));
        }
        _currentinfo = BA.ObjectToString(_taskinfos.Get(index));
        _currentsolution = BA.ObjectToString(_solutions.Get(index));
        _currentsolutionaudio = BA.ObjectToString(_solutionaudios.Get(index));
        _currenttranslation = BA.ObjectToString(_translations.Get(index));
        _currentsuccessmsg = BA.ObjectToString(_successmessages.Get(index));
        _currentsuccessimage = tools._toimagefilename(this.ba, BA.ObjectToString(_successimages.Get(index)));
        _currentsuccessaudio = BA.ObjectToString(_successaudios.Get(index));
        _labelplay.setVisible(_currentaudio.length() > 0);
        _labelinfo.setVisible(_currentinfo.length() > 0);
        _buttonsetback.setVisible(false);
        _buttonloesen.setVisible(false);
        _labeluebersetzung.setVisible(false);
        _labelplayloesung.setVisible(false);
        _tasklabelprevious.setVisible(_currenttask > 1);
        // "Next" is shown only for tasks already solved before and not the last one. For example,
        // with lasttask 5 of 10 it shows on tasks 1 to 5.
        _tasklabelnext.setVisible(_currenttask <= _lasttask && _currenttask < _taskcount);
        _tasklabelprogress.setText(BA.ObjectToCharSequence(BA.NumberToString(_currenttask) + " / "
                + BA.NumberToString(_taskcount)));
        // The progress bar width is proportional to the task number. For example, a 300-wide
        // background at task 3 of 10 gives a width of 90.
        _tasklabelprogress2.setWidth((int) ((double) _tasklabelprogress2back.getWidth() / _taskcount
                * _currenttask));
        _panelansweredit.setVisible(false);
        _panelanswers1.setVisible(false);
        _panelanswers2.setVisible(false);
        _resetallitems();
        // Line breaks count as separators, so "a;b" followed by a line break and "c" gives three
        // answers.
        _answers = Regex.Split(";", _currentconfig.replace("\n", ";"));
        _answercount = _answers.length;
        _ton333count = tools._countoccurrences(this.ba, _currentconfig, "{ton333}", true);
        _selectcount = 0;
        _wrongcount = 0;
        _usedcolors = "";
        int elementTop;
        // The answers start 14 dip below the play label, or 14 dip below its top when it is
        // hidden.
        if (_labelplay.getVisible()) {
            elementTop = _labelplay.getTop() + _labelplay.getHeight() + Common.DipToCurrent(14);
        } else {
            elementTop = _labelplay.getTop() + Common.DipToCurrent(14);
        }
        _panelansweredit.setTop(elementTop - Common.DipToCurrent(16));
        _panelanswers1.setTop(elementTop);
        _panelanswers1.setLeft(Common.DipToCurrent(0));
        _panelanswers1.setWidth(_topicslabelnakieken.getWidth());
        _panelanswers2.setLeft(_panelanswers1.getLeft());
        _panelanswers2.setWidth(_panelanswers1.getWidth());
        if (_currentmethod == _methode_satz_aus_woerter) {
            // For sentence building the word panels sit below the edit panel, so the chosen
            // sentence stays visible above them.
            _panelanswers2.setTop(_panelansweredit.getTop() + _panelansweredit.getHeight());
        } else {
            _panelanswers2.setTop(elementTop);
        }
        // Answer panels are used for word choice, sentence choice, sentence building and pair
        // matching. Text entry and repeat tasks show none.
        if (_currentmethod == _methode_wort_waehlen || _currentmethod == _methode_satz_waehlen
                || _currentmethod == _methode_satz_aus_woerter || _currentmethod == _methode_paare_waehlen) {
            // Any "[" in the configuration switches to the six image panels. Only the first six
            // answers are laid out there, and only the first twelve with text panels.
            if (_currentconfig.contains("[")) {
                // Answers with images
                Object[] panels = {_pa1.getObject(), _pa2.getObject(), _pa3.getObject(), _pa4.getObject(), _pa5.getObject(),
                        _pa6.getObject()};
                int length = panels.length;
                // All panels are hidden first, so panels left over from a task with more answers
                // disappear.
                for (int i = 0; i < length; i++) {
                    B4XViewWrapper panel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                            panels[i]);
                    panel.setVisible(false);
                }
                if (_answercount > 0) {
                    _layoutimageanswer(1, _answers[0], _la1, _pa1, _ia1);
                }
                if (_answercount > 1) {
                    _layoutimageanswer(2, _answers[1], _la2, _pa2, _ia2);
                }
                if (_answercount > 2) {
                    _layoutimageanswer(3, _answers[2], _la3, _pa3, _ia3);
                }
                if (_answercount > 3) {
                    _layoutimageanswer(4, _answers[3], _la4, _pa4, _ia4);
                }
                if (_answercount > 4) {
                    _layoutimageanswer(5, _answers[4], _la5, _pa5, _ia5);
                }
                if (_answercount > 5) {
                    _layoutimageanswer(6, _answers[5], _la6, _pa6, _ia6);
                }
                _panelanswers1.setVisible(true);
            } else {
                Object[] panels = {_p1.getObject(), _p2.getObject(), _p3.getObject(), _p4.getObject(), _p5.getObject(),
                        _p6.getObject(), _p7.getObject(), _p8.getObject(), _p9.getObject(), _p10.getObject(),
                        _p11.getObject(), _p12.getObject()};
                int length = panels.length;
                for (int i = 0; i < length; i++) {
                    B4XViewWrapper panel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                            panels[i]);
                    panel.setVisible(false);
                }
                if (_answercount > 0) {
                    _layouttextanswer(1, _answers[0], _l1, _p1);
                }
                if (_answercount > 1) {
                    _layouttextanswer(2, _answers[1], _l2, _p2);
                }
                if (_answercount > 2) {
                    _layouttextanswer(3, _answers[2], _l3, _p3);
                }
                if (_answercount > 3) {
                    _layouttextanswer(4, _answers[3], _l4, _p4);
                }
                if (_answercount > 4) {
                    _layouttextanswer(5, _answers[4], _l5, _p5);
                }
                if (_answercount > 5) {
                    _layouttextanswer(6, _answers[5], _l6, _p6);
                }
                if (_answercount > 6) {
                    _layouttextanswer(7, _answers[6], _l7, _p7);
                }
                if (_answercount > 7) {
                    _layouttextanswer(8, _answers[7], _l8, _p8);
                }
                if (_answercount > 8) {
                    _layouttextanswer(9, _answers[8], _l9, _p9);
                }
                if (_answercount > 9) {
                    _layouttextanswer(10, _answers[9], _l10, _p10);
                }
                if (_answercount > 10) {
                    _layouttextanswer(11, _answers[10], _l11, _p11);
                }
                if (_answercount > 11) {
                    _layouttextanswer(12, _answers[11], _l12, _p12);
                }
                _panelanswers2.setVisible(true);
            }
        }
        // Sentence building and text entry share the text field; it starts empty with an empty
        // tag.
        if (_currentmethod == _methode_satz_aus_woerter || _currentmethod == _methode_texteingabe) {
            EditTextWrapper edit = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                    (EditText) _editloesung._gettextfield().getObject());
            if (_currentmethod == _methode_satz_aus_woerter) {
                // Words are only chosen by tapping, so no keyboard
                edit.setInputType(InputType.TYPE_NULL);
                edit.setSingleLine(false);
            } else {
                edit.setInputType(InputType.TYPE_CLASS_TEXT);
                edit.setSingleLine(false);
                // The no-suggestions flag is added to the text class set just above.
                edit.setInputType(Bit.Or(edit.getInputType(), InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
            }
            _editloesung._settext("");
            _editloesung._tag = "";
            // The OK and clear buttons appear only for text entry.
            _editloesungok.setVisible(_currentmethod == _methode_texteingabe);
            _editloesungclear.setVisible(_editloesungok.getVisible());
            _panelansweredit.setVisible(true);
        }
        return "";
    }

    /**
     * Moves forward only up to the first unsolved task, which is _lasttask + 1, and no further than
     * the last task, where the label is hidden.
     */
    public String _tasklabelnext_click() throws Exception {
        if (_currenttask <= _lasttask) {
            // For a solved task that is not a repeat task, _saveprogress already moved the counter
            // on, so it is not moved again. Repeat tasks always show the solved text and always
            // advance.
            if (!_tasksbtnnakieken.getText().equals(b4xpages._mainpage(ba)._wiedermakentext)
                    || _currentmethod == _methode_nachsprechen) {
                _currenttask++;
            }
            _loadtask();
        }
        return "";
    }

    /**
     * For example, after solving task 4 the counter shows 5, so it steps back by two to task 3.
     */
    public String _tasklabelprevious_click() throws Exception {
        if (_currenttask > 1) {
            // After a solved task the counter already points to the next one
            if (_tasksbtnnakieken.getText().equals(b4xpages._mainpage(ba)._wiedermakentext)
                    && _currentmethod != _methode_nachsprechen) {
                _currenttask -= 2;
            } else {
                _currenttask--;
            }
            _loadtask();
        }
        return "";
    }

    public void _tasksbtnnakieken_click() throws Exception {
        // It starts the check flow, which may wait for a dialog, and returns at once.
        new ResumableSub_TasksBtnNakieken_Click(this).resume(ba, null);
    }

    /**
     * The body is empty; the yes/no result reaches ResumableSub_TasksBtnNakieken_Click through
     * resume.
     */
    public void _msgbox_result(int result) throws Exception {}

    public String _taskslabelback_click() throws Exception {
        // Setting the flag makes the next appearance save the topic and reload the task list.
        _firstappear = true;
        b4xpages._vvvvv4(ba, "Topics");
        return "";
    }

    // Stores the reached task in the database and moves on to the next task
    public String _saveprogress() throws Exception {
        // TASKLAST is only ever raised, never lowered. For example, with lasttask 5, solving task
        // 3 writes nothing, but the counter still moves to 4.
        if (_currenttask > _lasttask) {
            _lasttask = _currenttask;
            b4xpages._mainpage(ba)._database.ExecNonQuery("UPDATE Themen Set TASKLAST = " + BA.NumberToString(_lasttask)
                    + " WHERE THEMEID = " + BA.ObjectToString(b4xpages._mainpage(ba)._topicids.Get(b4xpages._mainpage(ba)._topicindex)));
        }
        _currenttask++;
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // Any other sub name gets SubNotFound from this method.
        return BA.fastSubCompare(sub, "B4XPAGE_CREATED") ? _b4xpage_created((B4XViewWrapper) args[0])
                : BA.SubDelegator.SubNotFound;
    }

    /**
     * The check button's state machine. In the solved state it shows the success dialog when there
     * is a message, or otherwise finishes the task. In the unsolved state it checks the answer and
     * shows the correct or wrong result. After three wrong tries at text entry or sentence
     * building it asks whether to solve the task.
     */
    public static class ResumableSub_TasksBtnNakieken_Click extends BA.ResumableSub {
        Object _sf = null;
        int _result = 0;
        taskpage parent;

        public ResumableSub_TasksBtnNakieken_Click(taskpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        // The button text tells the states apart: _wiedermakentext means solved.
                        state = 34;
                        if (parent._tasksbtnnakieken.getText().equals(b4xpages._mainpage(ba)._wiedermakentext)
                                && parent._currentsuccessmsg.length() > 0) {
                            state = 3;
                            continue;
                        }
                        if (parent._tasksbtnnakieken.getText().equals(b4xpages._mainpage(ba)._wiedermakentext)) {
                            state = 5;
                            continue;
                        }
                        state = 7;
                        continue;
                    case 3:
                        state = 34;
                        parent._msgsuccess();
                        continue;
                    case 5:
                        state = 34;
                        parent._ontaskfinished();
                        continue;
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        state = 33;
                        // A correct answer leads to state 10, a wrong one to state 22.
                        if (parent._checkanswer()) {
                            state = 10;
                            continue;
                        }
                        state = 22;
                        continue;
                    case 10:
                        state = 11;
                        parent._topicslabelnakieken.setText(BA.ObjectToCharSequence("RICHTIG!"));
                        // Changing the button text puts the task in the solved state, so the next
                        // press finishes it.
                        parent._tasksbtnnakieken.setText(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._wiedermakentext));
                        parent._labeluebersetzung.setText(BA.ObjectToCharSequence(parent._currenttranslation));
                        parent._buttonsetback.setVisible(false);
                        parent._buttonloesen.setVisible(false);
                        parent._labeluebersetzung.setVisible(parent._currenttranslation.length() > 0);
                        parent._labelplayloesung.setVisible(parent._currentsolutionaudio.length() > 0);
                        continue;
                    case 11:
                        state = 20;
                        // The play-solution label is moved only when it is visible.
                        if (parent._labelplayloesung.getVisible()) {
                            state = 13;
                        }
                        continue;
                    case 13:
                        state = 14;
                        continue;
                    case 14:
                        state = 19;
                        if (parent._labeluebersetzung.getVisible()) {
                            state = 16;
                            continue;
                        }
                        state = 18;
                        continue;
                    case 16:
                        state = 19;
                        // The play-solution label is placed 40 dip above the translation label
                        // when the translation is shown, and 20 dip above it otherwise.
                        parent._labelplayloesung.setTop(parent._labeluebersetzung.getTop() - Common.DipToCurrent(40));
                        continue;
                    case 18:
                        state = 19;
                        parent._labelplayloesung.setTop(parent._labeluebersetzung.getTop() - Common.DipToCurrent(20));
                        continue;
                    case 19:
                        state = 20;
                        continue;
                    case 20:
                        state = 33;
                        // Saving advances _currenttask to the next task while the current task
                        // stays on screen.
                        parent._saveprogress();
                        continue;
                    case 22:
                        state = 23;
                        parent._topicslabelnakieken.setText(BA.ObjectToCharSequence("VERKEHRT!"));
                        // The wrong count starts at 0 in each _loadtask.
                        parent._wrongcount = parent._wrongcount + 1;
                        continue;
                    case 23:
                        state = 32;
                        // After three wrong tries offer to show the solution
                        if (parent._currentmethod != parent._methode_texteingabe
                                && parent._currentmethod != parent._methode_satz_aus_woerter
                                || parent._wrongcount < 3) {
                            // Any other method, or fewer than three wrong tries, ends here without
                            // a prompt.
                            continue;
                        }
                        state = 25;
                        continue;
                    case 25:
                        state = 26;
                        // The yes/no dialog is asynchronous. WaitFor registers this sub for the
                        // result, and state 35 runs when resume is called again.
                        _sf = B4XViewWrapper.XUI.Msgbox2Async(ba, BA.ObjectToCharSequence("Aufgabe l\u00f6sen?"),
                                BA.ObjectToCharSequence(""), "Ja", "Nein", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                (Bitmap) Common.Null));
                        Common.WaitFor("msgbox_result", ba, this, _sf);
                        state = 35;
                        break;
                    case 26:
                        state = 31;
                        // Only "Ja" solves the task; "Nein" or a dismissed dialog leaves it as it
                        // is.
                        if (_result == parent._xui.DialogResponse_Positive) {
                            state = 28;
                        }
                        continue;
                    case 28:
                        state = 31;
                        parent._buttonloesen_click();
                        continue;
                    case 31:
                        state = 32;
                        continue;
                    case 32:
                        state = 33;
                        continue;
                    case 33:
                        state = 34;
                        continue;
                    case 34:
                        state = -1;
                        continue;
                    case 35:
                        state = 26;
                        // result[0] holds the dialog response that the next step compares with
                        // DialogResponse_Positive.
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Builds a 268 × 264 dip panel from layout_success, shows it in the page's dialog with only
     * "OK", and finishes the task when the response is positive. Any other response leaves the
     * task in the solved state, so the check button shows the dialog again.
     */
    public static class ResumableSub_MsgSuccess extends BA.ResumableSub {
        B4XViewWrapper _p = null;
        Common.ResumableSubWrapper _rs = null;
        int _result = 0;
        taskpage parent;

        public ResumableSub_MsgSuccess(taskpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        // The panel is created and laid out before parent._imagemsg and
                        // parent._labelmsg are filled with this task's image and text.
                        _p = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        _p.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(268), Common.DipToCurrent(264));
                        _p.LoadLayout("layout_success", ba);
                        b4xpages._mainpage(ba)._applyfontscale((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                (ViewGroup) _p.getObject()));
                        continue;
                    case 1:
                        state = 4;
                        // The image is loaded only when the file exists in the assets.
                        if (File.Exists(File.getDirAssets(), parent._currentsuccessimage)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        parent._imagemsg._load(File.getDirAssets(), parent._currentsuccessimage);
                        continue;
                    case 4:
                        state = 5;
                        parent._labelmsg.setText(BA.ObjectToCharSequence(parent._currentsuccessmsg));
                        tools._playmp3(ba, parent._currentsuccessaudio);
                        _rs = parent._dialog._showcustom(_p, "OK", "", "");
                        // The dialog result arrives when resume is called again and goes through
                        // state 9, which stores result[0].
                        Common.WaitFor("complete", ba, this, _rs);
                        state = 9;
                        break;
                    case 5:
                        state = 8;
                        if (_result == parent._xui.DialogResponse_Positive) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        parent._ontaskfinished();
                        continue;
                    case 8:
                        state = -1;
                        continue;
                    case 9:
                        state = 5;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * A single step: it leaves through _taskslabelback_click and returns true.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        taskpage parent;

        public ResumableSub_B4XPage_CloseRequest(taskpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        break;
                    case 0:
                        state = -1;
                        parent._taskslabelback_click();
                        Common.ReturnFromResumableSub(this, true);
                        break;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Position record filled by _layouttextanswer; nTop holds the reference top for the next
     * panel.
     */
    public static class _lastanswerpanel {
        public boolean IsInitialized;
        public float nLeft;
        public float nTop;
        public float nWidth;

        public void Initialize() {
            IsInitialized = true;
            nLeft = 0.0F;
            nTop = 0.0F;
            nWidth = 0.0F;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Each answer panel carries one of these as its tag. cText is the label text including "-\n"
     * breaks, cAudio is the name taken from between braces, and nAnswerPos is 1-based. nSelect is
     * 0 when unselected, 1 for the single choice, or the selection number during pair matching.
     */
    public static class _itemtag {
        public boolean IsInitialized;
        public String cAudio;
        public String cText;
        public boolean lPicture;
        public int nAnswerPos;
        public int nSelect;

        public void Initialize() {
            IsInitialized = true;
            cText = "";
            cAudio = "";
            nSelect = 0;
            lPicture = false;
            nAnswerPos = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
}
