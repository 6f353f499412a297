package com.jalbevia.utils;

import java.io.Serializable;

/**
 * One saved card, identified by the id CardUtils gives it.
 */
public class CardData implements Serializable {
	/**
	 * A fixed serialVersionUID keeps stored cards readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private int cardId;

	public int getCardId() {
		return cardId;
	}

	public void setCardId(int cardId) {
		this.cardId = cardId;
	}
}
