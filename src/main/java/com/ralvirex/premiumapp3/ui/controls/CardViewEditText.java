/*
 * Wraps an EditText inside a stroked container and adds error styling, a password toggle, a length
 * limit and saved text. Layout attributes go through the same public setters that callers use
 * later. Every edit passes through an internal watcher that clears the error before forwarding to
 * an optional caller watcher, so setError styling lasts only until the next change. The container
 * stroke is shared by focus changes and setError: red while in error, the active colour when
 * focused, otherwise transparent.
 */
package com.ralvirex.premiumapp3.ui.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.CardViewEditTextBinding;
import com.ralvirex.premiumapp3.events.EVENT_UI_HIDE_TOAST;
import com.ralvirex.premiumapp3.utils.TextWatcher;
import com.ralvirex.premiumapp3.utils.Utility;
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome;

@SuppressWarnings({"WeakerAccess", "unused"})
public class CardViewEditText extends FrameLayout implements View.OnFocusChangeListener {

	private CardViewEditTextBinding binding;
	private TextWatcher customTextWatcher;

	private TranslateAnimation animErrorShake;

	private int activeColour;
	private int errorColour;
	// Read from the EditText after inflation and restored when an error is cleared.
	private int defaultTextColour;

	public CardViewEditText(Context context) {
		super(context);
		init(null);
	}

	public CardViewEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public CardViewEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		// Without this, onSaveInstanceState and onRestoreInstanceState are not called and the
		// typed text is lost on recreation.
		setSaveEnabled(true);
		final LayoutInflater inflater = LayoutInflater.from(getContext());
		binding = DataBindingUtil.inflate(inflater, R.layout.card_view_edit_text, this, true);

		binding.editText.setOnFocusChangeListener(this);
		// textWatcher is already assigned here, because field initializers run after the
		// FrameLayout super constructor returns and before init.
		binding.editText.addTextChangedListener(textWatcher);
		defaultTextColour = binding.editText.getTextColors().getDefaultColor();

		binding.passwordVisibility.setText(FontAwesome.Icon.faw_eye.getFormattedName());

		activeColour = ContextCompat.getColor(getContext(), R.color.custom_edit_text_active);
		errorColour = ContextCompat.getColor(getContext(), R.color.red);

		// The type arguments of 0 are Animation.ABSOLUTE, so X moves between -6 and +6 pixels and
		// Y stays put. With CycleInterpolator(3) over 500 ms, the box shakes back and forth three
		// times.
		animErrorShake = new TranslateAnimation(0, -6f, 0, 6f, 0, 0f, 0, 0f);
		animErrorShake.setDuration(500);
		animErrorShake.setInterpolator(new CycleInterpolator(3));

		if(attrs != null) {
			// Attributes are read by position in the CardViewEditText styleable: 0 hint, 1 IME
			// options (default Next), 2 input type, 3 max length.
			final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CardViewEditText);

			setHint(typedArray.getString(0));

			// -1 marks an absent input type, so the inflated EditText keeps its own.
			int inputType = typedArray.getInt(2, -1);
			if(inputType > -1) setInputType(inputType);

			setImeOptions(typedArray.getInt(1, EditorInfo.IME_ACTION_NEXT));

