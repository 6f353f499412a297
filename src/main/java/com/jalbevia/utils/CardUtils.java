/*
 * Keeps a list of CardData in memory behind one shared instance and persists it through
 * AISPreference under a single key. getInstance replaces the stored context on every call, and the
 * other methods read that static context. addCard, removeCardById and setPageList change only the
 * in-memory list, so saveCardList must follow them for the change to persist. getCardList and
 * getCardById reload the stored list and replace the in-memory one, so edits not yet saved are
 * dropped if either runs first.
 */
package com.jalbevia.utils;

import android.content.Context;

import com.asipreference.AISPreference;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

public class CardUtils implements Serializable{
	private static final long serialVersionUID = 1L;
	final String KEY_CARDLIST = "CardList";

	private static CardUtils cardUtils;
	static Context projectContext;
	private ArrayList<CardData> cardList;

	public static CardUtils getInstance(Context context) {
		projectContext = context;
		if (cardUtils == null){
			cardUtils = new CardUtils();
		}
		return cardUtils;
	}

	public void setPageList(ArrayList<CardData> list) {
		// Copies into a fresh list, so later changes to the caller's list do not reach this one.
		this.cardList = new ArrayList<CardData>();
		this.cardList.addAll(list);
	}

	public int addCard(CardData card) {
		if (this.cardList == null) {
			cardList = new ArrayList<CardData>();
		}
		boolean cardFlag = false;
		for (int i = 0; i < cardList.size(); i++) {
			// A card whose id is already in the list replaces that entry in place and keeps its
			// id.
			if (cardList.get(i).getCardId() == card.getCardId()) {
				cardFlag = true;
				cardList.set(i, card);
				break;
			}
		}

		if (!cardFlag) {
			// A new card gets its id from the current time in milliseconds cast to int, which
			// overwrites any id the caller set.
			card.setCardId((int) Calendar.getInstance().getTimeInMillis());
			cardList.add(card);
		}
		return card.getCardId();
	}
	
	public void saveCardList(){
		AISPreference.getInstance(projectContext).put(KEY_CARDLIST, cardList);
	}

	public ArrayList<CardData> getCardList() {
		AISPreference mPreference = AISPreference.getInstance(projectContext);
		// When nothing is stored yet, an empty list is created, written back and returned.
		Object tempList = mPreference.get(KEY_CARDLIST, ArrayList.class);
		if (tempList == null) {
			cardList = new ArrayList<CardData>();
			mPreference.put(KEY_CARDLIST, cardList);
			return cardList;
		}
		cardList = (ArrayList<CardData>) tempList;
		return cardList;
	}

	public boolean removeCardById(int id) {
		if (cardList != null) {
			for (int i = 0; i < cardList.size(); i++) {
				if (cardList.get(i).getCardId() == id) {
					cardList.remove(i);
					return true;
				}
			}
		}
		return false;
	}

	public CardData getCardById(int cardId) {
		// This local shadows the field and comes from a fresh reload.
		ArrayList<CardData> cardList = getCardList();
		if (cardList != null) {
			for (int i = 0; i < cardList.size(); i++) {
				if (cardList.get(i).getCardId() == cardId) {
					return cardList.get(i);
				}
			}
		}		
		return null;
	}
}
