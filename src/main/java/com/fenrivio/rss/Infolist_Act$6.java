package com.fenrivio.rss;

/**
 * The trash button listener of Infolist_Act as its nested dialog listener (Infolist_Act$6$1) knows
 * it. DeleteClickListener is this listener.
 */
class Infolist_Act$6 {

	final Infolist_Act infolist;

	Infolist_Act$6(Infolist_Act infolist_act) {
		infolist = infolist_act;
	}
}
