/*
 * Exercises the CardUtils singleton on the Robolectric application: addCard writes the returned id
 * into the card, a second card with that id gets the same id back, and one card is listed after
 * saving. The test expects removeCardById to report true and then false. It also expects the
 * removal to show in getCardList and getCardById only after saveCardList.
 */
package com.jalbevia.utils;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardUtilsTest {

	@Test
	public void addSaveRemoveAndReload() {
		CardUtils utils = CardUtils.getInstance(RuntimeEnvironment.getApplication());
		assertTrue(utils.getCardList().isEmpty());
		CardData card = new CardData();
		int id = utils.addCard(card);
		assertEquals(id, card.getCardId());
		CardData same = new CardData();
		same.setCardId(id);
		assertEquals(id, utils.addCard(same));
		utils.saveCardList();

		ArrayList<CardData> list = utils.getCardList();
		assertEquals(1, list.size());
		assertEquals(id, list.get(0).getCardId());

		assertTrue(utils.removeCardById(id));
		assertFalse(utils.removeCardById(id));
		assertEquals(1, utils.getCardList().size());
		assertEquals(id, utils.getCardById(id).getCardId());
		assertNull(utils.getCardById(id + 1));

		utils.removeCardById(id);
		utils.saveCardList();
		assertNull(utils.getCardById(id));
	}
}
