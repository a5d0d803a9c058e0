package com.fenrivio.snake;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The snake game on a grid of square blocks: the snake (block 0 is the head), the block to eat
 * and the direction. Each step the head moves one block (leaving one side of the surface it comes
 * back on the other), each block follows to the place its predecessor left, and eating a block
 * makes the snake one block longer. The game ends when the head touches the body.
 */
public class SnakeModel {

	private final List<SnakeBody> blocks = new ArrayList<SnakeBody>();
	private SnakeBody eatBlock;
	private final Random random = new Random();
	private int blockSize = 1;
	private int cols = 1;
	private int rows = 1;
	// Richtung in Blöcken je Schritt
	private volatile int dirX = 1;
	private volatile int dirY = 0;

	public SnakeModel() {
	}

	public void AddNew(int x, int y) {
		blocks.add(new SnakeBody(x, y));
	}

	/** Starts (again) moving to the right. */
	public void onResume(Context context) {
		dirX = 1;
		dirY = 0;
	}

	/** Sets the grid from the surface size and places the block to eat when there is none on it. */
	public void init(int surfaceWidth, int surfaceHeight, int size) {
		blockSize = Math.max(1, size);
		cols = Math.max(1, surfaceWidth / blockSize);
		rows = Math.max(1, surfaceHeight / blockSize);
		if (eatBlock == null || eatBlock.x_loc >= cols * blockSize || eatBlock.y_loc >= rows * blockSize) {
			placeEatBlock();
		}
	}

	public List getSnakeBlocks() {
		return blocks;
	}

	public SnakeBody getEatBlock() {
		return eatBlock;
	}

	/** A touch turns the snake towards the touched side: up/down while it moves sideways, else left/right. */
	public void updateDirection(float x, float y) {
		SnakeBody head = blocks.get(0);
		float dx = x - (head.x_loc + blockSize / 2f);
		float dy = y - (head.y_loc + blockSize / 2f);
		if (dirX != 0 && dy != 0) {
			dirX = 0;
			dirY = dy > 0 ? 1 : -1;
		} else if (dirY != 0 && dx != 0) {
			dirY = 0;
			dirX = dx > 0 ? 1 : -1;
		}
	}

	public boolean isTailTouch() {
		SnakeBody head = blocks.get(0);
		for (int i = 1; i < blocks.size(); i++) {
			if (blocks.get(i).x_loc == head.x_loc && blocks.get(i).y_loc == head.y_loc) {
				return true;
			}
		}
		return false;
	}

	public void updateSnake() {
		SnakeBody head = blocks.get(0);
		head.prev_x = head.x_loc;
		head.prev_y = head.y_loc;
		head.x_loc = ((head.x_loc / blockSize + dirX + cols) % cols) * blockSize;
		head.y_loc = ((head.y_loc / blockSize + dirY + rows) % rows) * blockSize;
		for (int i = 1; i < blocks.size(); i++) {
			SnakeBody block = blocks.get(i);
			block.prev_x = block.x_loc;
			block.prev_y = block.y_loc;
			block.x_loc = blocks.get(i - 1).prev_x;
			block.y_loc = blocks.get(i - 1).prev_y;
		}
		if (eatBlock != null && head.x_loc == eatBlock.x_loc && head.y_loc == eatBlock.y_loc) {
			SnakeBody last = blocks.get(blocks.size() - 1);
			blocks.add(new SnakeBody(last.prev_x, last.prev_y));
			placeEatBlock();
		}
	}

	// ein freies Feld, sonst irgendeins
	private void placeEatBlock() {
		int x = 0;
		int y = 0;
		for (int tries = 0; tries < cols * rows; tries++) {
			x = random.nextInt(cols) * blockSize;
			y = random.nextInt(rows) * blockSize;
			if (!onSnake(x, y)) {
				break;
			}
		}
		eatBlock = new SnakeBody(x, y);
	}

	private boolean onSnake(int x, int y) {
		for (SnakeBody block : blocks) {
			if (block.x_loc == x && block.y_loc == y) {
				return true;
			}
		}
		return false;
	}
}
