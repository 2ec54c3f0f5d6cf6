/*
 * Shows one of several fixed German information pages in a B4XPages screen, choosing the title and
 * the BBCode body from the topic id that the main page holds. Creating the page loads a layout and
 * sets fonts, the logo and the toast. Each time the page appears, the text for the current topic
 * is picked and handed to the BBCode view, and when the page disappears the title and body are
 * emptied again. Tapping a link copies it to the clipboard and shows a toast, while a close
 * request or a back tap switches to the main page.
 */
package com.QuadeRix.SodtalbersIT;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;
import b4a.util.BClipboard;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The page framework drives instances through the _b4xpage_* subs, and callSub gives a direct
 * dispatch path for the created event.
 */
public class infopage extends B4AClass.ImplB4AClass  implements BA.SubDelegator{
	/**
	 * Static and so shared by all instances: the first initialization fills this
	 * sub-name-to-method table, and later instances pass it to their BA without scanning the class
	 * again.
	 */
	private static HashMap<String, Method> htSubs;
public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public bctextengine _textengine = null;
public bctoast _toast = null;
/**
 * Holds the body for the current topic between the switch and rendering; the BBCode view
 * interprets the tags embedded in it, such as [b] and [url].
 */
public String _pagetext = "";
public bbcodeview _bbcodeviewtext = null;
public b4ximageview _imageviewlogo = null;
public B4XViewWrapper _labelapptitle = null;
public B4XViewWrapper _labeltitel = null;
public dateutils _dateutils = null;
public main _main = null;
public tools _tools = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
    /**
     * Must run before any page event, because every view and helper field is null until the class
     * globals below have been created.
     */
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first initialize builds the BA context, but the globals block below runs on
        // every call, so calling _initialize again replaces all view fields.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.QuadeRix.SodtalbersIT.infopage");
            if (htSubs == null) {
                // Filled by reflection over this class only when no earlier instance has stored
                // the table.
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked through reflection, otherwise the same sub is
        // raised as the class_globals event; both paths end in _class_globals.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", infopage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
/**
 * Runs on every appearance, so the shown topic always follows the id current at that moment, not
 * the one seen the first time.
 */
public String _b4xpage_appear() throws Exception{
// Cleared first so that an unmatched topic id shows an empty body instead of the previous topic's
// text.
_pagetext = "";
// Title and text depend on the info label tapped on the main page
switch (BA.switchObjectToInt(b4xpages._mainpage(ba)._infotopicid, 1, 2, 3, 4, 5, 7)) {
// switchObjectToInt returns the position of the id among 1, 2, 3, 4, 5, 7, so case labels are
// positions, not ids: id 7 lands in case 5, while id 6 or 0 matches nothing and goes to default.
case 0: {
_labeltitel.setText(BA.ObjectToCharSequence("\u00dcber die Plattlern-App"));
// Bullet items carry hard line breaks and leading spaces, so their wrapping is fixed in the text
// itself rather than left to the view.
_pagetext = "Die Sprachlern-App erm\u00f6glicht ein systematisches Erlernen des ostfriesischen Plattdeutsch anhand verschiedener Themenbereiche und Schwierigkeitsgrade. \u00dcbungen zum H\u00f6rverstehen und zur Aussprache, zur Grammatik und Rechtschreibung vermitteln spielerisch die Lerninhalte, wie wichtige Vokabeln und f\u00fcr den Alltag relevante kurze S\u00e4tze. In abwechslungsreichen Lektionen kommen dabei sechs verschiedene Aufgabenvarianten, Audiodateien eines Muttersprachlers (Rheiderl\u00e4nder Platt) sowie f\u00fcr die Lern-App angefertigte Grafiken zum Einsatz.\nDas Angebot richtet sich an alle Plattdeutschinteressierten ab 13 Jahren.\n\n[b]In der Sprachlern-App sind enthalten:[/b]\n\n  \u2022  40 aufeinander aufbauende\n     Themenkapitel mit jeweils 28\n     Aufgaben (insgesamt 1.120)\n  \u2022  10 Wiederholungskapitel mit\n     je 20 Aufgaben (insgesamt 200)\n  \u2022  1.716 verschiedene Tondateien\n  \u2022  120 Grafiken\n\nEinige Kapitel der Sprachlern-App wurden in Anlehnung an das Sprachlehrbuch \u201eNu man to\u201c verfasst (\u201eNu man to! En Spraaklehrbook in 12 Lessen\u201c, Hanna Lehmann u. Clara Vogt, herausgegeben von der Musterregion Nord, 6. unver\u00e4nderte Auflage, Musterstadt 2018).\n\n[b]An der Sprachlern-App haben mitgewirkt:[/b]\n\n  \u2022  Entwicklung, Bearbeitung und\n     Texte: Dipl. P\u00e4d. Erika Mustermann \n  \u2022  Entwicklung und Betreuung der Software:\n     Max Beispiel, Beispiel Software\n  \u2022  Grafiken: Paul Zeichner, Grafikstudio\n  \u2022  Einsprechen und Bearbeitung der\n     Tonbeispiele: Jan Sprecher M.A.\n  \u2022  Redaktion: Anna Schreiber, Greta\n     Lektor M.A. und Lena Korrektor\n";
 break; }
case 1: {
_labeltitel.setText(BA.ObjectToCharSequence("Benutzerhinweise"));
_pagetext = "Die Plattlern-App QuadeRix (Platt in Ostfriesland) ist leicht zu handhaben und prinzipiell selbsterkl\u00e4rend. Falls es doch zu Problemen kommen sollte, werden zum besseren Verst\u00e4ndnis der App das Kapitelverzeichnis und die verschiedenen Methoden im Folgenden kurz erl\u00e4utert.\n\n[b]1) Kapitelverzeichnis[/b]\nIn das Kapitelverzeichnis gelangt man \u00fcber den \u201eLos geht\u2019s!\u201c- Button auf der Startseite. Dort sind die 40 Kapitel der Lern-App aufgelistet. \nIn den einzelnen Kapitelzeilen befindet sich ganz links in einem kleinen Kreis die Kapitelnummer, rechts daneben das Oberthema des Kapitels sowie die Angabe, das wievielte Mal es auftritt, und darunter das Unterthema. \nWeiter rechts befinden sich zwei Zahlen, die durch einen Schr\u00e4gstrich getrennt sind. Die Zahlen geben den Stand der Bearbeitung in diesem Kapitel wieder. So bedeutet z. B. 15/28, dass in diesem Kapitel bereits 15 von 28 Aufgaben bearbeitet wurden. \nDaneben findet sich das Symbol eines umlaufenden Pfeils mit einem Punkt in der Mitte. Beim Antippen des Symbols erscheint die Frage: \u201eM\u00f6chten Sie das Kapitel auf ungel\u00f6st setzen?\u201c. Wird auf \u201eJa\u201c getippt, wird der Aufgabenstand auf 0/28 gesetzt, und es kann mit dem Kapitel von vorne begonnen werden. \nAm rechten Rand befindet sich der Button \u201eVokabeln\u201c. Nach dem Antippen werden die Vokabeln des Kapitels mit ihren jeweiligen \u00dcbersetzungen aufgelistet. Im unteren Bereich finden sich jeweils die Konjugationen der im Kapitel vorkommenden neuen Verben. Mit dem Pfeil ganz oben links (neben QuadeRix) geht es zur\u00fcck ins Kapitelverzeichnis.\nOben rechts im gr\u00fcnen Feld findet sich der Button \u201eFiguren\u201c. Wird dieser Button angew\u00e4hlt, erscheinen die Figuren, die in der App eine ma\u00dfgebliche Rolle spielen, und ihre Beziehungen zueinander. \nIm Kapitelverzeichnis unten findet sich im gr\u00fcnen Feld die Anzahl der insgesamt gel\u00f6sten Aufgaben. Links daneben steht dasselbe Kreis-Symbol wie bei den einzelnen Kapiteln. Hier erscheint die Frage, ob alle Aufgaben auf ungel\u00f6st gesetzt werden sollen. Wird die Frage bejaht, dann werden alle Kapitel auf Null gesetzt. \n\n[b]2) Aufgabenseiten[/b]\nIm gr\u00fcnen Feld oberhalb des Aufgabenbereiches finden sich (von links nach rechts) die Kapitelnummer, das Oberthema sowie das Unterthema des Kapitels und die Zahlen, die den Stand der Bearbeitung wiedergeben (s.o.). Jeweils ab der 2. Aufgabe erscheint rechts in diesem Feld ein Pfeil nach links, der - wenn er angetippt wird -zur vorherigen Aufgabe zur\u00fcckf\u00fchrt. Von dort kann man mit dem Pfeil nach rechts wieder zur Aufgabe in Bearbeitung zur\u00fcckgelangen. Generell ist ein Vor- und Zur\u00fcckgehen nur in bereits bearbeitete Aufgaben m\u00f6glich. \nOberhalb des gr\u00fcnen Feldes befindet sich am linken Rand ein Pfeil nach links, der auf das Kapitelverzeichnis bzw. die Startseite zur\u00fcckf\u00fchrt.\n\n[b]3) Die verschiedenen Methoden[/b]\n[b]a) Wort bzw. Bild w\u00e4hlen[/b]\nHier wird nach einem richtigen Wort oder Bild gefragt. Wird ein falsches Wort bzw. Bild ausgew\u00e4hlt, dann ert\u00f6nt \u201eDat is verkehrt\u201c, und es kann ein anderes Wort angetippt werden. Wird die L\u00f6sung ausgew\u00e4hlt, ert\u00f6nt das richtige plattdeutsche Wort. Der Lautsprecher, der nach dem L\u00f6sen der Aufgabe unten erscheint, gibt noch einmal den vollst\u00e4ndigen plattdeutschen Satz wieder. Danach kann auf \u201eWiedermaken\u201c getippt werden, um zur n\u00e4chsten Aufgabe zu gelangen. \n[b]b) Nachsprechen[/b]\nErscheint der Satz \u201eTippe auf den Lautsprecher und sprich nach!\u201c, wird der Nutzer / die Nutzerin aufgefordert, auf das Lautsprecher-Symbol zu tippen und das Wort nachzusprechen. Es findet dabei keine Bewertung der Aussprache statt. Mit dem Tippen auf den \u201eWiedermaken\u201c-Button geht es zur n\u00e4chsten Frage weiter.\n[b]c) Satz bilden[/b]\nBei der Methode \u201eSatz bilden\u201c wird nach der \u00dcbersetzung des jeweils oben stehenden Satzes gefragt. Dabei m\u00fcssen die mittig stehenden Wortfelder in der richtigen Reihenfolge angew\u00e4hlt werden. Diese werden dann in der L\u00f6sungsreihe angezeigt. Um zu kontrollieren, ob die Antwort richtig ist, wird auf den \u201eNakieken\u201c-Button getippt. Ist die Antwort richtig, erscheint unten links ein \u201eRichtig!\u201c. Au\u00dferdem erscheint ein Lautsprecher im unteren Bereich, der nach dem Antippen die richtige plattdeutsche Antwort wiedergibt. Um zur n\u00e4chsten Aufgabe zu gelangen, wird auf \u201eWiedermaken\u201c getippt. \nIst die L\u00f6sung falsch, erscheint, nach dem Tippen auf \u201eNakieken\u201c, unten ein \u201eVerkehrt!\u201c, und es kann ein erneuter Versuch durchgef\u00fchrt werden. Waren bereits einige Wortfelder richtig in die L\u00f6sungsreihe hineingew\u00e4hlt, bleiben diese f\u00fcr den n\u00e4chsten Versuch stehen. Ein weiteres Hilfsmittel bei der Eingabe ist der Button \u201eZur\u00fccksetzen\u201c. Damit kann das jeweils letzte Wort aus der L\u00f6sungsreihe entfernt werden.\nNach drei Fehlversuchen erscheint ein Wortfeld mit der Frage \u201eAufgabe l\u00f6sen?\u201c. Es bietet die M\u00f6glichkeit, die L\u00f6sung direkt einsetzen zu lassen. \nNach Eingabe der richtigen L\u00f6sung erscheint unten auf der Seite die \u00dcbersetzung des Satzes. \n[b]d) Wortpaare bilden[/b]\nErscheint der Satz \u201eW\u00e4hlen Sie die richtigen Wortpaare!\u201c, geht es in der Regel um die Zuordnung von plattdeutschen Vokabeln und ihrer hochdeutschen \u00dcbersetzung. Wird ein Paar nacheinander angetippt (z.B. Moder und Mutter), wird das jeweilige plattdeutsche Wort als Audio wiedergegeben und die beiden Wortfelder erscheinen in derselben Farbe. Das n\u00e4chste ausgew\u00e4hlte Paar erscheint in einer anderen Farbe usw. Vorsicht: Werden zwei nicht zueinander geh\u00f6rende W\u00f6rter nacheinander angetippt, bekommen sie auch dieselbe Farbe. Durch das Antippen des \u201eNakieken\u201c-Buttons wird die Richtigkeit der L\u00f6sung \u00fcberpr\u00fcft. Erscheint unten links \u201eRichtig!\u201c, geht es mit \u201eWiedermaken\u201c zur n\u00e4chsten Aufgabe. Ist die Aufgabe falsch gel\u00f6st, dann steht unten links ein \u201eVerkehrt!\u201c und ein neuer Versuch kann erfolgen. Dabei bleiben die bereits richtig gel\u00f6sten Paare stehen, so dass nur noch die fehlenden Paare zugeordnet werden m\u00fcssen. Ein weiteres Hilfsmittel bei der Eingabe ist der Button \u201eZur\u00fccksetzen\u201c. Damit kann die Aufgabe wieder auf ungel\u00f6st gesetzt werden.\n[b]e) Satz w\u00e4hlen[/b]\nBei der Methode \u201eSatz w\u00e4hlen\u201c soll die richtige \u00dcbersetzung oder Antwort ausgew\u00e4hlt werden. Die Aussprache des plattdeutschen Satzes kann \u00fcber den Lautsprecher abgerufen werden. Wird der richtige Satz ausgew\u00e4hlt, ert\u00f6nt ein \u201eRichtig\u201c und mit dem \u201eWiedermaken\u201c-Button geht es weiter zur n\u00e4chsten Aufgabe. Wird der falsche Satz angetippt, ert\u00f6nt ein \u201eDat is verkehrt\u201c, und es kann erneut versucht werden.\n[b]f) Texteingabe[/b]\nErscheint der Satz \u201eTippe auf den Lautsprecher und schreibe, was du h\u00f6rst!\u201c, muss zun\u00e4chst auf den Lautsprecher getippt und die Audiodatei abgeh\u00f6rt werden. Danach wird auf die L\u00f6sungsreihe getippt und das Wort dort eingegeben. Hierbei spielt Gro\u00df- oder Kleinschreibung keine Rolle. Zum Abschluss wird die Eingabe mit dem H\u00e4kchen rechts neben der L\u00f6sungsreihe best\u00e4tigt und dann zur \u00dcberpr\u00fcfung auf den \u201eNakieken\u201c-Button getippt. Ist die L\u00f6sung richtig, erscheint unten links \u201eRichtig!\u201c und unten mittig die entsprechende \u00dcbersetzung. Mit dem Antippen des \u201eWiedermaken\u201c-Buttons geht es weiter zur n\u00e4chsten Aufgabe. \nIst die L\u00f6sung \u201eVerkehrt\u201c, kann sie mit dem x neben der L\u00f6sungsreihe entfernt und ein erneuter Versuch gestartet werden. Nach drei Fehlversuchen erscheint die Frage \u201eAufgabe l\u00f6sen?\u201c. Wird diese Frage mit \u201eJa\u201c beantwortet, erscheint unten mittig die entsprechende L\u00f6sung, die aber noch korrekt in die L\u00f6sungsreihe eingegeben werden muss. Wird sie mit \u201eNein\u201c beantwortet, kann ein erneuter Versuch gestartet werden. Ist die L\u00f6sung korrekt eingegeben, kann mit dem Tippen auf den \u201eWiedermaken\u201c-Button zur n\u00e4chsten Frage weitergegangen werden. \n";
 break; }
case 2: {
_labeltitel.setText(BA.ObjectToCharSequence("\u00dcber das ostfriesische Platt"));
_pagetext = "In Ostfriesland werden mehrere Variet\u00e4ten des Niederdeutschen gesprochen, die unter dem Begriff \u201eostfriesisches Platt\" zusammengefasst werden.\nDabei ist der Begriff leicht irref\u00fchrend, da er auf die friesische Sprache verweist.\nDiese wurde jedoch mit dem wachsenden Einfluss der Hanse in Ostfriesland ab dem 15. Jahrhundert verdr\u00e4ngt, da deren Mitglieder das Mittelniederdeutsche als Handelssprache in Wort und Schrift nutzten. Sprachliche Reste im ostfriesischen Platt zeugen allerdings bis heute von der ostfriesischen Sprache.\nDas Niederdeutsche selbst l\u00e4sst sich \u00fcber altniederdeutsche Textzeugnisse bis ins 9. Jahrhundert zur\u00fcckverfolgen. Es entwickelte sich \u00fcber das Mittelniederdeutsche zu zahlreichen Variet\u00e4ten des heutigen Niederdeutsch, die im norddeutschen Raum gesprochen werden. Wie das Niederdeutsche das Friesische verdr\u00e4ngt hat, so besteht auch f\u00fcr Plattdeutsch die Gefahr, durch die Standardsprache Hochdeutsch verdr\u00e4ngt zu werden. Deshalb gibt es zahlreiche Bem\u00fchungen, Platt - die \u201eklare, deutliche Sprache, die f\u00fcr jedermann verst\u00e4ndlich ist\" - zu erhalten und deren Erlernen anhand zeitgem\u00e4\u00dfer Medien wie der vorliegenden App zu erm\u00f6glichen.\n";
 break; }
case 3: {
_labeltitel.setText(BA.ObjectToCharSequence("Weitere Lernhilfen"));
// Every [url] entry here becomes a tappable link, and taps reach _bbcodeviewtext_linkclicked,
// which copies the address instead of opening it.
_pagetext = "\nPlattdeutsch-Hochdeutsches Online-W\u00f6rterbuch f\u00fcr Ostfriesland\n[url]www.woerterbuch.example[/url]\n\n[b]\u201eNu man to! En Spraaklehrbook in 12 Lessen\u201c[/b]\nvon Hanna Lehmann u. Clara Vogt, hrsg. v. d. Musterregion Nord, 6. unver\u00e4nderte Auflage, Musterstadt 2018\n[url]https://verlag.example/shop/?ObjectID=1000[/url]\n\nBildw\u00f6rterbuch [b]\u201eMien eerste dusend Woorden\u201c[/b] hrsg. v. d. Musterregion Nord, Musterstadt 2017\n[url]https://verlag.example/shop/?ObjectID=1000[/url]\n\nVokabeltrainer [b]\u201eSp\u00f6\u00f6l di Platt\u201c[/b], herunterzuladen auf der Homepage der Musterregion Nord\n[url]https://www.musterregion.example/[/url]\n";
 break; }
case 4: {
_labeltitel.setText(BA.ObjectToCharSequence("\u00dcber die Musterregion Nord"));
// Besides [b] and [url], this body uses a [Vertical=8] tag around one line, which the BBCode view
// must also parse.
_pagetext = "Die Musterregion Nord ist eine demokratisch-parlamentarisch verfasste K\u00f6rperschaft des \u00f6ffentlichen Rechts. Sie nimmt f\u00fcr die Landkreise Aurich, Leer, Wittmund und die kreisfreie Stadt Emden kommunale sowie f\u00fcr das Land Niedersachsen dezentrale staatliche Aufgaben wahr. Sie steht in einer \u00fcber 500-j\u00e4hrigen Tradition und hat sich von der urspr\u00fcnglichen St\u00e4ndeversammlung zu einem zeitgem\u00e4\u00dfen h\u00f6heren Kommunalverband entwickelt. Sie ist eine moderne gemeinn\u00fctzige Dienstleistungseinrichtung mit vielf\u00e4ltigen T\u00e4tigkeitsbereichen in den Aufgabenfeldern Kultur, Wissenschaft und Bildung. Sie forscht, gestaltet, vernetzt, ber\u00e4t, initiiert und bietet ein Forum des Austauschs. Sie hat einen hohen Anspruch in Bezug auf die Qualit\u00e4t ihrer wissenschaftlichen Arbeit, ihrer Veranstaltungen und Angebote. Dabei ist sie regional verankert, \u00fcberregional vernetzt, mehrsprachig und f\u00f6rdert die niederdeutsche Regionalsprache.\n\n[b]Kontakt[/b]\nMusterregion Nord\nK\u00f6rperschaft des \u00f6ffentlichen Rechts\nMusterstra\u00dfe 1 \u2013 5\n12345 Musterstadt\nTelefonzentrale: 01234 5678-0\nEmail: [url]info@musterregion.example[/url]\n\nPr\u00e4sident der Musterregion Nord:\nKarl Neumann\n[Vertical=8]Direktor der Musterregion Nord:[/Vertical]\nDr. Peter Hansen\n";
 break; }
case 5: {
_labeltitel.setText(BA.ObjectToCharSequence("Kontakt"));
_pagetext = "Musterregion Nord\nK\u00f6rperschaft des \u00f6ffentlichen Rechts\n- Plattd\u00fc\u00fctskb\u00fcro -\nMusterstra\u00dfe 1-5, 12345 Musterstadt\nPostfach 1234, 12340 Musterstadt\nDeutschland / Germany \nTel.: +49 12 34 / 5678-52\nFax: +49 1234 / 5678-70 \nE-Mail: [url]platt@musterregion.example[/url]\nInternet: [url]www.musterregion.example[/url]\n";
 break; }
// An unknown id leaves _pagetext empty and does not touch the title label, which
// _b4xpage_disappear has already blanked.
default:
 break;
}
;
// Rendering happens once, after the switch, so each branch only has to set the title and
// _pagetext.
_bbcodeviewtext._settext(_pagetext);
return "";
}
/**
 * Returns a ResumableSubWrapper so the framework can wait for the answer; the body completes
 * within the first resume call below.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * A two-state machine: state 0 is the entry point, and -1 marks the sub as finished.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(com.QuadeRix.SodtalbersIT.infopage parent) {
this.parent = parent;
}
com.QuadeRix.SodtalbersIT.infopage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            // Reached only if the sub is resumed again after finishing; it then completes with a
            // null result.
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
// Set before the work so that any later resume goes to the finished branch instead of repeating
// the navigation.
this.state = -1;
// Closing the page navigates back to the main page instead
parent._labelback_click();
// True is the value the waiting caller receives as the answer to the close request.
Common.ReturnFromResumableSub(this, Common.True);
return;

            default:
                continue;
            }
        }
    }
}
/**
 * Called with the page's root view, and must follow _class_globals because it uses the wrapper
 * objects that block creates.
 */
public String _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("layout_info", ba);
// Undoes the user's font scale on the page's views; this follows LoadLayout so the panel already
// holds the views.
b4xpages._mainpage(ba)._applyfontscale((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _root.getObject()));
// The heading reuses the main page's app name, so this page keeps no copy of it.
_labelapptitle.setText(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._appname));
// The logo is read from the app's assets folder.
_imageviewlogo._load(File.getDirAssets(), "logo3.png");
_textengine._initialize(ba, _root);
// Regular and bold text both use size 16; they are set once here, before any _settext in
// _b4xpage_appear, so every topic renders with these fonts.
_bbcodeviewtext._parsedata.DefaultFont = B4XViewWrapper.XUI.CreateDefaultFont(16.0F);
_bbcodeviewtext._parsedata.DefaultBoldFont = B4XViewWrapper.XUI.CreateDefaultBoldFont(16.0F);
// The toast is attached to this page's root view and is used only for the clipboard confirmation.
_toast._initialize(ba, _root);
// Each toast stays 2000 ms, that is two seconds.
_toast._durationms = 2000;
return "";
}
/**
 * Blanking the title and body here means a page shown again starts empty until _b4xpage_appear
 * fills in the new topic.
 */
