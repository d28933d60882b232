/*
 * Shows the user's in-use payment methods in a list and hands the one tapped back to the previous
 * screen. Flags for cash, account and manage mode travel as arguments and reach the list adapter
 * when the view is built. Each start requests the payment methods, and the update event refills
 * the list and decides whether the add-card button is shown. Responses for a deleted method, a
 * saved card or a changed default all trigger a fresh payment-methods request, so the list is
 * rebuilt through that same update event.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.Slide;
import androidx.transition.TransitionSet;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.SelectPaymentScreenBinding;
import com.ralvirex.premiumapp3.events.EVENT_DELETE_PAYMENT_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHODS_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHOD_SELECTED;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_JUDOPAY_CREDIT_CARD_SUCCESS;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SET_DEFAULT_PAYMENT_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.ui.adapters.PaymentMethodListRecyclerAdapter;
import com.ralvirex.premiumapp3.utils.ScaleAndFade;
import com.bugsee.library.Bugsee;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Receives selection callbacks from the payment method list adapter.
 */
public class SelectPaymentFragment
        extends BaseFragment
        implements
        PaymentMethodListRecyclerAdapter.PaymentMethodListListener {
    private static final String FRAGMENT_TAG = SelectPaymentFragment.class.getSimpleName();
    /**
     * Argument keys; show writes them and onCreate reads them back.
     */
    private static final String ALLOW_CASH = "allowCash";
    private static final String ALLOW_ACCOUNT = "allowAccount";
    private static final String MANAGE = "manage";
    private SelectPaymentScreenBinding binding;
    /**
     * The same list object is handed to the adapter on every update; it is cleared and refilled
     * rather than replaced.
     */
    private final ArrayList<GetPaymentMethodsContent> mCurrentPaymentMethods = new ArrayList<>();
    private PaymentMethodListRecyclerAdapter mPaymentMethodListAdapter;
    private boolean allowCash;
    private boolean allowAccount;
    private boolean manage;

    /**
     * The flags are packed into a Bundle that the presentation controller receives together with
     * the new fragment.
     */
    public static void show(final PresentationController presentationController, boolean allowCash, boolean allowAccount, boolean manage) {
        final Bundle parameters = new Bundle();
        parameters.putBoolean(ALLOW_CASH, allowCash);
        parameters.putBoolean(ALLOW_ACCOUNT, allowAccount);
        parameters.putBoolean(MANAGE, manage);

        final BaseFragment fragment = new SelectPaymentFragment();
        presentationController.show(fragment, FRAGMENT_TAG, parameters);
    }

    /**
     * Title and cover slide from the top, the list scales and fades, and the confirm card slides
     * from the bottom; the exit set moves the same views except the cover, and reenter and return
     * reuse these sets.
     */
    @Override
    public void setupAnimations() {
        TransitionSet enter = new TransitionSet();
        Slide slideInTop = new Slide(Gravity.TOP);
        slideInTop.addTarget(R.id.txtSelectPaymentTitleText);
        slideInTop.addTarget(R.id.white_cover);
        slideInTop.setDuration(ANIMATION_DURATION_MS);
        slideInTop.setInterpolator(new DecelerateInterpolator());
        enter.addTransition(slideInTop);

        ScaleAndFade fadeInRecycler = new ScaleAndFade();
        fadeInRecycler.addTarget(R.id.paymentRecyclerView);
        fadeInRecycler.setDuration(ANIMATION_DURATION_MS);
        fadeInRecycler.setInterpolator(new DecelerateInterpolator());

        enter.addTransition(fadeInRecycler);

        Slide slideInBottom = new Slide(Gravity.BOTTOM);
        slideInBottom.addTarget(R.id.select_payment_confirm);
        slideInBottom.setDuration(ANIMATION_DURATION_MS);
        slideInBottom.setInterpolator(new DecelerateInterpolator());
        enter.addTransition(slideInBottom);

        TransitionSet exitSet = new TransitionSet();
        Slide slideOutTop = new Slide(Gravity.TOP);
        slideOutTop.addTarget(R.id.txtSelectPaymentTitleText);
        slideOutTop.setDuration(ANIMATION_DURATION_MS);
        slideOutTop.setInterpolator(new AccelerateInterpolator());
        exitSet.addTransition(slideOutTop);

        ScaleAndFade fadeOutRecycler = new ScaleAndFade();
        fadeOutRecycler.addTarget(R.id.paymentRecyclerView);
        fadeOutRecycler.setDuration(ANIMATION_DURATION_MS);
        fadeOutRecycler.setInterpolator(new DecelerateInterpolator());
        exitSet.addTransition(fadeOutRecycler);

        Slide slideOutBottom = new Slide(Gravity.BOTTOM);
        slideOutBottom.addTarget(R.id.select_payment_confirm);
        slideOutBottom.setDuration(ANIMATION_DURATION_MS);
        slideOutBottom.setInterpolator(new AccelerateInterpolator());
        exitSet.addTransition(slideOutBottom);

        setEnterTransition(enter);
        setReenterTransition(enter);
        setExitTransition(exitSet);
        setReturnTransition(exitSet);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flags come from the arguments written by show; getBoolean yields false for any missing
        // key.
        Bundle arguments = getParameters();
        allowCash = arguments.getBoolean(ALLOW_CASH);
        allowAccount = arguments.getBoolean(ALLOW_ACCOUNT);
        manage = arguments.getBoolean(MANAGE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requests the payment methods on each start, not only on creation, so coming back to this
        // screen reloads them.
        profileController.producePaymentMethods();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.select_payment_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Applies the current insets at once; the event argument is never read.
        handleEventInset(null);

        // The adapter is built after onCreate has read the flags, and this fragment receives its
        // selection callbacks.
        mPaymentMethodListAdapter = new PaymentMethodListRecyclerAdapter(profileController, this, allowCash, allowAccount, manage);
        binding.paymentRecyclerView.setAdapter(mPaymentMethodListAdapter);
        binding.paymentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.selectPaymentConfirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());
        binding.selectPaymentConfirm.setSelected(true);
        binding.selectPaymentConfirm.setEnabled(true);
        // Opens the add-card screen with the profile's user name under the newEmail key and its
        // telephone under the telephone key.
        binding.selectPaymentConfirm.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("newEmail", profileController.getUserName());
            bundle.putString("telephone", profileController.getTelephone());
            presentationController.showAddCardFragment(bundle, false);
        });

        new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.BACK);
        new EVENT_SHOW_MAP(false);
    }

    /**
     * Shows the add-card button as soon as one method of type 2 is found and hides it for a null
     * or empty list or one with no such method. The check runs over the full list from the event,
     * including methods not in use.
     */
    private void updateFab(final List<GetPaymentMethodsContent> paymentMethods) {
        if (paymentMethods != null && paymentMethods.size() > 0) {
            for (GetPaymentMethodsContent paymentMethod : paymentMethods) {
                // The add-card button is only shown when card payments are available
                if (paymentMethod.getPaymentMethodType() == 2) {
                    binding.selectPaymentConfirm.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
        binding.selectPaymentConfirm.setVisibility(View.GONE);
    }

    @Subscribe
    public void handleEventInset(final EVENT_INSETS mInsets) {
        if (presentationController.getInsets() != null) {
            binding.selectPaymentScreen.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    /**
     * Keeps only methods flagged in use, in their original order; e.g. three methods with one not
     * in use leave two rows.
     */
    private void updatePaymentMethodsDetails(final ArrayList<GetPaymentMethodsContent> paymentMethods) {
        mCurrentPaymentMethods.clear();

        for (GetPaymentMethodsContent method : paymentMethods) {
            if (method.isInUse) {
                mCurrentPaymentMethods.add(method);
            }
        }
        mPaymentMethodListAdapter.setPaymentMethods(mCurrentPaymentMethods);
    }

    @Subscribe
    public void handlePaymentMethodsUpdated(final EVENT_PAYMENT_METHODS_UPDATED event) {
        // A null result leaves the list and the button as they are.
        final ArrayList<GetPaymentMethodsContent> paymentMethodsResult = event.getPaymentMethodsResult();
        if (paymentMethodsResult != null) {
            updatePaymentMethodsDetails(paymentMethodsResult);
            updateFab(paymentMethodsResult);
        }
    }

    /**
     * Logs a successful-delete event with Bugsee, then refetches the methods so the removed one
     * drops out of the list.
     */
    @Subscribe
    public void handlePaymentMethodDeleted(EVENT_DELETE_PAYMENT_RESPONSE resp) {
        final HashMap<String, Object> options = new HashMap<>();
        options.put("isSuccessful", true);
        Bugsee.event("connectionDeletePaymentMethod", options);

        profileController.sendGetPaymentMethodsRequest();
    }

    /**
     * Same steps after a card is saved: log success, then refetch so the new card appears.
     */
    @Subscribe
    public void handleSaveJudoPayCreditCard(EVENT_SAVE_JUDOPAY_CREDIT_CARD_SUCCESS msg) {
        final HashMap<String, Object> options = new HashMap<>();
        options.put("isSuccessful", true);
        Bugsee.event("connectionSaveJudoPayCreditCardUsingToken", options);

        profileController.sendGetPaymentMethodsRequest();
    }

    /**
     * Refetches after the default changes so the list reflects the new default.
     */
    @Subscribe
    public void handleSetDefaultPaymentTypeResponse(@NonNull final EVENT_SET_DEFAULT_PAYMENT_RESPONSE resp) {
        profileController.sendGetPaymentMethodsRequest();
    }

    /**
     * Creates a selection event carrying the chosen method, then leaves the screen through the
     * back-key path.
     */
    @Override
    public void paymentMethodSelected(GetPaymentMethodsContent paymentMethod) {
        new EVENT_PAYMENT_METHOD_SELECTED(paymentMethod);
        onBackKeyPressed();
    }
}
