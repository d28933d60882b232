/*
 * Holds direct references to the eight views of the travel program questions layout, so callers
 * reach the title, description and budget texts, the scrolling question list, the confirm card and
 * the white cover view without looking them up by id. The static inflate overloads create the view
 * tree from R.layout.travel_program_questions_screen, and the bind overloads wrap a view tree
 * already inflated from that layout. Both paths hand back a subclass instance that fills these
 * fields through the protected constructor. The fields are final, so each binding keeps the same
 * views for its whole life.
 */
package com.ralvirex.premiumapp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirex.premiumapp3.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Typed view holder for R.layout.travel_program_questions_screen.
 */
public abstract class TravelProgramQuestionsScreenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout questions;

  @NonNull
  public final MaterialCardView travelProgramConfirm;

  @NonNull
  public final ScrollView travelProgramQuestions;

  @NonNull
  public final RelativeLayout travelProgramQuestionsScreen;

  @NonNull
  public final TextView txtTravelProgramQuestionsBudgetText;

  @NonNull
  public final TextView txtTravelProgramQuestionsDescriptionText;

  @NonNull
  public final TextView txtTravelProgramQuestionsTitleText;

  @NonNull
  public final View whiteCover;

  /**
   * The view arguments must arrive in exactly this order, because the subclass passes them by
   * position from its bindings array; swapping two of the TextView arguments would still compile
   * but would attach the wrong text view to a field.
   */
  protected TravelProgramQuestionsScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout questions, MaterialCardView travelProgramConfirm,
      ScrollView travelProgramQuestions, RelativeLayout travelProgramQuestionsScreen,
      TextView txtTravelProgramQuestionsBudgetText,
      TextView txtTravelProgramQuestionsDescriptionText,
      TextView txtTravelProgramQuestionsTitleText, View whiteCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questions = questions;
    this.travelProgramConfirm = travelProgramConfirm;
    this.travelProgramQuestions = travelProgramQuestions;
    this.travelProgramQuestionsScreen = travelProgramQuestionsScreen;
    this.txtTravelProgramQuestionsBudgetText = txtTravelProgramQuestionsBudgetText;
    this.txtTravelProgramQuestionsDescriptionText = txtTravelProgramQuestionsDescriptionText;
    this.txtTravelProgramQuestionsTitleText = txtTravelProgramQuestionsTitleText;
    this.whiteCover = whiteCover;
  }

  @NonNull
  public static TravelProgramQuestionsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the application-wide default binding component, which is null unless one was
    // installed through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TravelProgramQuestionsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TravelProgramQuestionsScreenBinding>inflateInternal(inflater, R.layout.travel_program_questions_screen, root, attachToRoot, component);
  }

  @NonNull
  public static TravelProgramQuestionsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TravelProgramQuestionsScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false, so the returned root
    // view is not attached anywhere.
    return ViewDataBinding.<TravelProgramQuestionsScreenBinding>inflateInternal(inflater, R.layout.travel_program_questions_screen, null, false, component);
  }

  public static TravelProgramQuestionsScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TravelProgramQuestionsScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout, whose id is passed along to
    // pick the binding class.
    return (TravelProgramQuestionsScreenBinding)bind(component, view, R.layout.travel_program_questions_screen);
  }
}
