// Stand-in for the SlidingMenu library: a FrameLayout that takes the activity's content view and
// lays a menu view over the left part of it. The menu is hidden (GONE) until showMenu() or
// toggle() shows it; showContent() hides it again. With TOUCHMODE_MARGIN, a drag to the right
// that starts at the left edge of the screen shows it, and a touch on the content beside the
// shown menu hides it. No sliding animation, shadow or fading.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int SLIDING_CONTENT = 1;

	private View menu;
	private boolean menuShowing;
	private int behindOffset;
	private boolean marginTouch;
	// the touch going on: it began at the left margin (opening) or on the content beside the menu (closing)
	private boolean opening, closing;
	private float downX;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int touchMode) {
		marginTouch = touchMode == TOUCHMODE_MARGIN;
	}

	public void setShadowWidthRes(int resId) {
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		if (menu != null) {
			menu.setLayoutParams(menuLayoutParams());
		}
	}

	public void setFadeDegree(float degree) {
	}

	// Moves the activity's content view (the child of android.R.id.content) into this view and
	// puts this view in its place. Only SLIDING_CONTENT is supported.
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
		View content = contentParent.getChildCount() > 0 ? contentParent.getChildAt(0) : null;
		if (content == this) {
			return;
		}
		if (content != null) {
			contentParent.removeView(content);
			addView(content, 0, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
		contentParent.addView(this, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View view) {
		if (menu != null) {
			removeView(menu);
		}
		menu = view;
		if (menu == null) {
			return;
		}
		if (menu.getParent() instanceof ViewGroup) {
			((ViewGroup) menu.getParent()).removeView(menu);
		}
		menu.setVisibility(menuShowing ? View.VISIBLE : View.GONE);
		addView(menu, menuLayoutParams());
	}

	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}

	public void showMenu() {
		menuShowing = true;
		if (menu != null) {
			menu.setLayoutParams(menuLayoutParams());
			menu.setVisibility(View.VISIBLE);
			menu.bringToFront();
		}
	}

	public void showContent() {
		menuShowing = false;
		if (menu != null) {
			menu.setVisibility(View.GONE);
		}
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			closing = menuShowing && downX >= menu.getRight();
			opening = marginTouch && !menuShowing
					&& downX < 24 * getResources().getDisplayMetrics().density;
		}
		return closing || opening && dragged(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
			if (closing) {
				showContent();
			} else if (opening && dragged(ev)) {
				showMenu();
			}
		}
		return closing || opening;
	}

	private boolean dragged(MotionEvent ev) {
		return ev.getX() - downX > ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	// Full height, on the left, as wide as the screen less the behind offset.
	private FrameLayout.LayoutParams menuLayoutParams() {
		int width = getResources().getDisplayMetrics().widthPixels - behindOffset;
		if (width < 0) {
			width = 0;
		}
		return new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT,
				Gravity.LEFT | Gravity.TOP);
	}
}