			setMaxLength(typedArray.getInt(3, 0));
			typedArray.recycle();
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState savedState = new SavedState(superState);
		// Only the text is kept, as a plain String, so spans and error state are not saved.
		savedState.text = binding.editText.getText().toString();
		return savedState;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		final SavedState savedState = (SavedState)state;
		super.onRestoreInstanceState(savedState.getSuperState());
		// Setting the text fires textWatcher, which runs setError(null), so a restored field comes
		// back without error styling.
		binding.editText.setText(savedState.text);
	}

	// Replaces every filter on the EditText, so filters from the inflated layout are dropped. For
	// example, 10 gives one LengthFilter that stops input at 10 characters, while 0 or a negative
	// value leaves no filters.
	private void setMaxLength(int maxLength) {
		InputFilter[] filters;
		if(maxLength > 0) {
			filters = new InputFilter[1];
			filters[0] = new InputFilter.LengthFilter(maxLength);
		}
		else {
			filters = new InputFilter[0];
		}
		binding.editText.setFilters(filters);
	}

	public void setTypeface(Typeface typeface) {
		binding.editText.setTypeface(typeface);
	}

	public void setCustomTextWatcher(TextWatcher customTextWatcher) {
		this.customTextWatcher = customTextWatcher;
	}

	public void setCustomEditorAction(TextView.OnEditorActionListener listener) {
		binding.editText.setOnEditorActionListener(listener);
	}

	// customTextWatcher is read on each callback, so it can be set or replaced at any time.
	private final TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			if(customTextWatcher != null) customTextWatcher.beforeTextChanged(s, start, count, after);
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if(customTextWatcher != null) customTextWatcher.onTextChanged(s, start, before, count);
		}

		@Override
		public void afterTextChanged(Editable editable) {
			// Runs before the caller's afterTextChanged, so any edit, whether typed or from
			// setText, removes the error first.
			setError(null);
			if(customTextWatcher != null) customTextWatcher.afterTextChanged(editable);
		}
	};

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// An error keeps the red stroke in both focus states. Otherwise, gaining focus shows the
		// active colour and losing it sets colour 0, a fully transparent stroke.
		if(hasFocus) {
			binding.container.setStrokeColor(isError() ? errorColour : activeColour);
		}
		else {
			binding.container.setStrokeColor(isError() ? errorColour : 0);
		}
	}

	public void setHint(String hint) {
		binding.editText.setHint(hint);
	}

	public boolean isError() {
		// Error state is not stored separately; it is inferred from the text colour that setError
		// applies.
		return binding.editText.getCurrentTextColor() == errorColour;
	}

	public void setError(String error) {
		// null and the empty string both remove the EditText's error message, but only null
		// removes the red styling. An empty string still turns the field red and shakes it, with
		// no popup message.
		if(error != null && !error.isEmpty()) {
			binding.editText.setError(error);
		}
		else {
			binding.editText.setError(null);
		}

		if(error != null) {
			binding.container.setStrokeColor(errorColour);
			binding.container.startAnimation(animErrorShake);
			binding.editText.setTextColor(errorColour);
		}
		else {
			new EVENT_UI_HIDE_TOAST(true);
			binding.container.setStrokeColor(binding.editText.isFocused() ? activeColour : 0);
			binding.editText.setTextColor(defaultTextColour);
		}

	}

	public void setInputType(int type) {
		//Preserve the current typeface across the input type change
		Typeface tf = binding.editText.getTypeface();
		binding.editText.setInputType(type);
		binding.editText.setTypeface(tf);

		// Bit tests on the variation flags. For example, TYPE_CLASS_TEXT |
		// TYPE_TEXT_VARIATION_PASSWORD shows the eye toggle, whose clicks pass the EditText and
		// the toggle to Utility.togglePasswordCensure.
		if((type & EditorInfo.TYPE_TEXT_VARIATION_PASSWORD) == EditorInfo.TYPE_TEXT_VARIATION_PASSWORD ||
				(type & EditorInfo.TYPE_NUMBER_VARIATION_PASSWORD) == EditorInfo.TYPE_NUMBER_VARIATION_PASSWORD) {
			binding.passwordVisibility.setVisibility(VISIBLE);
			binding.passwordVisibility.setOnClickListener(v -> Utility.togglePasswordCensure(binding.editText, binding.passwordVisibility));

		}
		else {
			// Non-password types also drop the click listener, so switching away from a password
			// type leaves no handler behind.
			binding.passwordVisibility.setVisibility(GONE);
			binding.passwordVisibility.setOnClickListener(null);
		}
	}

	public void setImeOptions(int option) {
		binding.editText.setImeOptions(option);
	}

	public String getText() {
		return binding.editText.getText().toString();
	}

	public void setText(String text) {
		binding.editText.setText(text);
	}

	public int getLength() {
		return binding.editText.length();
	}

	@SuppressWarnings("unused")
	private static class SavedState extends BaseSavedState {
		String text;

		SavedState(Parcelable superState) {
			super(superState);
		}

		private SavedState(Parcel in) {
			super(in);
			text = in.readString();
		}

		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeString(text);
		}
	}
}
