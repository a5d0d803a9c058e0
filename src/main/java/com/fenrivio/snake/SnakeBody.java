/*
 * Holds one snake block's current and previous pixel position, both starting equal.
 */
package com.fenrivio.snake;

public class SnakeBody {
	int x_loc;
	int y_loc;
	int prev_x;
	int prev_y;
	
	public SnakeBody(int x, int y) {
		x_loc = x;
		y_loc = y;
		prev_x = x;
		prev_y = y;
	}
}
