/*
 * Runs a multiple-choice vocabulary trainer page. Every row of the Trainer table becomes two
 * cards, one per direction, held in _hochkarten (Mode "0") and _plattkarten (Mode "1"); rows whose
 * KATEGORIE is "name" are skipped. Both decks are serialized to files and restored from them on
 * later starts. _b4xpage_created builds or restores the decks, fills per-category word buckets and
 * calls _updatecards, which picks the next open card of the chosen chapters and lays out the
 * correct word plus distractors from the same category on four labels. _antwort_click moves the
 * asked card up a stack when the answer is right and down when it is wrong, then saves the decks;
 * a card that reaches stack 3 is no longer asked. Card audio is chained through _nextaudio and the
 * media player's completion event, and the chapter choice and deck positions are kept in the main
 * page's settings.
 */
package com.QuadeRix.SodtalbersIT;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator so that callSub can route the page-created event straight to
 * _b4xpage_created. The learning state lives in the _karte objects held by the two deck lists.
 */
public class trainerpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so the name-to-method table that loadHtSubs builds for the first instance is reused
     * by later instances instead of being rebuilt.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Creates this instance's BA only once, then runs class_globals, which sets the fields to
     * their starting values. In shell mode that sub is invoked through reflection; otherwise it is
     * raised as an event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.QuadeRix.SodtalbersIT.trainerpage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", trainerpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
    public B4XViewWrapper _mroot = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * Shared cursor: _createkarte reads whichever row it currently points at, so it is only
     * meaningful between NextRow and Close in _b4xpage_created.
     */
    public SQL.ResultSetWrapper _resultset = null;
    /**
     * Used both to write the decks in _savecards and to read them back in _b4xpage_created, so
     * both sides go through the same byte format.
     */
    public B4XSerializator _serializator = null;
    public MediaPlayerWrapper _mediaplayer = null;
    /**
     * Name of a second clip to play after the current one ends; empty means nothing is queued. The
     * completion handler clears it before playing, so each queued clip plays once.
     */
    public String _nextaudio = "";
    /**
     * Cards created with Mode "0": the Hoch word is shown and the Platt word is the answer. After
     * the first build the list is sorted by the shuffled Position values, and that order is what
     * gets saved.
     */
    public List _hochkarten = null;
    /**
     * Cards created with Mode "1": the Platt word is shown and the Hoch word is the answer. Each
     * table row has one card here and one in _hochkarten, as separate objects with their own
     * stack.
     */
    public List _plattkarten = null;
    /**
     * Distinct KATEGORIE values in order of first appearance; a value's index here picks its word
     * bucket, from 0 to 8.
     */
    public List _kategorien = null;
    /**
     * Nine buckets, one per category index, holding the Hoch words of that category; they supply
     * the distractors for Mode "1" cards. A category at index 9 or above gets no bucket.
     */
    public List _hochkat0 = null;
    public List _hochkat1 = null;
    public List _hochkat2 = null;
    public List _hochkat3 = null;
    public List _hochkat4 = null;
    public List _hochkat5 = null;
    public List _hochkat6 = null;
    public List _hochkat7 = null;
    public List _hochkat8 = null;
    /**
     * The same nine buckets for the Platt words, used as distractors for Mode "0" cards.
     */
    public List _plattkat0 = null;
    public List _plattkat1 = null;
    public List _plattkat2 = null;
    public List _plattkat3 = null;
    public List _plattkat4 = null;
    public List _plattkat5 = null;
    public List _plattkat6 = null;
    public List _plattkat7 = null;
    public List _plattkat8 = null;
    /**
     * Tag for every wrong choice label. Only its ID is assigned, in _b4xpage_created; it never
     * goes through Initialize, so its other fields stay null.
     */
    public _karte _blankkarte = null;
    /**
     * Per-stack card counts across both decks for the chosen chapters, rebuilt from zero by each
     * _updatecards. A zero total in stacks 1 and 2 means nothing is left to ask.
     */
    public int _count1 = 0;
    public int _count2 = 0;
    public int _count3 = 0;
    /**
     * Highest chapter included. Cards whose Kapitel parses to a larger value are neither counted
     * nor asked. It is set from the checked radio button in _updatecards.
     */
    public int _aktuellkapitel = 0;
    /**
     * 0 asks from _hochkarten and 1 from _plattkarten. _labelweiter_click flips it before each new
     * card, and _updatecards flips it again when the current direction has no card left.
     */
    public int _modus = 0;
    /**
     * Index of the card last shown from each deck, or -1 before any. The next search starts one
     * past it, and both values are saved to settings so a restart continues from there.
     */
    public int _indexhoch = 0;
    public int _indexplatt = 0;
    public B4XViewWrapper _labelback = null;
    public B4XViewWrapper _labelapptitle = null;
    public b4ximageview _imageviewlogo = null;
    public b4xradiobutton _radiokapitel1 = null;
    public b4xradiobutton _radiokapitel2 = null;
    public b4xradiobutton _radiokapitel3 = null;
    public b4xradiobutton _radiokapitel4 = null;
    public B4XViewWrapper _panelstapel1 = null;
    public B4XViewWrapper _panelstapel2 = null;
    public B4XViewWrapper _panelstapel3 = null;
    public B4XViewWrapper _labelstapelheader1 = null;
    public B4XViewWrapper _labelstapelheader2 = null;
    public B4XViewWrapper _labelstapelheader3 = null;
    public B4XViewWrapper _labelstapel1 = null;
    public B4XViewWrapper _labelstapel2 = null;
    public B4XViewWrapper _labelstapel3 = null;
    /**
     * Its visibility doubles as the answered flag: _updatecards hides it for each new card, and
     * _antwort_click shows it on the first choice.
     */
    public B4XViewWrapper _labelrichtig = null;
    public B4XViewWrapper _labelweiter = null;
    public B4XViewWrapper _labelfrage = null;
    public B4XViewWrapper _labelwort = null;
    public B4XViewWrapper _labelerfolg = null;
    /**
     * Its tag holds the card currently asked, even while the label is hidden in Mode 0, because
     * _antwort_click demotes that card on a wrong choice.
     */
    public B4XViewWrapper _labelplay = null;
    public B4XViewWrapper _l1 = null;
    public B4XViewWrapper _l2 = null;
    public B4XViewWrapper _l3 = null;
    public B4XViewWrapper _l4 = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public tools _tools = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Runs when the page is created. The layout must load first because it fills the view fields
     * used below. The lists are then initialized, the decks restored or built, and the saved
     * indices and chapter restored. The category buckets are filled before _updatecards because
     * _randomanswers draws from them.
     */
    public String _b4xpage_created(B4XViewWrapper _root) throws Exception {
        _mroot = _root;
        _mroot.LoadLayout("layout_trainer", ba);
        b4xpages._mainpage(ba)._applyfontscale((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) _mroot.getObject()));
        _labelapptitle.setText(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._appname));
        _imageviewlogo._load(File.getDirAssets(), "logo3.png");
        // The event prefix MediaPlayerTrainer routes the clip-finished event to
        // _mediaplayertrainer_complete.
        _mediaplayer.Initialize2(ba, "MediaPlayerTrainer");
        _hochkarten.Initialize();
        _plattkarten.Initialize();
        _kategorien.Initialize();
        _hochkat0.Initialize();
        _hochkat1.Initialize();
        _hochkat2.Initialize();
        _hochkat3.Initialize();
        _hochkat4.Initialize();
        _hochkat5.Initialize();
        _hochkat6.Initialize();
        _hochkat7.Initialize();
        _hochkat8.Initialize();
        _plattkat0.Initialize();
        _plattkat1.Initialize();
        _plattkat2.Initialize();
        _plattkat3.Initialize();
        _plattkat4.Initialize();
        _plattkat5.Initialize();
        _plattkat6.Initialize();
        _plattkat7.Initialize();
        _plattkat8.Initialize();
        _blankkarte.ID = "0";
        // Only the Hoch file is checked. When it exists the Platt file is read as well, so the two
        // files are expected to be written together, as _savecards does.
        if (File.Exists(B4XViewWrapper.XUI.getDefaultFolder(), b4xpages._mainpage(ba)._appsetup1.cTrainerHoch)) {
            // restore the saved card decks
            _hochkarten = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                    (java.util.List) _serializator.ConvertBytesToObject(File.ReadBytes(B4XViewWrapper.XUI.getDefaultFolder(),
                    b4xpages._mainpage(ba)._appsetup1.cTrainerHoch)));
            // The restored lists replace the freshly initialized ones, keeping the card order and
            // stacks from the last save.
            _plattkarten = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                    (java.util.List) _serializator.ConvertBytesToObject(File.ReadBytes(B4XViewWrapper.XUI.getDefaultFolder(),
                    b4xpages._mainpage(ba)._appsetup1.cTrainerPlatt)));
        } else {
            // build the decks from the database
            _resultset = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                    b4xpages._mainpage(ba)._database.ExecQuery("Select * FROM Trainer"));
            // Counts accepted rows only, so positions run without gaps even when rows are skipped:
            // rows A, name, B give positions 1 and 2. The same number goes to both cards of a row.
            int _i = 0;
            while (_resultset.NextRow()) {
                // The category is trimmed and lowercased before the comparison, so a value such as
                // " Name " is skipped too.
                if (!_resultset.GetString("KATEGORIE").trim().toLowerCase().equals("name")) {
                    _i++;
                    _hochkarten.Add(_createkarte("0", _i));
                    _plattkarten.Add(_createkarte("1", _i));
                }
            }
            _resultset.Close();
            // Shuffling swaps the Position values rather than the cards, and the sort then
            // reorders each list by those values, so each deck gets its own random order.
            _hochkarten = _shufflepositions(_hochkarten);
            _plattkarten = _shufflepositions(_plattkarten);
            _hochkarten.SortType("Position", true);
            _plattkarten.SortType("Position", true);
            // Saving the new decks right away makes the file check above succeed on the next
            // start, so the table is read only on the first build.
            _savecards();
        }
        // Saved indices of the last shown cards; _updatecards searches from one past them.
        _indexhoch = (int) BA.ObjectToNumber(b4xpages._mainpage(ba)._settings.Get("cTrainerLastHoch"));
        _indexplatt = (int) BA.ObjectToNumber(b4xpages._mainpage(ba)._settings.Get("cTrainerLastPlatt"));
        String _lastkapitel = BA.ObjectToString(b4xpages._mainpage(ba)._settings.Get("cTrainerLastTopic"));
        // Restores the chapter choice saved by _updatecards by checking the matching button. A
        // value other than "1" to "4" checks none of them here.
        if (_lastkapitel.equals("1")) {
            _radiokapitel1._setchecked(true);
        }
        if (_lastkapitel.equals("2")) {
            _radiokapitel2._setchecked(true);
        }
        if (_lastkapitel.equals("3")) {
            _radiokapitel3._setchecked(true);
        }
        if (_lastkapitel.equals("4")) {
            _radiokapitel4._setchecked(true);
        }
        _fillcategorylists();
        _updatecards();
        return "";
    }

    /**
     * Resets the fields to their starting values. The indices start at -1, so the first
     * _findnextcard call begins at position 0.
     */
    public String _class_globals() throws Exception {
        _mroot = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _resultset = new SQL.ResultSetWrapper();
        _serializator = new B4XSerializator();
        _mediaplayer = new MediaPlayerWrapper();
        _nextaudio = "";
        _hochkarten = new List();
        _plattkarten = new List();
        _kategorien = new List();
        _hochkat0 = new List();
        _hochkat1 = new List();
        _hochkat2 = new List();
        _hochkat3 = new List();
        _hochkat4 = new List();
        _hochkat5 = new List();
        _hochkat6 = new List();
        _hochkat7 = new List();
        _hochkat8 = new List();
        _plattkat0 = new List();
        _plattkat1 = new List();
        _plattkat2 = new List();
        _plattkat3 = new List();
        _plattkat4 = new List();
        _plattkat5 = new List();
        _plattkat6 = new List();
        _plattkat7 = new List();
        _plattkat8 = new List();
        _blankkarte = new _karte();
        _count1 = 0;
        _count2 = 0;
        _count3 = 0;
        _aktuellkapitel = 0;
        _modus = 0;
        _indexhoch = -1;
        _indexplatt = -1;
        _labelback = new B4XViewWrapper();
        _labelapptitle = new B4XViewWrapper();
        _imageviewlogo = new b4ximageview();
        _radiokapitel1 = new b4xradiobutton();
        _radiokapitel2 = new b4xradiobutton();
        _radiokapitel3 = new b4xradiobutton();
        _radiokapitel4 = new b4xradiobutton();
        _panelstapel1 = new B4XViewWrapper();
        _panelstapel2 = new B4XViewWrapper();
        _panelstapel3 = new B4XViewWrapper();
        _labelstapelheader1 = new B4XViewWrapper();
        _labelstapelheader2 = new B4XViewWrapper();
        _labelstapelheader3 = new B4XViewWrapper();
        _labelstapel1 = new B4XViewWrapper();
        _labelstapel2 = new B4XViewWrapper();
        _labelstapel3 = new B4XViewWrapper();
        _labelrichtig = new B4XViewWrapper();
        _labelweiter = new B4XViewWrapper();
        _labelfrage = new B4XViewWrapper();
        _labelwort = new B4XViewWrapper();
        _labelerfolg = new B4XViewWrapper();
        _labelplay = new B4XViewWrapper();
        _l1 = new B4XViewWrapper();
        _l2 = new B4XViewWrapper();
        _l3 = new B4XViewWrapper();
        _l4 = new B4XViewWrapper();
        return "";
    }

    /**
     * Adds a card to the count of its stack when its chapter is within range. Example: with
     * _aktuellkapitel 2, a card with Kapitel "3" is ignored, while one with Kapitel "2" and Stapel
     * "1" raises _count1. Stack values other than "1" to "3" are not counted.
     */
    public String _countstapel(_karte _k) throws Exception {
        if (Double.parseDouble(_k.Kapitel) <= _aktuellkapitel) {
            if (_k.Stapel.equals("1")) {
                _count1++;
            }
            if (_k.Stapel.equals("2")) {
                _count2++;
            }
            if (_k.Stapel.equals("3")) {
                _count3++;
            }
        }
        return "";
    }

    /**
     * Handles a click on any of the four choice labels; the tag set by _setanswerlabel tells
     * whether the choice was right. Only the first click per card colors the label, shows the
     * verdict and moves a stack. Later clicks only play sounds.
     */
    public String _antwort_click() throws Exception {
        LabelWrapper _l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(ba));
        _karte _k = (_karte) _l.getTag();
        boolean _wahr = false;
        // wrong answers carry the blank card with ID "0"
        if (!_k.ID.equals("0")) {
            _wahr = true;
        }
        // true if this question was already answered before
        boolean _answered = _labelrichtig.getVisible();
        // Earlier coloring is cleared first so that only the clicked label is marked. The first
        // color marks a right choice and the second a wrong one.
        if (!_answered) {
            _resetanswercolors();
            _l.setColor(_wahr ? -7157830 : -1271393);
            _labelrichtig.setText(BA.ObjectToCharSequence(_wahr ? "RICHTIG!" : "VERKEHRT!"));
            _labelrichtig.setVisible(true);
            _labelweiter.setVisible(true);
        }
        if (_wahr) {
            // A right answer in Mode 0 plays the card's own recording; in Mode 1 a fixed clip is
            // played instead.
            if (_modus == 0) {
                _playcardaudio(_k);
            } else {
                tools._playmp3(ba, "ton332");
            }
            if (!_answered) {
                // Promotes the card by one stack, e.g. "1" becomes "2"; a card reaching "3" is no
                // longer chosen by _findnextcard. The text must stay a plain integer because
                // _countstapel and _updatestapelpanels compare it with "1", "2" and "3".
                _k.Stapel = BA.NumberToString(Double.parseDouble(_k.Stapel) + 1);
                _savecards();
            }
        } else {
            tools._playmp3(ba, "ton333");
            // On a wrong choice the clicked tag is the blank card, so the card being asked is read
            // from _labelplay's tag instead.
            _karte _shown = (_karte) _labelplay.getTag();
            // Demotes by one but never below stack 1: a card in stack 2 goes back to 1, and one in
            // stack 1 stays there.
            if (!_answered && Double.parseDouble(_shown.Stapel) > 1) {
                _shown.Stapel = BA.NumberToString(Double.parseDouble(_shown.Stapel) - 1);
                _savecards();
            }
        }
        return "";
    }

    /**
     * Shuffles the Position values among the cards in place by swapping each slot j with a random
     * slot from j to the end. Cards keep their other fields, and the list order is unchanged until
     * a sort. Example with three cards: j=0 may swap with 0, 1 or 2, j=1 with 1 or 2, and j=2 only
     * with itself. An empty list is returned untouched.
     */
    public List _shufflepositions(List _listvar) throws Exception {
        int _limit = _listvar.getSize() - 1;
        for (int _j = 0; _j <= _limit; _j++) {
            // Rnd excludes its upper bound, so k lies between j and size - 1.
            int _k = Common.Rnd(_j, _listvar.getSize());
            _karte _k1 = (_karte) _listvar.Get(_j);
            _karte _k2 = (_karte) _listvar.Get(_k);
            String _temppos = _k1.Position;
            _k1.Position = _k2.Position;
            _k2.Position = _temppos;
        }
        return _listvar;
    }

    /**
     * Highlights the panel of the shown card's stack. All three panels are reset to one base
     * color, then the panel for stack 1 or 2 is set white. Stack 3 has no highlight, since asked
     * cards come from _findnextcard, which only returns cards below stack 3.
     */
    public String _updatestapelpanels(_karte _k) throws Exception {
        _panelstapel1.setColor(-986896);
        _panelstapel2.setColor(-986896);
        _panelstapel3.setColor(-986896);
        if (_k.Stapel.equals("1")) {
            _panelstapel1.setColor(Common.Colors.White);
        }
        if (_k.Stapel.equals("2")) {
            _panelstapel2.setColor(Common.Colors.White);
        }
        return "";
    }

    /**
     * Returns to the page registered as "Topics"; the close request uses this too.
     */
    public String _labelback_click() throws Exception {
        b4xpages._showpage(ba, "Topics");
        return "";
    }

    /**
     * Replays the audio of the card stored in the play label's tag, queueing its second clip as
     * well.
     */
    public String _labelplay_click() throws Exception {
        LabelWrapper _l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(ba));
        _karte _k = (_karte) _l.getTag();
        _playcardaudio(_k);
        return "";
    }

    /**
     * Starts the reset dialog as a resumable sub; the call returns at the first wait while the
     * dialog is open.
     */
    public void _labelsetback_click() throws Exception {
        ResumableSub_LabelSetBack_Click rsub = new ResumableSub_LabelSetBack_Click(this);
        rsub.resume(ba, null);
    }

    /**
     * Has no body; ResumableSub_LabelSetBack_Click waits for this event name and takes the result
     * from it.
     */
    public void _msgbox_result(int _result) throws Exception {
    }

    /**
     * State machine for the reset dialog. It shows a yes/no question, waits for msgbox_result, and
     * on the positive answer puts every card of both decks back in stack 1 before saving and
     * redrawing. State -1 ends it.
     */
    public static class ResumableSub_LabelSetBack_Click extends BA.ResumableSub {
        public ResumableSub_LabelSetBack_Click(trainerpage parent) {
            this.parent = parent;
        }

        trainerpage parent;
        Object _sf = null;
        int _result = 0;
        _karte _k1 = null;
        _karte _k2 = null;
        BA.IterableList group4;
        int index4;
        int groupLen4;
        BA.IterableList group7;
        int index7;
        int groupLen7;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // The dialog call returns at once. WaitFor registers this sub for the
                        // result, and the loop exits until it is resumed in state 12.
                        _sf = B4XViewWrapper.XUI.Msgbox2Async(ba,
                                BA.ObjectToCharSequence("Möchten Sie alle Vokabeln auf ungelöst setzen?"),
                                BA.ObjectToCharSequence(""), "Ja", "Nein", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                        new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null));
                        Common.WaitFor("msgbox_result", ba, this, _sf);
                        state = 12;
                        return;
                    case 12:
                        state = 1;
                        // The result passed back by the dialog is stored here; any answer other
                        // than "Ja" goes straight to the end.
                        _result = (Integer) result[0];
                        break;
                    case 1:
                        state = 11;
                        // Any response other than the positive one jumps to state 11, which ends
                        // without changes.
                        if (_result == parent._xui.DialogResponse_Positive) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        break;
                    case 4:
                        state = 7;
                        // States 4, 13, 6 and 14 walk _hochkarten by index; states 7, 15, 9 and 16
                        // do the same for _plattkarten.
                        group4 = parent._hochkarten;
                        index4 = 0;
                        groupLen4 = group4.getSize();
                        state = 13;
                        break;
                    case 13:
                        state = 7;
                        if (index4 < groupLen4) {
                            state = 6;
                            _k1 = (_karte) group4.Get(index4);
                        }
                        break;
                    case 6:
                        state = 14;
                        // Every card returns to stack 1, undoing all learning progress in this
                        // direction.
                        _k1.Stapel = "1";
                        break;
                    case 14:
                        state = 13;
                        index4++;
                        break;
                    case 7:
                        state = 10;
                        group7 = parent._plattkarten;
                        index7 = 0;
                        groupLen7 = group7.getSize();
                        state = 15;
                        break;
                    case 15:
                        state = 10;
                        if (index7 < groupLen7) {
                            state = 9;
                            _k2 = (_karte) group7.Get(index7);
                        }
                        break;
                    case 9:
                        state = 16;
                        _k2.Stapel = "1";
                        break;
                    case 16:
                        state = 15;
                        index7++;
                        break;
                    case 10:
                        state = 11;
                        // The indices go back to -1 so the next search starts at the first card.
                        // The decks are saved before _updatecards redraws.
                        parent._indexhoch = -1;
                        parent._indexplatt = -1;
                        parent._savecards();
                        parent._updatecards();
                        break;
                    case 11:
                        state = -1;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Runs when a clip finishes; if a second clip is queued, it plays it after a short pause.
     */
    public void _mediaplayertrainer_complete() throws Exception {
        ResumableSub_MediaPlayerTrainer_Complete rsub = new ResumableSub_MediaPlayerTrainer_Complete(this);
        rsub.resume(ba, null);
    }

    /**
     * Resumable form of the completion handler, so it can sleep 200 ms between clips without
     * blocking.
     */
    public static class ResumableSub_MediaPlayerTrainer_Complete extends BA.ResumableSub {
        public ResumableSub_MediaPlayerTrainer_Complete(trainerpage parent) {
            this.parent = parent;
        }

        trainerpage parent;
        String _si = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        break;
                    case 1:
                        state = 4;
                        // With nothing queued it goes to state 4 and finishes.
                        if (!parent._nextaudio.equals("")) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        Common.Sleep(ba, this, 200);
                        state = 5;
                        return;
                    case 5:
                        state = 4;
                        // The queue is cleared before playing, so when this clip finishes in turn
                        // the handler finds it empty and stops. Without clearing, the same clip
                        // would repeat.
                        _si = parent._nextaudio;
                        parent._nextaudio = "";
                        parent._playaudio(_si);
                        break;
                    case 4:
                        state = -1;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Returns the index of the first card at or after _index that is below stack 3 and within the
     * chosen chapters, wrapping to the start when none follows, or -1 when no card qualifies. An
     * _index of size or more starts at 0. Example: with size 5 and _index 3, cards 3 and 4 learned
     * and card 1 open, the first loop fails and the second returns 1.
     */
    public int _findnextcard(int _index, List _listvar) throws Exception {
        _karte _k = null;
        int _i = _index;
        if (_i >= _listvar.getSize()) {
            _i = 0;
        }
        int _last = _listvar.getSize() - 1;
        for (; _i <= _last; _i++) {
            _k = (_karte) _listvar.Get(_i);
            if (Double.parseDouble(_k.Stapel) < 3 && Double.parseDouble(_k.Kapitel) <= _aktuellkapitel) {
                break;
            }
        }
        if (_i > _last) {
            _i = -1;
        }
        // The second scan covers the whole list, including the part already checked; an empty list
        // yields -1 from both scans.
        if (_i == -1) {
            // nothing found after index: search again from the start
            for (int _j = 0; _j <= _last; _j++) {
                _k = (_karte) _listvar.Get(_j);
                if (Double.parseDouble(_k.Stapel) < 3 && Double.parseDouble(_k.Kapitel) <= _aktuellkapitel) {
                    return _j;
                }
            }
        }
        return _i;
    }

    /**
     * Sorts every word into the bucket of its category, assigning category indices in the order
     * they first appear in _hochkarten. It only appends, so it relies on the buckets being empty
     * and runs once per page creation.
     */
    public String _fillcategorylists() throws Exception {
        BA.IterableList group4 = _hochkarten;
        int groupLen4 = group4.getSize();
        for (int index4 = 0; index4 < groupLen4; index4++) {
            _karte _k = (_karte) group4.Get(index4);
            // A new name is appended and gets the next index, so names A, B, A map to 0, 1, 0.
            int _cat = _kategorien.IndexOf(_k.Kategorie);
            if (_cat == -1) {
                _kategorien.Add(_k.Kategorie);
                _cat = _kategorien.getSize() - 1;
            }
            if (_cat == 0) {
                _hochkat0.Add(_k.Hoch);
            }
            if (_cat == 1) {
                _hochkat1.Add(_k.Hoch);
            }
            if (_cat == 2) {
                _hochkat2.Add(_k.Hoch);
            }
            if (_cat == 3) {
                _hochkat3.Add(_k.Hoch);
            }
            if (_cat == 4) {
                _hochkat4.Add(_k.Hoch);
            }
            if (_cat == 5) {
                _hochkat5.Add(_k.Hoch);
            }
            if (_cat == 6) {
                _hochkat6.Add(_k.Hoch);
            }
            if (_cat == 7) {
                _hochkat7.Add(_k.Hoch);
            }
            if (_cat == 8) {
                _hochkat8.Add(_k.Hoch);
            }
        }
        BA.IterableList group15 = _plattkarten;
        int groupLen15 = group15.getSize();
        for (int index15 = 0; index15 < groupLen15; index15++) {
            _karte _k = (_karte) group15.Get(index15);
            // Both decks hold cards from the same rows, so this pass finds each category already
            // indexed and uses the same numbers.
            int _cat = _kategorien.IndexOf(_k.Kategorie);
            if (_cat == -1) {
                _kategorien.Add(_k.Kategorie);
                _cat = _kategorien.getSize() - 1;
            }
            if (_cat == 0) {
                _plattkat0.Add(_k.Platt);
            }
            if (_cat == 1) {
                _plattkat1.Add(_k.Platt);
            }
            if (_cat == 2) {
                _plattkat2.Add(_k.Platt);
            }
            if (_cat == 3) {
                _plattkat3.Add(_k.Platt);
            }
            if (_cat == 4) {
                _plattkat4.Add(_k.Platt);
            }
            if (_cat == 5) {
                _plattkat5.Add(_k.Platt);
            }
            if (_cat == 6) {
                _plattkat6.Add(_k.Platt);
            }
            if (_cat == 7) {
                _plattkat7.Add(_k.Platt);
            }
            if (_cat == 8) {
                _plattkat8.Add(_k.Platt);
            }
        }
        return "";
    }

    /**
     * Redraws the page for the next card. It reads the chosen chapter and recounts the stacks,
     * then either shows the success view or picks the next card in the current direction and fills
     * the four choices. Finally it writes the last indices to settings and saves them.
     */
    public String _updatecards() throws Exception {
        String[] _answers = new String[0];
        // position (1 to 4) of the correct answer
        int _r = Common.Rnd(1, 5);
        // Hiding these marks the new card as unanswered for _antwort_click.
        _labelrichtig.setVisible(false);
        _labelweiter.setVisible(false);
        _count1 = 0;
        _count2 = 0;
        _count3 = 0;
        // Each checked button stores its chapter and its number as the last topic; if several were
        // checked, the last in this order wins.
        if (_radiokapitel1._getchecked()) {
            _aktuellkapitel = (int) BA.ObjectToNumber(_radiokapitel1._getkapitel());
            b4xpages._mainpage(ba)._settings.Put("cTrainerLastTopic", "1");
        }
        if (_radiokapitel2._getchecked()) {
            _aktuellkapitel = (int) BA.ObjectToNumber(_radiokapitel2._getkapitel());
            b4xpages._mainpage(ba)._settings.Put("cTrainerLastTopic", "2");
        }
        if (_radiokapitel3._getchecked()) {
            _aktuellkapitel = (int) BA.ObjectToNumber(_radiokapitel3._getkapitel());
            b4xpages._mainpage(ba)._settings.Put("cTrainerLastTopic", "3");
        }
        if (_radiokapitel4._getchecked()) {
            _aktuellkapitel = (int) BA.ObjectToNumber(_radiokapitel4._getkapitel());
            b4xpages._mainpage(ba)._settings.Put("cTrainerLastTopic", "4");
        }
        // Cards from both decks are counted, so each row contributes two cards, one per direction.
        BA.IterableList group12 = _hochkarten;
        int groupLen12 = group12.getSize();
        for (int index12 = 0; index12 < groupLen12; index12++) {
            _countstapel((_karte) group12.Get(index12));
        }
        BA.IterableList group13 = _plattkarten;
        int groupLen13 = group13.getSize();
        for (int index13 = 0; index13 < groupLen13; index13++) {
            _countstapel((_karte) group13.Get(index13));
        }
        _labelstapel1.setText(BA.ObjectToCharSequence(_count1));
        _labelstapel2.setText(BA.ObjectToCharSequence(_count2));
        _labelstapel3.setText(BA.ObjectToCharSequence(_count3));
        // Because the counts cover both decks, the success view appears only when neither
        // direction has an open card in the chosen chapters.
        if (_count1 + _count2 == 0) {
            // all cards of the chosen chapters are learned
            _labelfrage.setVisible(false);
            _labelwort.setVisible(false);
            _labelplay.setVisible(false);
            _labelerfolg.setVisible(true);
            Object[] _labels = {_l1.getObject(), _l2.getObject(), _l3.getObject(), _l4.getObject()};
            for (int index26 = 0; index26 < _labels.length; index26++) {
                B4XViewWrapper _l = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                        _labels[index26]);
                _l.setVisible(false);
            }
        } else {
            _resetanswercolors();
            _labelfrage.setVisible(true);
            _labelwort.setVisible(true);
            _labelerfolg.setVisible(false);
            Object[] _labels = {_l1.getObject(), _l2.getObject(), _l3.getObject(), _l4.getObject()};
            for (int index33 = 0; index33 < _labels.length; index33++) {
                B4XViewWrapper _l = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                        _labels[index33]);
                _l.setVisible(true);
            }
            // switch direction when no card is left in the current one
            if (_modus == 0 && _findnextcard(_indexhoch + 1, _hochkarten) == -1) {
                _modus = 1;
            } else if (_modus == 1 && _findnextcard(_indexplatt + 1, _plattkarten) == -1) {
                _modus = 0;
            }
            _karte _k;
            if (_modus == 0) {
                // Searches from one past the last shown card; with the start index -1 the first
                // search begins at 0.
                _indexhoch = _findnextcard(_indexhoch + 1, _hochkarten);
                _k = (_karte) _hochkarten.Get(_indexhoch);
                _answers = _randomanswers(_k);
                // The play button is hidden in Mode 0 but still tagged, because _antwort_click
                // reads the asked card from this tag.
                _labelplay.setVisible(false);
                _labelplay.setTag(_k);
                _labelwort.setText(BA.ObjectToCharSequence(_k.Hoch));
                // Each of positions 1 to 4 gets one label; the label equal to _r shows the correct
                // word, and the rest show distractors.
                _setanswerlabel((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _l1.getObject()), _k, 1, _r, _answers);
                _setanswerlabel((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _l2.getObject()), _k, 2, _r, _answers);
                _setanswerlabel((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _l3.getObject()), _k, 3, _r, _answers);
                _setanswerlabel((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _l4.getObject()), _k, 4, _r, _answers);
            } else {
                _indexplatt = _findnextcard(_indexplatt + 1, _plattkarten);
                _k = (_karte) _plattkarten.Get(_indexplatt);
                _answers = _randomanswers(_k);
                // In Mode 1 the play button is offered only when the card has a first audio clip.
                _labelplay.setVisible(_k.Audio1.length() > 0);
                _labelplay.setTag(_k);
                _labelwort.setText(BA.ObjectToCharSequence(_k.Platt));
                _setanswerlabel((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _l1.getObject()), _k, 1, _r, _answers);
                _setanswerlabel((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _l2.getObject()), _k, 2, _r, _answers);
                _setanswerlabel((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _l3.getObject()), _k, 3, _r, _answers);
                _setanswerlabel((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _l4.getObject()), _k, 4, _r, _answers);
            }
            _updatestapelpanels(_k);
        }
        b4xpages._mainpage(ba)._settings.Put("cTrainerLastHoch", BA.NumberToString(_indexhoch));
        b4xpages._mainpage(ba)._settings.Put("cTrainerLastPlatt", BA.NumberToString(_indexplatt));
        b4xpages._mainpage(ba)._savesettings();
        return "";
    }

    /**
     * Sets all four choice labels back to white before a new card or a first answer.
     */
    public String _resetanswercolors() throws Exception {
        Object[] _labels = {_l1.getObject(), _l2.getObject(), _l3.getObject(), _l4.getObject()};
        for (int index2 = 0; index2 < _labels.length; index2++) {
            ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _labels[index2])).setColor(Common.Colors.White);
        }
        return "";
    }

    /**
     * Fills one choice label. At position _r it shows the correct word for the card's Mode and
     * carries the card as tag; elsewhere it shows _ans[_position - 1] and carries the blank card.
     * Example: _r = 3 uses _ans[0], _ans[1] and _ans[3] for labels 1, 2 and 4, so one of the four
     * drawn distractors is not shown.
     */
    public String _setanswerlabel(LabelWrapper _l, _karte _k, int _position, int _r, String[] _ans) throws Exception {
        if (_position == _r) {
            if (_k.Mode.equals("0")) {
                _l.setText(BA.ObjectToCharSequence(_k.Platt));
            } else {
                _l.setText(BA.ObjectToCharSequence(_k.Hoch));
            }
            _l.setTag(_k);
        } else {
            _l.setText(BA.ObjectToCharSequence(_ans[_position - 1]));
            _l.setTag(_blankkarte);
        }
        return "";
    }

    /**
     * Draws four distractors at random from the bucket matching the card's category: Platt words
     * for Mode "0", Hoch words for Mode "1". It works on a deep copy so the removals below leave
     * the shared bucket intact.
     */
    public String[] _randomanswers(_karte _k) throws Exception {
        List _l = new List();
        int _cat = _kategorien.IndexOf(_k.Kategorie);
        String[] _answers = new String[]{"", "", "", ""};
        _l.Initialize();
        String _richtig;
        if (_k.Mode.equals("0")) {
            // the Platt word is asked for
            if (_cat == 0) {
                _l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) tools._deepcopy(ba, _plattkat0.getObject()));
            }
            if (_cat == 1) {
                _l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) tools._deepcopy(ba, _plattkat1.getObject()));
            }
            if (_cat == 2) {
                _l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) tools._deepcopy(ba, _plattkat2.getObject()));
            }
            if (_cat == 3) {
                _l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) tools._deepcopy(ba, _plattkat3.getObject()));
            }
            if (_cat == 4) {
                _l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) tools._deepcopy(ba, _plattkat4.getObject()));
            }
            if (_cat == 5) {
                _l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) tools._deepcopy(ba, _plattkat5.getObject()));
            }
            if (_cat == 6) {
                _l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) tools._deepcopy(ba, _plattkat6.getObject()));
            }
            if (_cat == 7) {
                _l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) tools._deepcopy(ba, _plattkat7.getObject()));
            }
            if (_cat == 8) {
                _l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) tools._deepcopy(ba, _plattkat8.getObject()));
            }
            _richtig = _k.Platt;
        } else {
            if (_cat == 0) {
                _l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) tools._deepcopy(ba, _hochkat0.getObject()));
            }
            if (_cat == 1) {
                _l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) tools._deepcopy(ba, _hochkat1.getObject()));
            }
            if (_cat == 2) {
                _l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) tools._deepcopy(ba, _hochkat2.getObject()));
            }
            if (_cat == 3) {
                _l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) tools._deepcopy(ba, _hochkat3.getObject()));
            }
            if (_cat == 4) {
                _l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) tools._deepcopy(ba, _hochkat4.getObject()));
            }
            if (_cat == 5) {
                _l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) tools._deepcopy(ba, _hochkat5.getObject()));
            }
            if (_cat == 6) {
                _l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) tools._deepcopy(ba, _hochkat6.getObject()));
            }
            if (_cat == 7) {
                _l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) tools._deepcopy(ba, _hochkat7.getObject()));
            }
            if (_cat == 8) {
                _l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) tools._deepcopy(ba, _hochkat8.getObject()));
            }
            _richtig = _k.Hoch;
        }
        // the correct word must not appear among the wrong answers
        if (_l.IndexOf(_richtig) > -1) {
            _l.RemoveAt(_l.IndexOf(_richtig));
        }
        // Each draw removes the chosen entry, so the four answers come from different entries. The
        // bucket needs at least four words besides the correct one for every draw to find an
        // entry.
        int _i = Common.Rnd(0, _l.getSize());
        _answers[0] = BA.ObjectToString(_l.Get(_i));
        _l.RemoveAt(_i);
        _i = Common.Rnd(0, _l.getSize());
        _answers[1] = BA.ObjectToString(_l.Get(_i));
        _l.RemoveAt(_i);
        _i = Common.Rnd(0, _l.getSize());
        _answers[2] = BA.ObjectToString(_l.Get(_i));
        _l.RemoveAt(_i);
        _i = Common.Rnd(0, _l.getSize());
        _answers[3] = BA.ObjectToString(_l.Get(_i));
        _l.RemoveAt(_i);
        return _answers;
    }

    /**
     * Appends ".mp3" unless the name already contains it in any letter case: "ton12" becomes
     * "ton12.mp3", while "ton12.MP3" is kept. A clip missing from the assets is skipped without
     * playing.
     */
    public String _playaudio(String _audio) throws Exception {
        if (!_audio.toUpperCase().contains(".MP3")) {
            _audio = _audio + ".mp3";
        }
        if (File.Exists(File.getDirAssets(), _audio)) {
            _mediaplayer.Load(File.getDirAssets(), _audio);
            _mediaplayer.Play();
        }
        return "";
    }

    /**
     * The card's audio fields hold names without the "ton" prefix, which is added here. The second
     * clip is queued first and is played by the completion handler once the first clip ends.
     */
    public String _playcardaudio(_karte _k) throws Exception {
        // the second audio is played when the first one completes
        if (_k.Audio2.length() > 0) {
            _nextaudio = "ton" + _k.Audio2.trim();
        }
        _playaudio("ton" + _k.Audio1.trim());
        return "";
    }

    /**
     * Any chapter change triggers _updatecards, which recounts, stores the choice and moves on to
     * the next card.
     */
    public String _radiokapitel_checked() throws Exception {
        _updatecards();
        return "";
    }

    /**
     * Alternates the direction for each new card; _updatecards may switch it back if the new
     * direction has nothing left.
     */
    public String _labelweiter_click() throws Exception {
        if (_modus == 0) {
            _modus = 1;
        } else {
            _modus = 0;
        }
        _updatecards();
        return "";
    }

    /**
     * Builds a card from the row _resultset currently points at, so it must be called between
     * NextRow and Close. Prefix and word are joined with a space and trimmed, so an empty prefix
     * and the word "X" give just "X". Every new card starts in stack 1.
     */
    public _karte _createkarte(String _mode, int _position) throws Exception {
        _karte _k = new _karte();
        _k.Mode = _mode;
        _k.ID = _resultset.GetString("ID");
        _k.Lektion = _resultset.GetString("LEKTION");
        _k.Kapitel = _resultset.GetString("KAPITEL");
        _k.Hoch = _resultset.GetString("PRAEFIXHOCH").trim() + " " + _resultset.GetString("HOCH").trim();
        _k.Platt = _resultset.GetString("PRAEFIXPLATT").trim() + " " + _resultset.GetString("PLATT").trim();
        _k.Hoch = _k.Hoch.trim();
        _k.Platt = _k.Platt.trim();
        _k.Kategorie = _resultset.GetString("KATEGORIE");
        _k.Audio1 = _resultset.GetString("AUDIO1");
        _k.Audio2 = _resultset.GetString("AUDIO2");
        _k.Position = BA.NumberToString(_position);
        _k.Stapel = "1";
        return _k;
    }

    /**
     * Writes both decks in full to the default folder under the file names from _appsetup1; it is
     * called after each stack change.
     */
    public String _savecards() throws Exception {
        File.WriteBytes(B4XViewWrapper.XUI.getDefaultFolder(), b4xpages._mainpage(ba)._appsetup1.cTrainerHoch,
                _serializator.ConvertObjectToBytes(_hochkarten.getObject()));
        File.WriteBytes(B4XViewWrapper.XUI.getDefaultFolder(), b4xpages._mainpage(ba)._appsetup1.cTrainerPlatt,
                _serializator.ConvertObjectToBytes(_plattkarten.getObject()));
        return "";
    }

    /**
     * Only B4XPAGE_CREATED is dispatched directly here, and other names return SubNotFound. The
     * sender is stored first so that Sender calls made during the sub can see it.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.fastSubCompare(sub, "B4XPAGE_CREATED") ? _b4xpage_created((B4XViewWrapper) args[0])
                : BA.SubDelegator.SubNotFound;
    }

    /**
     * Wraps the resumable close handler so the caller can wait for its result.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * On its first resume it navigates to the Topics page through _labelback_click and completes
     * with true.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        public ResumableSub_B4XPage_CloseRequest(trainerpage parent) {
            this.parent = parent;
        }

        trainerpage parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = -1;
                        parent._labelback_click();
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Entry point after construction; it sets up the BA and fields and returns this instance.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    /**
     * One flashcard for one direction. Every field is text: Stapel holds "1" to "3", Mode holds
     * "0" or "1", and Position holds the shuffled order number. The decks are saved as lists of
     * these objects.
     */
    public static class _karte {
        public String Audio1;
        public String Audio2;
        public String Hoch;
        public String ID;
        public boolean IsInitialized;
        public String Kapitel;
        public String Kategorie;
        public String Lektion;
        public String Mode;
        public String Platt;
        public String Position;
        public String Stapel;

        /**
         * Sets every text field to empty and marks the card initialized. _createkarte does not
         * call it and assigns the fields directly.
         */
        public void Initialize() {
            IsInitialized = true;
            ID = "";
            Lektion = "";
            Kapitel = "";
            Hoch = "";
            Platt = "";
            Kategorie = "";
            Audio1 = "";
            Audio2 = "";
            Position = "";
            Stapel = "";
            Mode = "";
        }

        /**
         * Produces a text form of the fields through BA.TypeToString.
         */
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
}
