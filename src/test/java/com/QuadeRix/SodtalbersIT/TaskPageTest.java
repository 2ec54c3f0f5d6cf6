/*
 * Tests the task page through whole user flows. Each flow sets TASKLAST of topic 1, opens a topic
 * from the list, then taps answer panels, types into the answer field and presses the check
 * button. It then reads the verdict, the progress, the answer colours and the TASKLAST stored in
 * the database. Media playback is faked before each test, so assertPlaying can tell which asset
 * sound a tap started. The flows rest on the bundled content of topics 1 and 2 and on one task
 * that a test adds to topic 2.
 */
package com.QuadeRix.SodtalbersIT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.widget.EditText;
import android.widget.ImageView;

import anywheresoftware.b4a.keywords.Common;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The task page: topic 1 holds one task of each method (1 word ... 6 pairs), topic 2 starts with pictures. */
public class TaskPageTest extends AppTest {
	/**
	 * WHITE is -1, the unchosen colour. COLOR1, COLOR2 and COLOR3 are the colours the page gives
	 * to the first, second and third chosen pair, compared as signed ints from getColor.
	 */
	private static final int WHITE = -1, COLOR1 = -7157830, COLOR2 = -3348737, COLOR3 = -8192126;
	private taskpage tasks;

	@Before
	public void sounds() {
		// Every source reports a duration of 100 ms and no preparation delay, so play calls start
		// at once.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// Asset file descriptors carry no path, so each becomes a data source named after its
		// offset; assertPlaying builds the same name from the asset's start offset.
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
	}

	@After
	public void resetSounds() {
		// Clearing the transform keeps it from reaching tests that run later in the same process.
		DataSource.reset();
	}

	/** Starts the app with the first `solved` tasks of topic 1 solved and opens the topic of list row `row`. */
	private void open(int solved, int row) throws Exception {
		start();
		// TASKLAST counts the solved tasks, and the topic opens on the task after them; for
		// example, 2 opens "3 / 6".
		mainPage()._database.ExecNonQuery("UPDATE Themen SET TASKLAST = " + solved + " WHERE THEMEID = 1");
		click(mainPage()._btnstart);
		tapRow(row);
	}

	private void tapRow(int row) {
		// The row's number label opens the topic, and the page field is read only afterwards so
		// that it points at the page now shown.
		click(view(mainPage()._topicpage._topicsclv._getrawlistitem(row).Panel).findViewById(R.id.poslabelname));
		tasks = mainPage()._taskpage;
	}

	private void check() {
		click(tasks._tasksbtnnakieken);
	}

	private String verdict() {
		return text(tasks._topicslabelnakieken);
	}

	private String progress() {
		return text(tasks._tasklabelprogress);
	}

	private void type(String s) {
		((EditText) view(tasks._editloesung._gettextfield())).setText(s);
	}

	private static int solved(int theme) {
		return queryInt("SELECT TASKLAST FROM Themen WHERE THEMEID = " + theme);
	}

	private void assertPlaying(String sound) throws Exception {
		// The page plays through the shared player in tools, so the player's source names the
		// sound last started.
		MediaPlayer player = tools._mediaplayer.getObject();
		long offset = activity.getAssets().openFd(sound + ".mp3").getStartOffset();
		assertEquals(DataSource.toDataSource("asset@" + offset), shadowOf(player).getDataSource());
		assertTrue(player.isPlaying());
	}

