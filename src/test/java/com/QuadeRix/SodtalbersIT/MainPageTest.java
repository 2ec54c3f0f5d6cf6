package com.QuadeRix.SodtalbersIT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import org.junit.Test;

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
}