public String _b4xpage_disappear() throws Exception{
_labeltitel.setText(BA.ObjectToCharSequence(""));
_bbcodeviewtext._settext("");
return "";
}
/**
 * Receives the link target of a tapped [url] span, including mail addresses wrapped in [url],
 * copies it to the clipboard and confirms with a German toast; nothing is opened.
 */
public String _bbcodeviewtext_linkclicked(String _url) throws Exception{
BClipboard _cp = new BClipboard();
_cp.setText(ba, _url);
_toast._show("In die Zwischenablage kopiert");
return "";
}
/**
 * Runs on every initialize and replaces each view and helper field with a new object, so anything
 * the layout or _b4xpage_created set up earlier is discarded.
 */
public String _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_textengine = new com.QuadeRix.SodtalbersIT.bctextengine();
_toast = new com.QuadeRix.SodtalbersIT.bctoast();
_pagetext = "";
_bbcodeviewtext = new com.QuadeRix.SodtalbersIT.bbcodeview();
_imageviewlogo = new com.QuadeRix.SodtalbersIT.b4ximageview();
_labelapptitle = new B4XViewWrapper();
_labeltitel = new B4XViewWrapper();
return "";
}
/**
 * Returns the instance itself so the caller can chain on it; only after this call are the page
 * events usable.
 */
public Object _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;
}
/**
 * Shared by the back label's click and the close request, both of which switch to the page
 * registered as MainPage.
 */
public String _labelback_click() throws Exception{
b4xpages._showpage(ba, "MainPage");
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch so that code run for the event can read it.
BA.senderHolder.set(sender);
// The created event is the one name matched directly, with args[0] cast to the root view; any
// other name returns SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