	@Test
	public void openingATopicShowsItsFirstTaskWithItsAnswers() throws Exception {
		open(0, 0);
		assertEquals("Tasks", shownPage());
		assertEquals("1\nBegrüßung", text(tasks._tasklabelname));
		assertEquals("A", text(tasks._tasklabelname3));
		assertEquals("1 / 6", progress());
		assertTrue(text(tasks._tasklabelaufgabe).startsWith("Wat seggt man to "));
		assertEquals("Moin", text(tasks._l1));
		assertEquals("Danke", text(tasks._l3));
		assertTrue(tasks._panelanswers2.getVisible() && tasks._p3.getVisible());
		assertFalse(tasks._p4.getVisible() || tasks._panelanswers1.getVisible() || tasks._panelansweredit.getVisible());
		// On the first task no previous label shows, and next stays hidden because no task is
		// solved yet.
		assertFalse(tasks._tasklabelprevious.getVisible() || view(tasks._tasklabelnext).isShown());
		assertEquals("NAKIEKEN", text(tasks._tasksbtnnakieken));
		// cLastTopic keeps the list row index of the opened topic as a string.
		assertEquals("0", mainPage()._settings.Get("cLastTopic"));

		click(tasks._labelinfo);
		assertEquals("Moin seggt man de hele Dag.", dialogMessage());
	}

	@Test
	public void aTopicResumesAfterItsLastSolvedTaskAndNextGoesNoFurther() throws Exception {
		open(2, 0);
		assertEquals("3 / 6", progress());
		// The bar width is the back width × position / total; at 3 of 6 that is half.
		assertEquals(tasks._tasklabelprogress2back.getWidth() / 2, tasks._tasklabelprogress2.getWidth());
		assertTrue(tasks._tasklabelprevious.getVisible());
		assertFalse(view(tasks._tasklabelnext).isShown());

		// Previous can go back past solved tasks, and the next label appears once the shown task
		// lies before the first unsolved one.
		click(tasks._tasklabelprevious);
		click(tasks._tasklabelprevious);
		assertEquals("1 / 6", progress());
		assertFalse(tasks._tasklabelprevious.getVisible());
		assertTrue(view(tasks._tasklabelnext).isShown());

		click(tasks._p1);
		assertEquals("RICHTIG!", verdict());
		// Solving an earlier task again leaves TASKLAST at 2, neither lowering nor raising it.
		assertEquals(2, solved(1));
		click(tasks._tasklabelnext);
		assertEquals("2 / 6", progress());
		click(tasks._tasklabelnext);
		// Next stops at task 3, the first unsolved one, so two more clicks from task 2 stay there.
		click(tasks._tasklabelnext);
		assertEquals("3 / 6", progress());
	}

	@Test
	public void choosingTheRightWordSolvesTheTaskAndSavesIt() throws Exception {
		open(0, 0);
		// A wrong word is coloured and plays its sound, but no verdict appears until the check.
		click(tasks._p2);
		assertPlaying("ton333");
		assertEquals(COLOR1, tasks._l2.getColor());
		assertEquals("", verdict());
		check();
		// Three wrong checks on a choice task bring no offer to solve it.
		check();
		check();
		assertEquals("VERKEHRT!", verdict());
		assertNull("no offer to solve a choice", dialog());
		assertEquals(0, solved(1));

		// The right choice is judged on the tap itself: the wrong word turns back to white, the
		// task counts as solved and the button switches.
		click(tasks._p1);
		assertEquals(WHITE, tasks._l2.getColor());
		assertEquals("RICHTIG!", verdict());
		assertEquals("WIEDERMAKEN", text(tasks._tasksbtnnakieken));
		assertEquals(1, solved(1));
	}

	@Test
	public void aSuccessMessageIsShownBeforeTheNextTask() throws Exception {
		open(0, 0);
		click(tasks._p1);
		check(); // now WIEDERMAKEN
		// The success message waits in a dialog, and the next task comes only after it is
		// answered.
		assertEquals("Good so! Moin is dat Wicht.", text(tasks._labelmsg));
		assertNotNull(((ImageView) view(tasks._imagemsg._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5)).getDrawable());
		assertPlaying("ton401");
		assertEquals("1 / 6", progress());

		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("2 / 6", progress());
		assertEquals("NAKIEKEN", text(tasks._tasksbtnnakieken));
	}

