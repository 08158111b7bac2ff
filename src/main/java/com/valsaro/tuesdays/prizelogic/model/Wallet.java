/*
 * Client-side container for a list of wallet items plus a flag marking that a new item arrived.
 */
package com.valsaro.tuesdays.prizelogic.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Wallet implements Serializable {

	/**
	 * Starts empty, and getWalletItems hands out this same list, so edits through it change the
	 * wallet.
	 */
	private ArrayList<WalletItem> items = new ArrayList<WalletItem>();

	private int total = 0;
	private boolean isNewItem;


	public ArrayList<WalletItem> getWalletItems(){
		return items;
	}


	public void setWalletItem(ArrayList<WalletItem> items){
		this.items = items;
	}

	public boolean isNewItem(){
		return isNewItem;
	}

	public void setIsNewItem(boolean isNewItem){this.isNewItem = isNewItem;}

}
