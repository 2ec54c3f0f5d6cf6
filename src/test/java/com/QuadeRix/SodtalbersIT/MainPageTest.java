/*
 * Tests the main page. They cover the first-start copy of the bundled database and its config
 * file, the upgrade path taken when an older version code is stored, and the menu that folds open
 * and shut. They also cover the info and partner pages with their copy-to-clipboard links, the
 * exit prompt on back, and the undoing of the system font scale. Each test starts the app afresh
 * and checks page fields together with the files in the app's default folder.
 */
package com.QuadeRix.SodtalbersIT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

public class MainPageTest extends AppTest {
	@Test
	public void firstStartCopiesTheDatabaseAndShowsNameAndVersion() throws Exception {
		start();
		String folder = B4XViewWrapper.XUI.getDefaultFolder();
		assertTrue(Common.File.Exists(folder, "plappo.db"));
		assertEquals("30", Common.File.ReadMap(folder, "plappo.cfg").Get("cSavedVersionCode"));
		assertEquals("MainPage", shownPage());
		assertEquals(mainPage()._appname, text(mainPage()._labelapptitle));
		assertEquals("Version 2.11", text(mainPage()._labelversion));
	}

	@Test
	public void newVersionReplacesTheDatabaseKeepsProgressAndDropsTheTrainerDecks() throws Exception {
		// Before start, an older state is planted: the bundled database with a changed TASKLAST
		// and an extra table, empty trainer deck files, and a config whose stored version code is
		// lower than the current one, so that start takes the upgrade path.
		File dir = RuntimeEnvironment.getApplication().getFilesDir();
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("plappo.db")) {
			Files.copy(in, new File(dir, "plappo.db").toPath());
		}
		SQLiteDatabase old = SQLiteDatabase.openDatabase(new File(dir, "plappo.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		old.execSQL("UPDATE Themen SET TASKLAST = 2 WHERE THEMEID = 1");
		old.execSQL("CREATE TABLE Alt(X)");
		old.close();
		for (String name : new String[] {"trainerhoch.cfg", "trainerplatt.cfg"})
			new FileOutputStream(new File(dir, name)).close();
		Files.write(new File(dir, "plappo.cfg").toPath(), "cSavedVersionCode=29\n".getBytes());
		start();
		// The progress value survives but the extra table is gone, so the database file is
		// replaced by the bundled copy and TASKLAST is carried over into it.
		assertEquals(2, queryInt("SELECT TASKLAST FROM Themen WHERE THEMEID = 1"));
		assertEquals(0, queryInt("SELECT COUNT(*) FROM sqlite_master WHERE name = 'Alt'"));
		assertFalse(new File(dir, "trainerhoch.cfg").exists());
		assertFalse(new File(dir, "trainerplatt.cfg").exists());
		assertEquals("30", Common.File.ReadMap(dir.getPath(), "plappo.cfg").Get("cSavedVersionCode"));
	}

	@Test
	public void menuButtonCollapsesAndReopensAndTheMainPanelOnlyClosesIt() {
		start();
		b4xmainpage page = mainPage();
		assertTrue(page._panelmenu.getVisible());
		// The menu panel is visible from the start but folded to zero height; the menu button
		// toggles its height between 0 and _menuheight.
		assertEquals(0, page._panelmenu.getHeight());
		click(page._labelmenubutton);
		assertTrue(page._menuheight > 0);
		assertEquals(page._menuheight, page._panelmenu.getHeight());
		click(page._labelmenubutton);
		assertEquals(0, page._panelmenu.getHeight());
		// A tap on the main panel leaves a closed menu closed, and it also closes an open one.
		click(page._panelmain);
		assertEquals(0, page._panelmenu.getHeight());
		click(page._labelmenubutton);
		click(page._panelmain);
		assertEquals(0, page._panelmenu.getHeight());
	}

	@Test
	public void infoLabelsOpenTheirTextsLinksGoToTheClipboardAndBackReturns() {
		start();
		String[] titles = {"Über die Plattlern-App", "Benutzerhinweise", "Über das ostfriesische Platt", "Weitere Lernhilfen",
				"Über die Musterregion Nord", "Kontakt"};
		ViewGroup menu = (ViewGroup) view(mainPage()._panelmenu);
		for (int i = 0; i < titles.length; i++) {
			// Menu entries are found by their tag strings, and the six info texts use tags 1 to 5
			// and 7, so i = 5 maps to "7".
			click(menu.findViewWithTag(String.valueOf(i < 5 ? i + 1 : 7)));
			assertEquals("Info", shownPage());
			assertEquals(titles[i], text(mainPage()._infopage._labeltitel));
			// A body longer than 100 characters shows that the text was loaded, without pinning
			// its content.
			assertTrue(bbcodeText(mainPage()._infopage._bbcodeviewtext).getText().length() > 100);
			back();
			assertEquals("MainPage", shownPage());
		}
		click(menu.findViewWithTag("4"));
		Spanned body = (Spanned) bbcodeText(mainPage()._infopage._bbcodeviewtext).getText();
		ClickableSpan[] links = body.getSpans(0, body.length(), ClickableSpan.class);
		// A link in the info text copies its address to the clipboard; it does not leave the app.
		links[0].onClick(null);
		assertEquals("www.woerterbuch.example", clipboard());
		// The page's own back label returns to the main page, just as the back key does.
		click(find(view(mainPage()._infopage._root), "labelback"));
		assertEquals("MainPage", shownPage());
	}

	@Test
	public void partnerPanelsCopyTheirAddressesOnBothPages() {
		start();
		// Panels that are not page fields are found through their layout id names; each partner
		// panel puts its address on the clipboard.
		click(find(view(mainPage()._root), "panelpartnerb"));
		assertEquals("https://www.partner-b.example", clipboard());
		click(mainPage()._labelpartner);
		assertEquals("Partner", shownPage());
		click(find(view(mainPage()._partnerpage.pageView), "panelpartnerc"));
		assertEquals("https://www.partner-c.example", clipboard());
		back();
		assertEquals("MainPage", shownPage());
	}

	@Test
	public void backOnTheMainPageAsksBeforeEndingTheApp() {
		start();
		back();
		// Declining keeps the activity running, and the next back asks again; accepting finishes
		// the activity.
		assertEquals("QuadeRix beenden?", dialogMessage());
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		back();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theUsersFontScaleIsUndone() {
		// The font scale is raised to 1.3 before start, yet the text size must still equal density
		// × 12, the designed 12 dip, so the scale is divided back out.
		RuntimeEnvironment.setFontScale(1.3f);
		start();
		TextView version = (TextView) view(mainPage()._labelversion);
		float designed = activity.getResources().getDisplayMetrics().density * 12;
		assertEquals(designed, version.getTextSize(), 0.01);
	}

	static TextView bbcodeText(bbcodeview v) {
		// The text view of a bbcodeview sits as the first child of the first child of its base
		// panel.
		return (TextView) ((ViewGroup) ((ViewGroup) view(v._mbase)).getChildAt(0)).getChildAt(0);
	}

	static View find(View root, String id) {
		// getIdentifier resolves the id name at run time into the generated resource id of this
		// package.
		return root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
	}
}