	@Test
	public void aSentenceIsChosenByItsPositionFromFullWidthRows() throws Exception {
		open(1, 0);
		int dip = Common.DipToCurrent(1);
		// Sentence rows start 100 dip from the top and span the width of the verdict label less 20
		// dip.
		assertEquals(100 * dip, tasks._p3.getTop());
		assertEquals(tasks._topicslabelnakieken.getWidth() - 20 * dip, tasks._p3.getWidth());
		click(tasks._p1);
		check();
		assertEquals("VERKEHRT!", verdict());

		click(tasks._p2);
		assertEquals("RICHTIG!", verdict());
		assertEquals(2, solved(1));
		assertFalse(tasks._labeluebersetzung.getVisible());
		assertTrue(tasks._labelplayloesung.getVisible());
		// Without a translation the play label sits 20 dip above the translation label's top; when
		// a translation is shown, the gap is 40 dip.
		assertEquals(tasks._labeluebersetzung.getTop() - 20 * dip, tasks._labelplayloesung.getTop());
		click(tasks._labelplayloesung);
		assertPlaying("ton402");

		click(tasks._tasklabelprevious);
		assertEquals("1 / 6", progress());
	}

	@Test
	public void aSentenceIsBuiltFromTappedWordsAndTakenBackWordByWord() throws Exception {
		open(2, 0);
		assertTrue(tasks._panelansweredit.getVisible() && tasks._panelanswers2.getVisible());
		assertFalse(tasks._editloesungok.getVisible());
		// Tapped words are appended with spaces, and the field's tag joins the same words with
		// underscores.
		click(tasks._p3);
		click(tasks._p2);
		assertEquals("Ik Jan", tasks._editloesung._gettext());
		assertTrue(tasks._buttonsetback.getVisible());
		check();
		assertEquals("VERKEHRT!", verdict());
		// A wrong check keeps only the correct leading words, here the first one.
		assertEquals("Ik", tasks._editloesung._gettext());

		click(tasks._p1);
		click(tasks._p2);
		click(tasks._p2);
		// The set-back button removes the last word, so the doubled third word is dropped again.
		click(tasks._buttonsetback);
		assertEquals("Ik heet Jan", tasks._editloesung._gettext());
		assertEquals("Ik_heet_Jan", tasks._editloesung._tag);
		check();
		assertEquals("RICHTIG!", verdict());
		assertEquals("Übersetzung: Ich heiße Jan.", text(tasks._labeluebersetzung));
		assertTrue(tasks._labeluebersetzung.getVisible() && tasks._labelplayloesung.getVisible());
		assertEquals(tasks._labeluebersetzung.getTop() - Common.DipToCurrent(40), tasks._labelplayloesung.getTop());
		assertEquals(3, solved(1));
	}

	@Test
	public void aWrongFirstWordClearsTheSentenceAndTheThirdMissOffersTheSolution() throws Exception {
		open(2, 0);
		click(tasks._p3);
		click(tasks._buttonsetback);
		assertEquals("", tasks._editloesung._gettext());
		// The first panel's word does not start the sentence, so the check clears the field
		// completely.
		click(tasks._p1);
		check();
		assertEquals("", tasks._editloesung._gettext());
		check();
		assertNull(dialog());
		check();
		// The third miss asks whether to solve the task; declining leaves VERKEHRT, and the next
		// miss asks again.
		assertEquals("Aufgabe lösen?", dialogMessage());
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("VERKEHRT!", verdict());

		check();
		answer(AlertDialog.BUTTON_POSITIVE);
		// Accepting fills in the full sentence with its final period and counts the task as
		// solved.
		assertEquals("Ik heet Jan.", tasks._editloesung._gettext());
		assertEquals("RICHTIG!", verdict());
		assertEquals(3, solved(1));
	}

