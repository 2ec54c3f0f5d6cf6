/*
 * Tests the topic list and the pages it leads to. These cover rows with their labels and progress,
 * resetting one topic or all of them behind a confirmation, the Lerntafel with its learning goals,
 * the Figuren view, and the certificate that is drawn on a template image, stored and shared. Each
 * test sets TASKLAST with SQL before pressing start, so the list is built from that state. Row
 * views are found by their layout ids inside each list item's panel.
 */
package com.QuadeRix.SodtalbersIT;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

public class TopicPageTest extends AppTest {
	private static topicpage topics() {
		return mainPage()._topicpage;
	}

	/** Starts the app, sets the topics' progress and opens the topic list with the start button. */
	private void openTopics(String update) throws Exception {
		start();
		mainPage()._database.ExecNonQuery(update);
		click(mainPage()._btnstart);
	}

	/** A view of list row i, found by its layout id in the row's panel. */
	private static TextView row(int i, int id) {
		return view(topics()._topicsclv._getrawlistitem(i).Panel).findViewById(id);
	}

	/**
	 * Searches depth-first from the view itself and returns the first view of the type, or null
	 * when there is none.
	 */
	private static <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v))
			return type.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T found = find(((ViewGroup) v).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	private static Bitmap shownImage(zoomimageview z) {
		BitmapDrawable d = (BitmapDrawable) find(view(z._mbase), ImageView.class).getDrawable();
		// A missing drawable yields null, which the test reads as "no image shown".
		return d == null ? null : d.getBitmap();
	}

	private static int lastOf(int themeId) {
		return queryInt("SELECT TASKLAST FROM Themen WHERE THEMEID = " + themeId);
	}

	@Test
	public void startListsTopicsWithLabelsAndProgressAndBackReturnsToMainPage() throws Exception {
		openTopics("UPDATE Themen SET TASKLAST = 2 WHERE THEMEID = 1");
		assertEquals("Topics", shownPage());
		assertEquals(3, topics()._topicsclv._getsize());
		assertEquals("1", text(row(0, R.id.poslabelname)));
		assertEquals("Begrüßung", text(row(0, R.id.poslabelname2)));
		assertEquals("A", text(row(0, R.id.poslabelname3)));
		assertEquals("2/6", text(row(0, R.id.poslabelprogress)));
		assertEquals("Familie", text(row(1, R.id.poslabelname2)));
		assertEquals("0/3", text(row(1, R.id.poslabelprogress)));
		assertEquals("W1", text(row(2, R.id.poslabelname)));
		assertEquals("Wiederholung", text(row(2, R.id.poslabelname2)));
		assertEquals("W", text(row(2, R.id.poslabelname3)));
		// The three topics hold 6, 3 and 2 tasks, 11 in all; with only topic 1 at 2, the total
		// reads 2 of 11.
		assertEquals("2 VON 11 AUFGABEN GELÖST", text(topics()._topicslabelprogress));

		back();
		assertEquals("MainPage", shownPage());
		click(mainPage()._btnstart);
		assertEquals(3, topics()._topicsclv._getsize()); // shown again, not added twice
		// The id list behind the rows also keeps a single entry per topic after the second visit.
		assertEquals(3, mainPage()._topicids.getSize());
		click(topics()._topicslabelinfo);
		assertEquals("MainPage", shownPage());
	}

	@Test
	public void aTopicOpensFromItsNameAndLetterLikeFromItsNumber() throws Exception {
		openTopics("UPDATE Themen SET TASKLAST = 0");
		// The name and level labels open the topic just as the number label does.
		click(row(0, R.id.poslabelname2));
		assertEquals("Tasks", shownPage());
		assertEquals("1\nBegrüßung", text(mainPage()._taskpage._tasklabelname));
		click(mainPage()._taskpage._taskslabelback);
		click(row(1, R.id.poslabelname3));
		assertEquals("Tasks", shownPage());
		assertEquals("2\nFamilie", text(mainPage()._taskpage._tasklabelname));
	}

	@Test
	public void resetArrowAndResetAllSetTaskLastToZeroOnlyWhenAnsweredJa() throws Exception {
		openTopics("UPDATE Themen SET TASKLAST = 2");
		// The arrow of row 1 resets topic 2, and only when the answer is positive.
		click(row(1, R.id.poslabelsetback));
		assertEquals("Möchten Sie das Kapitel auf ungelöst setzen?", dialogMessage());
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(2, lastOf(2));

		click(row(1, R.id.poslabelsetback));
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(2, lastOf(1));
		assertEquals(0, lastOf(2));
		assertEquals(2, lastOf(3));
		assertEquals("0/3", text(row(1, R.id.poslabelprogress)));
		// All three topics stood at 2, so resetting topic 2 leaves 2 + 0 + 2 = 4.
		assertEquals("4 VON 11 AUFGABEN GELÖST", text(topics()._topicslabelprogress));
		// The reset row is stored as the last topic.
		assertEquals("1", mainPage()._settings.Get("cLastTopic"));

		click(topics()._topicslabeldeleteresult);
		assertEquals("Möchten Sie alle Aufgaben auf ungelöst setzen?", dialogMessage());
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(4, queryInt("SELECT SUM(TASKLAST) FROM Themen"));
		click(topics()._topicslabeldeleteresult);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, queryInt("SELECT SUM(TASKLAST) FROM Themen"));
		assertEquals("0/6", text(row(0, R.id.poslabelprogress)));
		assertEquals("0 VON 11 AUFGABEN GELÖST", text(topics()._topicslabelprogress));
	}

	@Test
	public void lerntafelShowsTheTopicsLabelsAndLearningGoalsWithBoldMarkup() throws Exception {
		openTopics("UPDATE Themen SET TASKLAST = 0");
		click(row(0, R.id.poslabellerntafel));
		lerntafelpage tafel = mainPage()._lerntafelpage;
		assertEquals("LTafel", shownPage());
		assertEquals("1\nBegrüßung", text(tafel._tasklabelname));
		assertEquals("A", text(tafel._tasklabelname3));
		TextView goals = find(view(tafel._bbcodeviewtext._mbase), TextView.class);
		// Star markup became bold spans and backslashes became line breaks, and the text starts
		// with a newline.
		assertEquals("\nMoin seggen\nSik vörstellen: Ik heet ...", goals.getText().toString());
		Spanned spanned = (Spanned) goals.getText();
		StyleSpan[] bold = spanned.getSpans(0, spanned.length(), StyleSpan.class);
		assertEquals(2, bold.length);
		assertEquals(Typeface.BOLD, bold[0].getStyle());
		assertEquals("Moin", spanned.subSequence(spanned.getSpanStart(bold[0]), spanned.getSpanEnd(bold[0])).toString());
		assertEquals("vörstellen", spanned.subSequence(spanned.getSpanStart(bold[1]), spanned.getSpanEnd(bold[1])).toString());

		back();
		assertEquals("Topics", shownPage());
		click(row(1, R.id.poslabellerntafel));
		assertEquals("2\nFamilie", text(tafel._tasklabelname));
		assertEquals("\nFamilie: Moder, Vader, Süster, Broer\nDat is mien ... seggen", goals.getText().toString());
		click(tafel._labelback);
		assertEquals("Topics", shownPage());
	}

	@Test
	public void figurenShowsAllFiguresAndBackReturnsToTopics() throws Exception {
		openTopics("UPDATE Themen SET TASKLAST = 0");
		click(activity.findViewById(R.id.labelfiguren));
		figurenpage figuren = mainPage()._figurenpage;
		assertEquals("Figuren", shownPage());
		assertEquals("ALLE FIGUREN DER APP", text(figuren._labeltitel));
		assertFalse(figuren._labelshare.getVisible());
		assertEquals(600, shownImage(figuren._imagefiguren).getWidth()); // figuren.jpg is 600 x 400
		assertEquals(400, shownImage(figuren._imagefiguren).getHeight());

		click(figuren._labelback);
		assertEquals("Topics", shownPage());
		// Leaving Figuren clears the image, so it is loaded again on the next visit.
		assertNull(shownImage(figuren._imagefiguren));
		click(activity.findViewById(R.id.labelfiguren));
		back();
		assertEquals("Topics", shownPage());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void certificateAsksForTheNameDrawsItOnTheTemplateAndSharesTheJpeg() throws Exception {
		// Every topic is fully solved, which the certificate requires.
		openTopics("UPDATE Themen SET TASKLAST = TASKTOTAL");
		File file = new File(tools._getshareddirectory(null), "QuadeRix-Urkunde.jpeg");
		View urkunde = activity.findViewById(R.id.labelurkunde);
		click(urkunde);
		answer(AlertDialog.BUTTON_NEUTRAL); // Abbrechen
		// Cancelling writes no file and stays on the topic list.
		assertFalse(file.exists());
		assertEquals("Topics", shownPage());

		click(urkunde);
		// The name goes into the first text field found in the dialog's window.
		find(dialog().getWindow().getDecorView(), EditText.class).setText("Jan Jansen");
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(file.exists());
		byte[] jpeg = Files.readAllBytes(file.toPath());
		Bitmap certificate = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		Bitmap template;
		try (InputStream in = activity.getAssets().open("urkunde.jpg")) {
			template = BitmapFactory.decodeStream(in);
		}
		assertEquals(template.getWidth(), certificate.getWidth());
		int nameInk = 0;
		// The name band is scanned at every second pixel. Ink counts pixels that are dark on the
		// certificate but not on the template, so the template's own lettering does not count.
		for (int y = 1560; y <= 1670; y += 2)
			for (int x = 0; x < certificate.getWidth(); x += 2)
				if (dark(certificate.getPixel(x, y)) && !dark(template.getPixel(x, y))) {
					nameInk++;
					// 248 and 2232 are 10% and 90% of a width of 2480, so the name must stay
					// inside the middle 80%.
					assertTrue("name inside the middle 80%", x > 248 && x < 2232);
				}
		assertTrue(nameInk > 200);
		int dateInk = 0;
		// The date band covers 41 rows by 400 columns, and more than 50 new dark pixels there show
		// the date was drawn.
		for (int y = 2950; y <= 2990; y++)
			for (int x = 560; x < 960; x++)
				if (dark(certificate.getPixel(x, y)) && !dark(template.getPixel(x, y)))
					dateInk++;
		assertTrue(dateInk > 50);

		figurenpage figuren = mainPage()._figurenpage;
		assertEquals("Figuren", shownPage());
		assertEquals("URKUNDE", text(figuren._labeltitel));
		assertTrue(figuren._labelshare.getVisible());
		// Figuren shows the stored JPEG itself, pixel for pixel, under the URKUNDE title with the
		// share label visible.
		assertTrue(certificate.sameAs(shownImage(figuren._imagefiguren)));

		click(figuren._labelshare);
		// Sharing starts an ACTION_SEND whose stream is a content URI of the app's provider, and
		// reading that URI yields the file's bytes.
		Intent send = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(Uri.parse("content://com.QuadeRix.SodtalbersIT.provider/shared/QuadeRix-Urkunde.jpeg"), uri);
		try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
			assertArrayEquals(jpeg, in.readAllBytes());
		}

		// A stored certificate is shown again without asking for the name.
		click(figuren._labelback);
		AlertDialog asked = dialog();
		click(urkunde);
		// The same dialog is still the latest one, so no name prompt was shown, and the stored
		// certificate opens directly.
		assertSame(asked, dialog());
		assertEquals("Figuren", shownPage());
		assertEquals("URKUNDE", text(figuren._labeltitel));
	}

	private static boolean dark(int color) {
		// A colour counts as dark when all three channels are below 0x90 (144).
		return Color.red(color) < 0x90 && Color.green(color) < 0x90 && Color.blue(color) < 0x90;
	}

	@Test
	public void certificateIsRefusedWhileOneTaskIsOpen() throws Exception {
		// In SQLite, (THEMEID = 3) is 1 for topic 3 and 0 elsewhere, so only topic 3 stays one
		// task short.
		openTopics("UPDATE Themen SET TASKLAST = TASKTOTAL - (THEMEID = 3)");
		click(activity.findViewById(R.id.labelurkunde));
		assertEquals("Es wurden noch nicht alle Aufgaben gelöst.", dialogMessage());
		assertEquals("Topics", shownPage());
		assertFalse(new File(tools._getshareddirectory(null), "QuadeRix-Urkunde.jpeg").exists());
	}

	@Test
	public void solvedRowsTakeTheSolvedColourAndTheWRowHidesItsLerntafel() throws Exception {
		// The same expression leaves topic 1 one task short, so row 1 is fully solved and row 0 is
		// not.
		openTopics("UPDATE Themen SET TASKLAST = TASKTOTAL - (THEMEID = 1)");
		int solved = 0xFF64897F;
		for (int id : new int[] {R.id.poslabelname, R.id.poslabelname2, R.id.poslabelname3, R.id.poslabelprogress,
				R.id.poslabelsetback, R.id.poslabellerntafel}) {
			assertEquals(solved, row(1, id).getCurrentTextColor());
			assertTrue(solved != row(0, id).getCurrentTextColor());
		}
		assertEquals(View.VISIBLE, row(0, R.id.poslabellerntafel).getVisibility());
		// The W row hides its Lerntafel label, and its level label has a background colour
		// different from row 0's.
		assertFalse(row(2, R.id.poslabellerntafel).getVisibility() == View.VISIBLE);
		assertEquals(0xFF92C7BA, ((ColorDrawable) row(2, R.id.poslabelname3).getBackground()).getColor());
		assertTrue(0xFF92C7BA != ((ColorDrawable) row(0, R.id.poslabelname3).getBackground()).getColor());
	}
}
