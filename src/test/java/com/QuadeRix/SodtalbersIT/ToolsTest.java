/*
 * Tests static functions of tools without starting the activity, passing null for the BA argument.
 * The functions split topic names into number, title and level letter, and turn star, underscore
 * and backslash markup into BBCode. They also derive image file names and count sound tags.
 */
package com.QuadeRix.SodtalbersIT;

import static org.junit.Assert.assertEquals;

import anywheresoftware.b4a.objects.collections.Map;

import org.junit.Test;

/** The rules of the tools module that the topic, task and Lerntafel pages rest on. */
public class ToolsTest {
	private static void assertLabels(String input, String name, String name2, String name3) throws Exception {
		Map m = tools._parsepositionlabels(null, input);
		assertEquals(name, m.Get("PosLabelName"));
		assertEquals(name2, m.Get("PosLabelName2"));
		assertEquals(name3, m.Get("PosLabelName3"));
	}

	@Test
	public void topicNamesSplitIntoNumberTitleAndLevel() throws Exception {
		assertLabels("A.3: Familie", "3", "Familie", "A");
		assertLabels("W1 Wiederholung", "W1", "Wiederholung", "W");
		// A leading letter becomes the level, and a name without one gets W.
		assertLabels("12: Tiere", "12", "Tiere", "W");
	}

	@Test
	public void markupTurnsStarsIntoBoldUnderscoresIntoUnderlineAndBackslashesIntoLineBreaks() throws Exception {
		assertEquals("[b]Moin[/b] seggen\nGood so", tools._convertmarkup(null, "*Moin* seggen \\ Good so"));
		assertEquals("[b]Moin[/b] [u]seggen[/u]", tools._convertmarkup(null, "*Moin* _seggen_"));
		// A star without a closing partner still opens a bold tag, which stays unclosed.
		assertEquals("a[b]b[/b]c[b]", tools._convertmarkup(null, "a*b*c*"));
		// Square brackets in the text are wrapped in PLAIN, so they are not read as BBCode tags.
		assertEquals("[PLAIN][n][/PLAIN]", tools._convertmarkup(null, "[n]"));
	}

	@Test
	public void imageNamesAndSoundCountsFollowTheDataRules() throws Exception {
		// A name is lower-cased, ü is spelled out as ue, and .jpg is added; a name that already
		// has an extension keeps it.
		assertEquals("suester.jpg", tools._toimagefilename(null, "Süster"));
		assertEquals("logo.png", tools._toimagefilename(null, "Logo.png"));
		// With the last argument true, upper-case tags also count; with false, they do not match.
		assertEquals(2, tools._countoccurrences(null, "a{TON333};b{ton333}", "{ton333}", true));
		assertEquals(0, tools._countoccurrences(null, "a{TON333}", "{ton333}", false));
	}
}