	@Test
	public void aTypedWordCountsWithoutCaseAndPunctuationOrAsTheAlternative() throws Exception {
		open(3, 0);
		assertTrue(tasks._panelansweredit.getVisible() && tasks._editloesungok.getVisible());
		assertFalse(tasks._panelanswers1.getVisible() || tasks._panelanswers2.getVisible());
		click(tasks._labelplay);
		assertPlaying("ton404");

		// An empty answer counts as a miss, so an empty check, the wrong word and another empty
		// check add up to three misses.
		check();
		assertEquals("VERKEHRT!", verdict());
		type("Moi");
		check();
		type("");
		check();
		assertEquals("Aufgabe lösen?", dialogMessage());
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Lösung: Moin", text(tasks._labeluebersetzung));
		assertTrue(tasks._labeluebersetzung.getVisible());
		// Accepting the solution here shows it in the translation label but leaves TASKLAST at 3;
		// the typed answer below raises it to 4.
		assertEquals(3, solved(1));

		// Surrounding spaces, upper case and the trailing period are ignored when the typed word
		// is compared.
		type(" MOIN. ");
		check();
		assertEquals("RICHTIG!", verdict());
		assertEquals(4, solved(1));
		click(tasks._tasklabelprevious);
		click(tasks._tasklabelnext);
		assertEquals("4 / 6", progress());
		// The second spelling is accepted as the alternative answer.
		type("moien!");
		check();
		assertEquals("RICHTIG!", verdict());
	}

	@Test
	public void aTaskToRepeatIsSolvedByGoingOn() throws Exception {
		// Task 5 is a repeat task: it opens with WIEDERMAKEN and its text, and the check counts it
		// as solved and moves on.
		open(4, 0);
		assertEquals("WIEDERMAKEN", text(tasks._tasksbtnnakieken));
		click(tasks._labelplay);
		assertPlaying("ton405");
		assertEquals("Moin, wo geiht di dat?", text(tasks._labeluebersetzung));
		assertTrue(tasks._labeluebersetzung.getVisible());

		check();
		assertEquals(5, solved(1));
		assertEquals("6 / 6", progress());
		click(tasks._tasklabelprevious);
		click(tasks._tasklabelprevious);
		assertEquals("4 / 6", progress());
	}

	@Test
	public void pairsTakeOneColourEachAndOnlyMatchedPairsStay() throws Exception {
		open(5, 0);
		click(tasks._p1);
		// Choosing the first and fourth panels pairs them in COLOR1; the check fails because the
		// other four panels are still unpaired.
		click(tasks._p4);
		assertEquals(COLOR1, tasks._l4.getColor());
		check();
		assertEquals("two untouched items are no pair", "VERKEHRT!", verdict());

		click(tasks._p2);
		click(tasks._p3);
		// The check keeps the correct pair of panels 1 and 4 in its colour and turns the wrong
		// pair of panels 2 and 3 back to white.
		click(tasks._p3);
		assertEquals(COLOR2, tasks._l3.getColor());
		check();
		assertEquals(COLOR1, tasks._l1.getColor());
		assertEquals(COLOR1, tasks._l4.getColor());
		assertEquals(WHITE, tasks._l2.getColor());
		assertEquals(WHITE, tasks._l3.getColor());

		click(tasks._p2);
		// New pairs take the next colours in turn: panels 2 and 5 get COLOR2, and panels 3 and 6
		// get COLOR3.
		click(tasks._p5);
		click(tasks._p3);
		click(tasks._p6);
		assertEquals(COLOR2, tasks._l5.getColor());
		assertEquals(COLOR3, tasks._l6.getColor());
		check();
		assertEquals("RICHTIG!", verdict());
		assertEquals(6, solved(1));

		// A check after the last task of the topic is solved returns to the topic list.
		check();
		assertEquals("Topics", shownPage());
	}

