package com.fenrivio.memory;

import android.widget.Button;

/**
 * A turned card: its button and its column and row on the board.
 */
class Tile {
	Button button;
	int x;
	int y;

	Tile(Button button, int x, int y) {
		this.button = button;
		this.x = x;
		this.y = y;
	}
}
