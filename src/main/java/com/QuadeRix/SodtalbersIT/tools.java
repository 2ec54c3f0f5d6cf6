/*
 * Static helpers for text markup, string slicing and parsing, image and sound file names, and
 * settings kept on the main page. _process_globals creates the shared media player, XUI object and
 * runtime permissions. It must run before _playmp3 or _getshareddirectory, which use them without
 * creating them. _getstring and _savelasttopic reach the main page through the _b4xpages field of
 * the single mostCurrent instance. Several helpers build on _replacefirst: _replacealternating
 * loops over it, and _parsepositionlabels combines it with _splitgetpart.
 */
package com.QuadeRix.SodtalbersIT;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;

import b4a.example.dateutils;

public class tools {
	private static tools mostCurrent = new tools();
	public static MediaPlayerWrapper _mediaplayer = null;
	public static B4XViewWrapper.XUI _xui = null;
	public static RuntimePermissions _rp = null;
	public Common __c = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public starter _starter = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;
    
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
/**
 * The steps run in order. [n] and [e] are wrapped in PLAIN first. Then pairs of * become [b]..[/b]
 * and pairs of _ become [u]..[/u]. Finally each backslash, together with any single space on
 * either side, becomes CRLF. Example: "a *b* \ c" becomes "a [b]b[/b]" + CRLF + "c".
 */
public static String  _convertmarkup(BA _ba,String _text) throws Exception{
_text = _text.replace("[n]","[PLAIN][n][/PLAIN]");
_text = _text.replace("[e]","[PLAIN][e][/PLAIN]");
_text = _replacealternating(_ba,_text,"*","[b]","[/b]");
_text = _replacealternating(_ba,_text,"_","[u]","[/u]");
// The longest pattern goes first, so a space on each side is removed along with the backslash. If
// the bare "\\" rule ran first, the spaces would stay in the text.
_text = _text.replace(" \\ ",anywheresoftware.b4a.keywords.Common.CRLF);
_text = _text.replace("\\ ",anywheresoftware.b4a.keywords.Common.CRLF);
_text = _text.replace(" \\",anywheresoftware.b4a.keywords.Common.CRLF);
_text = _text.replace("\\",anywheresoftware.b4a.keywords.Common.CRLF);
return _text;
}
/**
 * Converts to bytes and back, so the result is a separate copy, built only from types the
 * serializator can write.
 */
public static Object  _deepcopy(BA _ba,Object _o) throws Exception{
anywheresoftware.b4a.randomaccessfile.B4XSerializator _serializator = null;
_serializator = new anywheresoftware.b4a.randomaccessfile.B4XSerializator();
return _serializator.ConvertBytesToObject(_serializator.ConvertObjectToBytes(_o));
}
public static String  _getstring(BA _ba,String _string_id) throws Exception{
return mostCurrent._b4xpages._mainpage(_ba)._resultset.GetString(_string_id);
}
/**
 * Example: "Öl" is lowercased to "öl", becomes "oel", and gets ".jpg" appended. The extension
 * check finds the text anywhere in the name, not only at the end.
 */
public static String  _toimagefilename(BA _ba,String _filename) throws Exception{
String _s = _filename.toLowerCase();
_s = _s.replace("ü","ue");
_s = _s.replace("ö","oe");
if (_s.contains(".jpg")==anywheresoftware.b4a.keywords.Common.False && _s.contains(".png")==anywheresoftware.b4a.keywords.Common.False && _s.contains(".bmp")==anywheresoftware.b4a.keywords.Common.False) { 
_s = _s+".jpg";
 };
return _s;
}
public static String  _getshareddirectory(BA _ba) throws Exception{
return _rp.GetSafeDirDefaultExternal("shared");
}
public static boolean  _iseven(BA _ba,int _n) throws Exception{
if (_n%2==0) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
public static String  _playmp3(BA _ba,String _sfile) throws Exception{
// ".mp3" is added unless ".MP3" appears in any case. If the asset is missing, nothing plays and no
// error is raised. The player is initialized once, using processBA when there is one.
if (Common.Not(_sfile.toUpperCase().contains(".MP3"))) { 
_sfile = _sfile+".mp3";
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_sfile)) { 
if (Common.Not(_mediaplayer.IsInitialized())) { 
_mediaplayer.Initialize2(_ba.processBA == null ? _ba : _ba.processBA,"MediaPlayer1");
 };
_mediaplayer.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_sfile);
_mediaplayer.Play();
 };
return "";
}
public static String  _process_globals() throws Exception{
_mediaplayer = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
/**
 * A literal match, not a regex, and only the first hit is replaced. Example: ("a b c", " ", ":")
 * gives "a:b c".
 */
public static String  _replacefirst(BA _ba,String _s,String _old,String _new) throws Exception{
int _i = _s.indexOf(_old);
if (_i>-1) { 
return _s.substring(0,_i)+_new+_s.substring(_i+_old.length());
 }else {
return _s;
 }
}
// Replaces each occurrence of old in turn with new1 and new2, starting with new1.
public static String  _replacealternating(BA _ba,String _s,String _old,String _new1,String _new2) throws Exception{
boolean _opening = anywheresoftware.b4a.keywords.Common.True;
// Each pass removes one occurrence. new1 and new2 must not contain old, and old must not be empty,
// or the loop never ends. Example: "*a* *b" gives "[b]a[/b] [b]b".
while (_s.contains(_old)) {
if (_opening) { 
_s = _replacefirst(_ba,_s,_old,_new1);
_opening = anywheresoftware.b4a.keywords.Common.False;
 }else {
_s = _replacefirst(_ba,_s,_old,_new2);
_opening = anywheresoftware.b4a.keywords.Common.True;
 };
 }
;
return _s;
}
public static String  _savelasttopic(BA _ba) throws Exception{
// The topic index is stored as a string under cLastTopic, and _savesettings is then called to
// write the settings out.
String _topic = BA.NumberToString(mostCurrent._b4xpages._mainpage(_ba)._topicindex);
mostCurrent._b4xpages._mainpage(_ba)._settings.Put("cLastTopic",_topic);
mostCurrent._b4xpages._mainpage(_ba)._savesettings();
return "";
}
public static String  _splitgetpart(BA _ba,String _input,String _regex_value,int _part) throws Exception{
// The pattern is a regular expression. A part index past the last piece throws.
return anywheresoftware.b4a.keywords.Common.Regex.Split(_regex_value,_input)[_part];
}
public static anywheresoftware.b4a.objects.collections.Map  _parsepositionlabels(BA _ba,String _input) throws Exception{
anywheresoftware.b4a.objects.collections.Map _ret = null;
String _s = "";
_ret = new anywheresoftware.b4a.objects.collections.Map();
_ret.Initialize();
// Example: "12.B: text" gives PosLabelName3 "12", PosLabelName "B" and PosLabelName2 "text". With
// neither separator, "B text" first becomes "B:text", so PosLabelName3 falls back to "W". "1.B"
// gives PosLabelName2 "".
if (Common.Not(_input.contains(":")) && Common.Not(_input.contains("."))) { 
_input = _replacefirst(_ba,_input," ",":");
 };
if (_input.contains(".")) { 
_s = _replacefirst(_ba,_splitgetpart(_ba,_input,":",0),".",":");
_ret.Put("PosLabelName",_splitgetpart(_ba,_s,":",1).trim());
_ret.Put("PosLabelName3",_splitgetpart(_ba,_s,":",0).trim());
 }else {
_ret.Put("PosLabelName",_splitgetpart(_ba,_input,":",0).trim());
_ret.Put("PosLabelName3","W");
 };
if (_input.contains(":")) { 
_ret.Put("PosLabelName2",_splitgetpart(_ba,_input,":",1).trim());
 }else {
_ret.Put("PosLabelName2","");
 };
return _ret;
}
public static String  _substringbetween(BA _ba,String _input,String _start,String _end) throws Exception{
int _i = 0;
int _j = 0;
String _returnvalue = "";
_i = _input.indexOf(_start);
_j = _input.indexOf(_end);
// Starts one character after the first match of start, so start is taken to be one character long.
// Example: "(ab)" with "(" and ")" gives "ab". If either is missing, the result is "".
if (_i>-1 && _j>-1) { 
_returnvalue = _input.substring(_i+1,_j);
 };
return _returnvalue;
}
/**
 * Example: "abab" with "ab" removes 4 characters, and 4 / 2 gives 2. Lowercasing both strings
 * first makes the count ignore case.
 */
public static int  _countoccurrences(BA _ba,String _s,String _substring,boolean _caseinsensitive) throws Exception{
if (_caseinsensitive) { 
_s = _s.toLowerCase();
_substring = _substring.toLowerCase();
 };
// Removed length divided by the length of one occurrence.
return (int) ((double) (_s.length() - _s.replace(_substring, "").length()) / _substring.length());
}
public static String  _stripspecialcharacters(BA _ba,String _text) throws Exception{
_text = _text.replace(".","");
_text = _text.replace("!","");
_text = _text.replace(",","");
_text = _text.replace(anywheresoftware.b4a.keywords.Common.CRLF,"");
return _text;
}
}