	@Test
	public void pairsOfPicturesAreMatchedLikePairsOfWords() throws Exception {
		start();
		// Adds a fourth task of method 6 to topic 2 with the solution '1=3;2=4'. TASKLAST 3 and
		// TASKTOTAL 4 make it open as "4 / 4" on the picture panels.
		mainPage()._database.ExecNonQuery("INSERT INTO Aufgaben VALUES (2, 'Wat hoort tosamen?', '', "
				+ "'Moder[moder];Vader[vader];Mudder[moder];Vadder[vader]', 6, 0, '1=3;2=4', '', '', '', '', '', '')");
		mainPage()._database.ExecNonQuery("UPDATE Themen SET TASKLAST = 3, TASKTOTAL = 4 WHERE THEMEID = 2");
		click(mainPage()._btnstart);
		tapRow(1);
		assertEquals("4 / 4", progress());
		assertTrue(tasks._panelanswers1.getVisible() && tasks._pa4.getVisible());
		// Pairing 1 with 2 and 3 with 4 goes against '1=3;2=4', so no pair stays coloured.
		click(tasks._pa1);
		click(tasks._pa2);
		click(tasks._pa3);
		click(tasks._pa4);
		check();
		assertEquals("VERKEHRT!", verdict());
		assertEquals(WHITE, tasks._la3.getColor());

		click(tasks._pa1);
		click(tasks._pa3);
		click(tasks._pa2);
		click(tasks._pa4);
		check();
		assertEquals("RICHTIG!", verdict());
		assertEquals(4, solved(2));
	}

	@Test
	public void aSolvedLastTaskHasNoNextAndATopicSolvedPastItsTasksShowsItsLast() throws Exception {
		open(5, 0);
		for (Object p : new Object[]{tasks._p1, tasks._p4, tasks._p2, tasks._p5, tasks._p3, tasks._p6})
			click(p);
		check();
		assertEquals("RICHTIG!", verdict());
		click(tasks._tasklabelprevious);
		click(tasks._tasklabelnext);
		assertEquals("6 / 6", progress());
		assertFalse(view(tasks._tasklabelnext).isShown());

		// With TASKLAST beyond the six tasks, the topic opens on its last task and shows no next
		// label.
		open(7, 0);
		assertEquals("6 / 6", progress());
		assertFalse(view(tasks._tasklabelnext).isShown());
	}

	@Test
	public void pictureAnswersAreLaidOutInTwoColumnsAndChosenByTheirWord() throws Exception {
		open(0, 1);
		assertEquals("2\nFamilie", text(tasks._tasklabelname));
		assertTrue(tasks._panelanswers1.getVisible() && tasks._pa4.getVisible());
		assertFalse(tasks._pa5.getVisible() || tasks._panelanswers2.getVisible());
		int dip = Common.DipToCurrent(1);
		// Pictures are 140 dip wide, and the left column starts 142 dip left of the centre, so the
		// two columns leave a 4 dip gap in the middle; the second row begins at 144 dip.
		assertEquals(140 * dip, tasks._pa1.getWidth());
		assertEquals(tasks._topicslabelnakieken.getWidth() / 2 - 142 * dip, tasks._pa1.getLeft());
		assertEquals(144 * dip, tasks._pa3.getTop());
		assertEquals("Süster", text(tasks._la3));
		assertNotNull(((ImageView) view(tasks._ia3._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5)).getDrawable());

		// A picture is chosen by the word under it: the third panel is wrong, while the first
		// solves the task on the tap.
		click(tasks._pa3);
		check();
		assertEquals("VERKEHRT!", verdict());
		click(tasks._pa1);
		assertEquals("RICHTIG!", verdict());
		assertEquals(1, solved(2));
	}

	@Test
	public void leavingThePageReloadsTheTasksOfTheNextTopic() throws Exception {
		open(0, 0);
		click(tasks._taskslabelback);
		assertEquals("Topics", shownPage());
		// Opening another row reloads the page with that topic's tasks and stores its row in
		// cLastTopic.
		tapRow(2);
		assertEquals("W1\nWiederholung", text(tasks._tasklabelname));
		assertEquals("W", text(tasks._tasklabelname3));
		assertEquals("1 / 2", progress());
		assertEquals("Dank", text(tasks._l1));
		assertEquals("2", mainPage()._settings.Get("cLastTopic"));

		back();
		assertEquals("Topics", shownPage());
	}
}
