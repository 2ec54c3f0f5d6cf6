/*
 * Robolectric tests that drive the trainer page through its views as a user would, plus one direct
 * test of _findnextcard on hand-built decks. Each UI test first calls open(), which starts the
 * app, walks through the topics page and stores the trainer page in t, the state every helper
 * reads. Calling open() a second time in a test checks what survives a new start. Helpers read the
 * asked card from the tag of labelplay, pick answer labels by the card IDs their tags carry, and
 * read the three stack counters. Sounds are checked through ShadowMediaPlayer, whose data sources
 * the @Before method makes comparable per asset.
 */
package com.QuadeRix.SodtalbersIT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;

import com.QuadeRix.SodtalbersIT.trainerpage._karte;

import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class TrainerPageTest extends AppTest {
	/**
	 * Set by open() and read by every helper, so open() must run before them; the _findnextcard
	 * test builds its own page instead.
	 */
	private trainerpage t;

	@Before
	public void sounds() {
		// Every media file reports 100 ms of duration and no preparation delay, so a sound ends
		// 100 ms after it starts; the playback timings below rely on this.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// Maps an asset's file descriptor to a key made of its start offset, so assertPlays can
		// rebuild the same key from the asset name.
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
	}

	/** Starts the app and opens the trainer from the topics page as the user does. */
	private trainerpage open() {
		start();
		click(mainPage()._btnstart);
		click(byId("labeltrainer"));
		assertEquals("Trainer", shownPage());
		return t = mainPage()._trainerpage;
	}

	private View byId(String id) {
		// Resolves the view by its resource name at run time, for views such as labeltrainer and
		// labelsetback that the test reaches without a page field.
		return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
	}

	/** The card asked now. */
	private _karte asked() {
		// Relies on the page keeping the asked card as the tag of labelplay; the cast fails if the
		// tag holds anything else.
		return (_karte) view(t._labelplay).getTag();
	}

	/** The answer label that is right (or a wrong one). */
	private View label(boolean right) {
		// Relies on wrong answers carrying cards whose ID is "0": with right true it returns the
		// first of l1 to l4 whose tag ID is not "0", with right false the first whose ID is "0".
		for (B4XViewWrapper l : new B4XViewWrapper[] {t._l1, t._l2, t._l3, t._l4})
			if (((_karte) view(l).getTag()).ID.equals("0") != right)
				return view(l);
		throw new AssertionError("no such answer");
	}

	private String stacks() {
		// For example "8 0 0" when all eight cards lie on stack 1.
		return text(t._labelstapel1) + " " + text(t._labelstapel2) + " " + text(t._labelstapel3);
	}

	private static String ids(List deck) {
		// Each ID is followed by a comma, e.g. "3,1,2,", so comparing two results checks the order
		// and not just the content.
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < deck.getSize(); i++)
			ids.append(((_karte) deck.Get(i)).ID).append(',');
		return ids.toString();
	}

	private static _karte card(List deck, String id) {
		// Returns the first card with that ID and fails the test rather than returning null when
		// none has it.
		for (int i = 0; i < deck.getSize(); i++)
			if (((_karte) deck.Get(i)).ID.equals(id))
				return (_karte) deck.Get(i);
		throw new AssertionError("no card " + id);
	}

	private void assertPlays(String asset, MediaPlayerWrapper player) throws Exception {
		// The start offset inside the app's assets is the key that the @Before transform put into
		// the data source.
		long offset = activity.getAssets().openFd(asset).getStartOffset();
		assertEquals(asset, DataSource.toDataSource("asset@" + offset), shadowOf(player.getObject()).getDataSource());
		assertTrue(asset, player.getObject().isPlaying());
	}

	@Test
	public void rightAnswerMovesTheCardUpAndIsKeptForTheNextStart() throws Exception {
		open();
		// Eight cards at a fresh start: four chapter-1 IDs, each in both directions.
		assertEquals("8 0 0", stacks());
		_karte k = asked();
		// Mode "0" shows the Hoch word and expects its Platt translation among the answers.
		assertEquals("0", k.Mode);
		assertEquals(k.Hoch, text(t._labelwort));
		assertEquals(k.Platt, text(label(true)));
		assertEquals("1", k.Stapel);

		View right = label(true);
		click(right);
		assertEquals("RICHTIG!", text(t._labelrichtig));
		assertTrue(view(t._labelrichtig).isShown());
		assertTrue(view(t._labelweiter).isShown());
		assertEquals(-7157830, ((ColorDrawable) right.getBackground()).getColor());
		// The right answer moves the card from stack 1 to 2 at once, before Weiter is clicked.
		assertEquals("2", k.Stapel);

		// Taken before the new start so the reloaded deck can be compared with it.
		String order = ids(t._hochkarten), id = k.ID;

		open();
		assertEquals("2", card(t._hochkarten, id).Stapel);
		// The Hoch and Platt decks keep separate stacks: only the direction that was answered
		// moved up.
		assertEquals("1", card(t._plattkarten, id).Stapel);
		assertEquals("the deck keeps its order", order, ids(t._hochkarten));
		assertEquals("7 1 0", stacks());
	}

	@Test
	public void wrongAnswerMovesTheAskedCardDownButNotBelowStackOne() throws Exception {
		open();
		_karte k = asked();
		click(label(true));
		assertEquals("2", k.Stapel);
		// Once an answer is given, further answer clicks are ignored: neither the stack nor the
		// verdict changes.
		click(label(false));
		assertEquals("a second answer changes nothing", "2", k.Stapel);
		assertEquals("RICHTIG!", text(t._labelrichtig));
		// Checked on the shared player in tools, not on the page's own player that labelplay uses.
		assertPlays("ton333.mp3", tools._mediaplayer);

		String mode = k.Mode;
		do {
			click(t._labelweiter);
			// The old mode is read before the assignment runs, so this compares the previous and
			// the new direction and keeps the new one for the next round.
			assertNotEquals("Weiter switches the direction", mode, mode = asked().Mode);
			assertFalse(view(t._labelrichtig).isShown());
			assertEquals(asked().Mode.equals("0") ? asked().Hoch : asked().Platt, text(t._labelwort));
			View wrong = label(false);
			click(wrong);
			assertEquals("VERKEHRT!", text(t._labelrichtig));
			assertEquals(-1271393, ((ColorDrawable) wrong.getBackground()).getColor());
		} while (asked() != k);
		assertEquals("1", k.Stapel);
		// Cards answered wrong while on stack 1 stayed there: none in either deck went below 1.
		for (List deck : new List[] {t._hochkarten, t._plattkarten})
			for (int i = 0; i < deck.getSize(); i++)
				assertEquals("1", ((_karte) deck.Get(i)).Stapel);
	}

	@Test
	public void playLabelPlaysTheCardsTwoSoundsOneAfterTheOther() throws Exception {
		open();
		// Answers wrong and moves on until card 1 is asked in Mode "1", which shows its Platt
		// word.
		while (!(asked().ID.equals("1") && asked().Mode.equals("1"))) {
			// The play label is shown only in Mode "1" and only for a card that has a first audio
			// file.
			assertEquals(asked().Mode.equals("1") && !asked().Audio1.isEmpty(), view(t._labelplay).isShown());
			click(label(false));
			click(t._labelweiter);
		}
		assertEquals("de Moder", text(t._labelwort));
		assertTrue(view(t._labelplay).isShown());
		click(t._labelplay);
		assertPlays("ton101.mp3", t._mediaplayer);
		// The first sound lasts 100 ms, so at 150 ms it has ended and the second has not begun.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		assertFalse("a pause between the sounds", t._mediaplayer.getObject().isPlaying());
		// By 350 ms in all, the second sound has started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertPlays("ton201.mp3", t._mediaplayer);
		// At 1350 ms it has long ended and no third sound follows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertFalse("the second sound ends the chain", t._mediaplayer.getObject().isPlaying());
	}

	@Test
	public void anotherChapterAsksItsCardsAndIsKept() throws Exception {
		open();
		_karte open = asked();
		// Clicking the chapter that is already checked does not draw a new card.
		click(t._radiokapitel1._mbase); // the checked chapter: the open question stays
		assertSame(open, asked());
		// Eight wrong rounds ask only IDs 1, 2, 7 and 8, matching the eight cards on stack 1.
		assertEquals("[1, 2, 7, 8]", askedIds(8).toString());
		click(t._radiokapitel2._mbase);
		assertTrue(t._radiokapitel2._getchecked());
		assertFalse(t._radiokapitel1._getchecked());
		// Chapter 2 adds three IDs, so seven IDs in two directions make 14; chapter 1's cards stay
		// included.
		assertEquals("14 0 0", stacks());
		assertEquals("2", mainPage()._settings.Get("cTrainerLastTopic"));
		assertEquals("[1, 2, 3, 4, 7, 8, 9]", askedIds(14).toString());

		open();
		assertTrue(t._radiokapitel2._getchecked());
		assertEquals("14 0 0", stacks());
	}

	/** The IDs of the cards asked in a number of rounds, each answered wrong and followed by Weiter. */
	private Set<Integer> askedIds(int rounds) {
		// A TreeSet of Integer sorts the IDs numerically and drops repeats, so the result does not
		// depend on the order of asking.
		Set<Integer> ids = new TreeSet<>();
		for (int i = 0; i < rounds; i++) {
			ids.add(Integer.valueOf(asked().ID));
			// Answering wrong keeps every card on stack 1, so none drops out of the rounds.
			click(label(false));
			click(t._labelweiter);
		}
		return ids;
	}

	@Test
	public void resetPutsAllCardsBackOnStackOneOnlyWhenConfirmed() throws Exception {
		open();
		click(label(true));
		click(t._labelweiter);
		click(label(true));
		click(t._labelweiter);
		// Two right answers moved two cards to stack 2.
		assertEquals("6 2 0", stacks());

		click(byId("labelsetback"));
		assertEquals("Möchten Sie alle Vokabeln auf ungelöst setzen?", dialogMessage());
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("6 2 0", stacks());

		click(byId("labelsetback"));
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("8 0 0", stacks());
		// Reads both saved decks back from the default folder to check that the reset also reached
		// storage.
		B4XSerializator s = new B4XSerializator();
		for (String file : new String[] {"trainerhoch.cfg", "trainerplatt.cfg"})
			for (Object k : (java.util.List<?>) s.ConvertBytesToObject(Common.File.ReadBytes(B4XViewWrapper.XUI.getDefaultFolder(), file)))
				assertEquals(file, "1", ((_karte) k).Stapel);
	}

	@Test
	public void findNextCardSkipsLearnedCardsAndHigherChaptersAndWraps() throws Exception {
		// Created directly with no layout; only _aktuellkapitel and _findnextcard are used.
		trainerpage page = new trainerpage();
		page._aktuellkapitel = 1;
		List deck = deck("1/1", "3/1", "1/2", "2/1");
		assertEquals(0, page._findnextcard(0, deck));
		// From index 1: the stack-3 card at 1 and the chapter-2 card at 2 are skipped, and the
		// stack-2 chapter-1 card at 3 is due.
		assertEquals("stack 3 and chapter 2 are skipped", 3, page._findnextcard(1, deck));
		assertEquals("past the end starts again at 0", 0, page._findnextcard(4, deck));
		assertEquals("wraps to the start", 0, page._findnextcard(1, deck("1/1", "3/1", "1/2")));
		// No card of chapter 1 is on stack 1 or 2, so -1 means none is due.
		assertEquals(-1, page._findnextcard(0, deck("3/1", "1/2", "3/2")));
		page._aktuellkapitel = 2;
		// With chapter 2 chosen, the chapter-2 card at index 2 is due and the stack-3 card at 1 is
		// still skipped.
		assertEquals(2, page._findnextcard(1, deck("1/1", "3/1", "1/2")));
	}

	/** Cards given as "stack/chapter". */
	private static List deck(String... cards) {
		// Each card gets only Stapel and Kapitel; the other fields keep what Initialize gives
		// them.
		List deck = new List();
		deck.Initialize();
		for (String c : cards) {
			_karte k = new _karte();
			k.Initialize();
			k.Stapel = c.split("/")[0];
			k.Kapitel = c.split("/")[1];
			deck.Add(k);
		}
		return deck;
	}

	@Test
	public void stackCountsFollowTheMovesUntilAllAreLearned() throws Exception {
		open();
		for (int i = 0; i < 8; i++) {
			click(label(true));
			click(t._labelweiter);
			// After round i, counted from 0, 7 - i cards remain on stack 1 and i + 1 are on stack
			// 2, e.g. "5 3 0" after the third.
			assertEquals((7 - i) + " " + (i + 1) + " 0", stacks());
		}
		assertEquals("2", asked().Stapel);
		assertEquals(-1, ((ColorDrawable) view(t._panelstapel2).getBackground()).getColor());
		assertEquals(-986896, ((ColorDrawable) view(t._panelstapel1).getBackground()).getColor());
		for (int i = 0; i < 8; i++) {
			click(label(true));
			click(t._labelweiter);
			// The second pass moves the same eight cards on to stack 3.
			assertEquals("0 " + (7 - i) + " " + (i + 1), stacks());
		}
		assertTrue(view(t._labelerfolg).isShown());
		assertFalse(view(t._l1).isShown());
		assertFalse(view(t._labelwort).isShown());

		click(t._radiokapitel2._mbase);
		// Chapter 2's three new IDs give six new cards on stack 1, while the eight learned ones
		// stay on stack 3.
		assertEquals("6 0 8", stacks());
		assertFalse(view(t._labelerfolg).isShown());
		assertTrue(view(t._l1).isShown());
		assertEquals("2", asked().Kapitel);
	}

	@Test
	public void directionStaysWhenTheOtherDeckHasNoDueCard() throws Exception {
		open();
		// Answers right only in Mode "0": with the directions alternating, each of the four Hoch
		// cards is answered right twice (1 to 2 to 3) and the four Platt cards stay on stack 1.
		for (int i = 0; i < 16; i++) {
			click(label(asked().Mode.equals("0")));
			click(t._labelweiter);
		}
		assertEquals("4 0 4", stacks());
		// With no due Hoch card left, Weiter stays in Mode "1" instead of switching.
		for (int i = 0; i < 3; i++) {
			assertEquals("1", asked().Mode);
			click(label(false));
			click(t._labelweiter);
		}
	}
}
