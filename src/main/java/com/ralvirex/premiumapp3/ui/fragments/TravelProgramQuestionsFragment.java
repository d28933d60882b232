/*
 * Shows a travel program's name, description, optional budget and one input row per validation
 * question, then applies the program once its answers pass validation. The program comes in
 * through the Bundle built by show(), and onViewCreated reads it from there. Spinner and text
 * listeners write each answer into its question object. Confirm either applies the program at once
 * when there are no questions, or sends one validation request per question. Event-bus handlers
 * record each result in the same question objects, and only after the last result do they
 * highlight the rows and apply the program if every answer passed.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.TravelProgramQuestionsScreenBinding;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_SELECTED;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_TOAST;
import com.ralvirex.premiumapp3.events.EVENT_VALIDATE_TRAVEL_PROGRAM_QA_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_VALIDATE_TRAVEL_PROGRAM_QA_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.GetTravelProgramContent;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.ui.controls.CardViewEditText;
import com.ralvirex.premiumapp3.utils.TextWatcher;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TravelProgramQuestionsFragment extends BaseFragment {
    /**
     * Used both to register this fragment with the presentation controller and as its name in the
     * back stack.
     */
    private final static String FRAGMENT_TAG = TravelProgramQuestionsFragment.class.getSimpleName();
    private final static String TRAVEL_PROGRAM = "TRAVEL_PROGRAM";
    /**
     * Built once in onViewCreated and reused to shake every card whose answer fails validation.
     */
    private TranslateAnimation animErrorShake;

    /**
     * Stores the program as a Serializable under TRAVEL_PROGRAM, which onViewCreated reads back
     * through getParameters(), so the fragment has to be opened through this method.
     */
    public static void show(final PresentationController pc,
                            final GetTravelProgramContent travelProgram) {
        final TravelProgramQuestionsFragment f = new TravelProgramQuestionsFragment();
        final Bundle params = new Bundle();
        params.putSerializable(TRAVEL_PROGRAM, travelProgram);
        pc.show(f, FRAGMENT_TAG, params);
    }

    private TravelProgramQuestionsScreenBinding binding;
    private GetTravelProgramContent travelProgram;

    /**
     * Header, description, budget and question list slide from the top while the confirm card
     * slides from the bottom. The same set serves both enter and reenter, and another serves both
     * exit and return.
     */
    @Override
    public void setupAnimations() {
        // in animation
        final TransitionSet animationEnter = new TransitionSet();
        final Transition slideInEnter = new Slide(Gravity.TOP);
        slideInEnter.addTarget(R.id.txtTravelProgramQuestionsTitleText);
        slideInEnter.addTarget(R.id.txtTravelProgramQuestionsDescriptionText);
        slideInEnter.addTarget(R.id.txtTravelProgramQuestionsBudgetText);
        slideInEnter.addTarget(R.id.travelProgramQuestions);
        slideInEnter.addTarget(R.id.white_cover);
        // Setting the start delay equal to the duration makes the entry begin one full animation
        // length late. White_cover is only in the enter slides, so it is not animated on exit.
        slideInEnter.setStartDelay(ANIMATION_DURATION_MS);
        slideInEnter.setDuration(ANIMATION_DURATION_MS);
        slideInEnter.setInterpolator(new DecelerateInterpolator());
        animationEnter.addTransition(slideInEnter);
        final Slide slideConfirmEnter = new Slide(Gravity.BOTTOM);
        slideConfirmEnter.addTarget(R.id.travel_program_confirm);
        slideConfirmEnter.addTarget(R.id.white_cover);
        slideConfirmEnter.setStartDelay(ANIMATION_DURATION_MS);
        slideConfirmEnter.setDuration(ANIMATION_DURATION_MS);
        slideConfirmEnter.setInterpolator(new DecelerateInterpolator());
        animationEnter.addTransition(slideConfirmEnter);
        // out animation
        final TransitionSet animationExit = new TransitionSet();
        final Transition slideInExit = new Slide(Gravity.TOP);
        slideInExit.addTarget(R.id.txtTravelProgramQuestionsTitleText);
        slideInExit.addTarget(R.id.txtTravelProgramQuestionsDescriptionText);
        slideInExit.addTarget(R.id.txtTravelProgramQuestionsBudgetText);
        slideInExit.addTarget(R.id.travelProgramQuestions);
        slideInExit.setDuration(ANIMATION_DURATION_MS);
        slideInExit.setInterpolator(new AccelerateInterpolator());
        animationExit.addTransition(slideInExit);
        final Slide slideConfirmExit = new Slide(Gravity.BOTTOM);
        slideConfirmExit.addTarget(R.id.travel_program_confirm);
        slideConfirmExit.setDuration(ANIMATION_DURATION_MS);
        slideConfirmExit.setInterpolator(new AccelerateInterpolator());
        animationExit.addTransition(slideConfirmExit);


        // associate enter,reenter transition with animation
        setEnterTransition(animationEnter);
        setReenterTransition(animationEnter);

        // associate exit,return transition with animation
        setExitTransition(animationExit);
        setReturnTransition(animationExit);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false, and its root is handed over only through
        // mRootView, so that assignment must come before the base call.
        binding = DataBindingUtil.inflate(inflater, R.layout.travel_program_questions_screen,
                container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The current top inset is applied at once rather than waiting for an EVENT_INSETS. A null
        // argument works because the handler never reads its parameter.
        handleEventInset(null);
        // The view moves between -6 and +6 pixels on X only. CycleInterpolator(3) repeats that
        // swing three times within the 500 ms.
        animErrorShake = new TranslateAnimation(   //Shake the view.
        0, -6f, 0, 6f, 0, 0f, 0, 0f);
        animErrorShake.setDuration(500);
        animErrorShake.setInterpolator(new CycleInterpolator(3));
        // Throws if the fragment was not created through show(), because the cast value is used
        // straight away.
        travelProgram = (GetTravelProgramContent) getParameters().getSerializable(TRAVEL_PROGRAM);
        List<GetTravelProgramContent.ValidationQuestion> questions = travelProgram.getValidationQuestions();
        // With no questions the title is just the program name. Otherwise the name is formatted
        // into the questions_title string.
        if (questions.isEmpty()) {
            binding.txtTravelProgramQuestionsTitleText.setText(travelProgram.getName());
        } else {
            binding.txtTravelProgramQuestionsTitleText.setText(getString(R.string.questions_title, travelProgram.getName()));
        }
        binding.txtTravelProgramQuestionsDescriptionText.setText(travelProgram.getDescription());

        GetTravelProgramContent.RemainingBudget budget = travelProgram.getBudget();
        if (budget == null) {
            binding.txtTravelProgramQuestionsBudgetText.setVisibility(View.GONE);
        } else {
            String amount = budget.getAmount();
            // getDisplayString() is a string resource id here, formatted with the amount as its
            // argument.
            String testFormatted = getString(budget.getDisplayString(), amount);
            SpannableString spannable = new SpannableString(testFormatted);
            // The bold span covers only the last amount.length() characters, so it assumes the
            // formatted text ends with the amount. For example, "Remaining: 250" with amount "250"
            // bolds characters 11 to 14.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), testFormatted.length() - amount.length(), testFormatted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.txtTravelProgramQuestionsBudgetText.setVisibility(View.VISIBLE);
            binding.txtTravelProgramQuestionsBudgetText.setText(spannable);
        }

        // Tracks the last text-entry card added. Select rows never update it, so a trailing
        // spinner does not get the IME action.
        CardViewEditText lastCurrentView = null;
        for (GetTravelProgramContent.ValidationQuestion question : questions) {
            // Each mode is tested separately, and a question in any other mode gets no row. The
            // response handler then finds no card for it, and its result affects only allQAValid.
            if (GetTravelProgramContent.AnswerMode.Select == question.getAnswerMode()) {
                // Inflating with a null parent drops the root's layout_ attributes. The FreeType
                // row passes the container with attach false, which keeps them.
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.travel_question_select, null);
                TextView txtView = v.findViewById(R.id.questionTitle);
                MaterialCardView card = v.findViewById(R.id.card);
                // The response handler matches this tag against question ids and casts it to long,
                // so the id must box to Long.
                card.setTag(question.getId());
                txtView.setText(question.getQuestion());
                Spinner spinner = v.findViewById(R.id.select);
                ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(getContext(), R.layout.state_item_layout, question.getAnswers());
                spinner.setAdapter(stateAdapter);

                binding.questions.addView(v);
                // Seeds the answer with the first option so an untouched spinner still submits a
                // value. This needs at least one answer in the list.
                question.setAnswer(stateAdapter.getItem(0));
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // The selected position maps straight to the answer at the same index in
                        // the adapter.
                        question.setAnswer(stateAdapter.getItem(i));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
            if (GetTravelProgramContent.AnswerMode.ExactHidden == question.getAnswerMode()) {
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.travel_question_exact_hidden, null);
                TextView txtView = v.findViewById(R.id.questionTitle);
                lastCurrentView = v.findViewById(R.id.card);
                // A final copy is needed for the listener to capture, because lastCurrentView
                // keeps being reassigned as the loop runs.
                final CardViewEditText editText = lastCurrentView;
                editText.setTag(question.getId());
                txtView.setText(question.getQuestion());
                editText.setCustomTextWatcher(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence string, int start, int before, int count) {
                        // Typing clears the error mark left by the last validation round and
                        // stores the raw text as the answer.
                        editText.setError(null);
                        question.setAnswer(string.toString());
                    }
                });
                binding.questions.addView(v);
            }

            if (GetTravelProgramContent.AnswerMode.Exact == question.getAnswerMode()) {
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.travel_question_exact, null);
                TextView txtView = v.findViewById(R.id.questionTitle);
                lastCurrentView = v.findViewById(R.id.card);
                final CardViewEditText editText = lastCurrentView;
                editText.setTag(question.getId());
                txtView.setText(question.getQuestion());
                editText.setCustomTextWatcher(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence string, int start, int before, int count) {
                        editText.setError(null);
                        question.setAnswer(string.toString());
                    }
                });
                binding.questions.addView(v);
            }

            if (GetTravelProgramContent.AnswerMode.FreeType == question.getAnswerMode()) {
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.travel_question_free_type, binding.questions, false);
                TextView txtView = v.findViewById(R.id.questionTitle);
                lastCurrentView = v.findViewById(R.id.card);
                final CardViewEditText editText = lastCurrentView;
                editText.setTag(question.getId());
                txtView.setText(question.getQuestion());
                editText.setCustomTextWatcher(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence string, int start, int before, int count) {
                        editText.setError(null);
                        question.setAnswer(string.toString());
                    }
                });
                binding.questions.addView(v);
            }
        }


        // Only the last text card gets the Go action, so earlier fields keep their default IME
        // action.
        if (lastCurrentView != null) {
            lastCurrentView.setImeOptions(EditorInfo.IME_ACTION_GO);
        }
        binding.travelProgramConfirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());
        binding.travelProgramConfirm.setSelected(true);
        binding.travelProgramConfirm.setEnabled(true);
        // The questions list captured here is the same one the response handler reads from
        // travelProgram, so answers and results meet in the same objects.
        binding.travelProgramConfirm.setOnClickListener(v -> {
            if (questions.isEmpty()) {
                setTravelProgram();
            } else {
                // The event object is not kept, so whatever it does comes from its constructor;
                // the same holds for the other events built with new.
                new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
                for (GetTravelProgramContent.ValidationQuestion question : questions) {
                    // Resetting every flag to null makes the response handler wait for a fresh
                    // result for every question. Without it, results from an earlier round could
                    // let it finish before the new responses arrive.
                    question.setValid(null);
                    // Sends one request per question, and the responses come back one at a time
                    // through handleValidateTravelProgramQAResponse.
                    bookingController.validateTravelProgram(travelProgram.getTravelProgramId(), question.getId(), question.getAnswer());
                }
            }
        });

        new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.BACK);
        new EVENT_SHOW_MAP(false);
    }

    @Subscribe
    public void handleEventInset(EVENT_INSETS event) {
        if (presentationController.getInsets() != null) {
            binding.travelProgramQuestionsScreen.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    @Subscribe
    public void handleValidateTravelProgramQAResponse(final EVENT_VALIDATE_TRAVEL_PROGRAM_QA_RESPONSE response) {
        List<GetTravelProgramContent.ValidationQuestion> questions = travelProgram.getValidationQuestions();
        for (GetTravelProgramContent.ValidationQuestion question : questions) {
            // Ids are compared with ==, so every question carrying the response's id is updated.
            if (question.getId() == response.getQuestionID()) {
                question.setValid(response.isValid());
            }
        }

        // An early return here means the highlighting and apply steps run only once per round,
        // when the last outstanding result has arrived.
        for (GetTravelProgramContent.ValidationQuestion question : questions) {
            if (question.getValid() == null) {
                return;
            }
        }

        // All questions have been validated
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        boolean allQAValid = true;
        for (GetTravelProgramContent.ValidationQuestion question : questions) {
            // Scans the rows for the card tagged with this question's id and stops at the first
            // match. Every row must have a card whose tag is a Long, or the cast throws.
            for (int i = 0; i < binding.questions.getChildCount(); i++) {
                View qView = binding.questions.getChildAt(i);
                View cardView = qView.findViewById(R.id.card);
                MaterialCardView materialCardView = null;
                long questionId = (long) cardView.getTag();
                if (questionId != question.getId()) {
                    continue;
                }
                if (!question.getValid()) {
                    allQAValid = false;
                }

                // Spinner rows show a valid answer with a white stroke and an invalid one with a
                // red stroke and the shake. Any other card is treated as a CardViewEditText, where
                // an empty error string marks it wrong and null clears it.
                if (cardView instanceof MaterialCardView) {
                    materialCardView = (MaterialCardView) cardView;
                    if (question.getValid()) {
                        materialCardView.setStrokeColor(ContextCompat.getColor(getContext(), R.color.white));
                    } else {
                        cardView.startAnimation(animErrorShake);
                        materialCardView.setStrokeColor(ContextCompat.getColor(getContext(), R.color.red));
                    }
                } else {
                    ((CardViewEditText) cardView).setError(question.getValid() ? null : "");
                }
                break;
            }
        }

        // On any wrong answer the screen stays open with the highlights. The user can edit the
        // answers and confirm again, which starts a fresh round.
        if (!allQAValid) {
            new EVENT_UI_SHOW_TOAST(R.string.invalid_answers_title, R.string.invalid_answers_message);
            return;
        }
        setTravelProgram();
    }

    /**
     * Stores the program on the booking controller before leaving the screen. If the
     * TravelProgramFragment is in the stack, it pops back to that tag with flag 1; otherwise only
     * this screen is popped.
     */
    private void setTravelProgram() {
        bookingController.setTravelProgram(travelProgram);
        new EVENT_ADDRESS_SELECTED();
        if (presentationController.findFragmentByTag(TravelProgramFragment.FRAGMENT_TAG) != null) {
            presentationController.popBackStack(TravelProgramFragment.FRAGMENT_TAG, 1);
        } else {
            presentationController.popBackStack();
        }
    }

    @Override
    public void onBackKeyPressed() {
        // Hides the soft keyboard first so it does not stay open after the screen is closed.
        Utility.hideKeyboard(binding.getRoot());
        super.onBackKeyPressed();
    }

    @Subscribe
    public void handleValidateTravelProgramQAError(final EVENT_VALIDATE_TRAVEL_PROGRAM_QA_ERROR error) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        new EVENT_UI_SHOW_TOAST(R.string.error_qa_travel_programs_message, R.string.error_check_and_try_again);
    }
}
