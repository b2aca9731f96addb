package com.bradetro.fox.HongKongRadio;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

/** A one-line text that moves from right to left across the view once startScroll is called. */
public class AutoScrollTextView extends TextView {
	private String text = "";
	private float textWidth;
	private float viewWidth;
	private boolean scrolling;
	float x;

	public AutoScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Measures the current text and the width it crosses; call again after setText. */
	public void init(WindowManager windowManager) {
		text = getText().toString();
		textWidth = getPaint().measureText(text);
		viewWidth = getWidth();
		// Before layout the view's width is 0, so the screen width is used and the text still
		// starts just off the right edge.
		if (viewWidth == 0) {
			viewWidth = windowManager.getDefaultDisplay().getWidth();
		}
		x = viewWidth;
	}

	public void startScroll() {
		scrolling = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		getPaint().setColor(getCurrentTextColor());
		canvas.drawText(text, x, getBaseline(), getPaint());
		if (scrolling) {
			// Moves one pixel per frame; once the text's right end has passed the left edge (x
			// below -textWidth) it starts again at the right. Each draw requests another, so the
			// scrolling never stops on its own.
			x = x < -textWidth ? viewWidth : x - 1;
			invalidate();
		}
	}
}
