/*
 * Inline search row that opens with a circular reveal from a point the caller gives and closes
 * with a shrinking reveal back to that same point. startReveal stores the origin and hands the
 * animation to a posted RevealRunnable. collapse clears the text and hides the keyboard, then
 * either animates the bar closed or, when it cannot, hides it at once and tells the
 * OnSearchQueryListener. Both calls return early while isAnimating is set.
 */
package com.common.searchview;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewAnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import lifecycle.PostedRunnable;

import searchbar.SearchBarClickListener;
import searchbar.SearchTextWatcher;
import searchbar.RevealAnimatorListener;
import searchbar.RevealRunnable;
import searchbar.OnSearchQueryListener;

import com.renmebex.systeminfo.R;

/**
 * Inline search bar view:
 * - Back arrow + expanding EditText + close button, all in one row.
 * - Caller shows/hides it via startReveal() / collapse().
 */
public class SearchBarView extends FrameLayout {
	public final EditText inputField;
	public final ImageButton backButton;
	public final ImageButton closeButton;
	public OnSearchQueryListener listener;

	/**
	 * Origin saved by startReveal and reused by collapse as the centre of the closing circle.
	 */
	public int revealX;
	public int revealY;
	public boolean isAnimating;

	public SearchBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_search_bar, this, true);

		inputField = findViewById(R.id.search_bar_input);
		backButton = findViewById(R.id.search_bar_back);
		closeButton = findViewById(R.id.search_bar_close);

		backButton.setOnClickListener(new SearchBarClickListener(this, 0));
		closeButton.setOnClickListener(new SearchBarClickListener(this, 1));
		inputField.addTextChangedListener(new SearchTextWatcher(this));
	}

	public String getQuery() {
		return inputField.getText().toString();
	}

	public void setOnSearchQueryListener(OnSearchQueryListener listener) {
		this.listener = listener;
	}

	public void setHint(int resId) {
		inputField.setHint(resId);
	}

	public void setHint(String hint) {
		inputField.setHint(hint);
	}

	public final void startReveal(int originX, int originY) {
		if (isAnimating) return;
		this.revealX = originX;
		this.revealY = originY;
		// Clearing the text first means each reveal opens empty, unlike showWithQuery, which fills
		// the field.
		inputField.setText("");
		// Stay INVISIBLE for now; the reveal is deferred until after this layout
		// pass so the view has a measured width/height.
		setVisibility(INVISIBLE);
		post(new RevealRunnable(this, originX, originY));
	}

	public final void showWithQuery(String query) {
		setVisibility(VISIBLE);
		inputField.setText(query);
		// Placing the selection at the text length puts the cursor after the restored query.
		inputField.setSelection(inputField.length());
		// Move focus to the input field.
		inputField.requestFocus();
		post(new PostedRunnable(this, 1));
	}

	public final void collapse() {
		if (isAnimating) return;
		inputField.setText("");

		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);

		// A detached or unmeasured view cannot run a circular reveal, so the bar hides directly
		// and the listener is notified here instead.
		if (!isAttachedToWindow() || getWidth() <= 0) {
			setVisibility(GONE);
			if (listener != null) listener.onSearchClosed();
			return;
		}

		// The diagonal covers the whole view from any origin inside it; for a view of 1080 by 168
		// pixels the start radius is about 1093.
		float radius = (float) Math.hypot(getWidth(), getHeight());
		Animator anim = ViewAnimationUtils.createCircularReveal(this, revealX, revealY, radius, 0f);
		anim.setDuration(300);
		anim.addListener(new RevealAnimatorListener(this, 1));
		anim.start();
	}
}
