/*
 * Edits the note for the driver that bookingController holds. The note starts from the
 * controller's value, is replaced by saved text after recreation, and is written back only when
 * the confirm button is pressed, which also pops the screen. The confirm button is enabled only
 * while the edited text differs from the stored note, and a counter shows the current length.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.transition.Slide;
import androidx.transition.TransitionSet;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.DriverNoteScreenBinding;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.utils.TextWatcher;
import com.ralvirex.premiumapp3.utils.Utility;

import org.greenrobot.eventbus.Subscribe;

public class DriverNoteFragment extends BaseFragment implements View.OnClickListener {

    @SuppressWarnings("ConstantConditions")
    private static final String FRAGMENT_TAG = DriverNoteFragment.class.getSimpleName();

    public static final String DRIVER_NOTE = "DRIVER_NOTE";

    private DriverNoteScreenBinding binding;

    private String driverNote;

    /**
     * Shows a new instance through presentationController under the class's simple name as tag.
     */
    public static void show(PresentationController presentationController) {
        presentationController.show(new DriverNoteFragment(), FRAGMENT_TAG);
    }

    /**
     * Entering or re-entering, the title, description and note container slide in from the top and
     * the confirm button from the bottom, each starting after one ANIMATION_DURATION_MS delay and
     * running one more, so the motion ends at twice that duration. Exit and return use the same
     * slides with no delay and an accelerating curve.
     */
    @Override
    public void setupAnimations() {
        {
            TransitionSet anim = new TransitionSet();
            Slide slide = new Slide(Gravity.TOP);
            slide.addTarget(R.id.txtDriverNoteTitleText);
            slide.addTarget(R.id.txtDriverNoteDescriptionText);
            slide.addTarget(R.id.driverNoteContainer);
            slide.setStartDelay(ANIMATION_DURATION_MS);
            slide.setDuration(ANIMATION_DURATION_MS);
            slide.setInterpolator(new DecelerateInterpolator());
            anim.addTransition(slide);
            slide = new Slide(Gravity.BOTTOM);
            slide.addTarget(R.id.noteConfirm);
            slide.setStartDelay(ANIMATION_DURATION_MS);
            slide.setDuration(ANIMATION_DURATION_MS);
            slide.setInterpolator(new DecelerateInterpolator());
            anim.addTransition(slide);
            setEnterTransition(anim);
            setReenterTransition(anim);
        }
        {
            TransitionSet anim = new TransitionSet();
            Slide slide = new Slide(Gravity.TOP);
            slide.addTarget(R.id.txtDriverNoteTitleText);
            slide.addTarget(R.id.txtDriverNoteDescriptionText);
            slide.addTarget(R.id.driverNoteContainer);
            slide.setDuration(ANIMATION_DURATION_MS);
            slide.setInterpolator(new AccelerateInterpolator());
            anim.addTransition(slide);
            slide = new Slide(Gravity.BOTTOM);
            slide.addTarget(R.id.noteConfirm);
            slide.setDuration(ANIMATION_DURATION_MS);
            slide.setInterpolator(new AccelerateInterpolator());
            anim.addTransition(slide);
            setExitTransition(anim);
            setReturnTransition(anim);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View btn) {
        switch (btn.getId()) {
            case R.id.noteConfirm:
                Utility.hideKeyboard(binding.driverNote);
                // Writes the note, possibly empty, to bookingController before leaving; this is
                // the only place the edit is stored.
                bookingController.setDriverNote(binding.driverNote.getText().toString());
                presentationController.popBackStack();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing note becomes an empty string so that later comparisons with the field text
        // treat "no note" and "empty note" alike.
        driverNote = bookingController.getDriverNote();
        if (driverNote == null) {
            driverNote = "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.driver_note_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // Unconfirmed text saved before recreation takes precedence over the controller's
            // value; a missing key yields an empty string.
            driverNote = savedInstanceState.getString(DRIVER_NOTE, "");
        }
        // Added before setText below, so that initial setText already fires this listener and
        // fills the length counter.
        binding.driverNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String confirmedDriverNote = bookingController.getDriverNote();
                if (confirmedDriverNote == null) {
                    confirmedDriverNote = "";
                }
                // Compares against the stored note again on each change, so typing back the
                // original text disables confirm: with stored "Gate 2", "Gate 2" leaves it off and
                // "Gate 3" turns it on.
                binding.noteConfirm.setEnabled(!s.toString().equals(confirmedDriverNote));
                binding.driverNoteCount.setText(getString(R.string.out_of_250, s.length()));
            }
        });
        binding.driverNote.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // Plain text input without the multi-line flag, made to wrap over unlimited lines, so the
        // keyboard keeps a Done key instead of a newline key.
        binding.driverNote.setHorizontallyScrolling(false);
        binding.driverNote.setMaxLines(Integer.MAX_VALUE);
        binding.driverNote.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.driverNote.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Done clears focus, hides the keyboard and consumes the action; any other action
            // returns false and gets default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.driverNote.clearFocus();
                Utility.hideKeyboard(textView);
                return true;
            }
            return false;
        });
        binding.driverNote.setText(driverNote);
        handleEventInset(null);
        binding.noteConfirm.setOnClickListener(this);
        binding.noteConfirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());
        binding.noteConfirm.setSelected(true);
        String confirmedDriverNote = bookingController.getDriverNote();
        if (confirmedDriverNote == null) {
            confirmedDriverNote = "";
        }
        // Sets the confirm state after the text is filled in; a restored unconfirmed edit leaves
        // confirm enabled.
        binding.noteConfirm.setEnabled(!binding.driverNote.getText().toString().equals(confirmedDriverNote));
        new EVENT_SET_ACTION_BAR_TITLE();
        new EVENT_SHOW_MAP(false);
    }

    @Subscribe
    public void handleEventInset(@SuppressWarnings("UnusedParameters") EVENT_INSETS ignore) {
        if (presentationController.getInsets() != null) {
            binding.driverNoteScreen.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current, possibly unconfirmed, field text rather than the stored note.
        outState.putString(DRIVER_NOTE, binding.driverNote.getText().toString());
    }

    @Override
    public void onBackKeyPressed() {
        super.onBackKeyPressed();
        // Hides the keyboard after the base back handling; the edited note is not written here.
        Utility.hideKeyboard(binding.driverNote);
    }
}
