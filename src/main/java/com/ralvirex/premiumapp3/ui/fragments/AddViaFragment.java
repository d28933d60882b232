/*
 * Shows an editable, reorderable list of journey stages: pickup first, destination last and up to
 * two vias between them, held in one list shared with a drag-enabled RecyclerView adapter. On a
 * fresh start the list is filled from the booking controller, and on recreation it comes back from
 * saved state. Address events, drags and via add/remove calls each change the list and then
 * re-check which stages are filled. Confirm writes the list back into the booking and opens the
 * booking screen. Back instead restores the four addresses passed to show.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.Slide;
import androidx.transition.TransitionSet;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.AddViaScreenBinding;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_SET;
import com.ralvirex.premiumapp3.events.EVENT_INSETS;
import com.ralvirex.premiumapp3.events.EVENT_MAP_CONFIG;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_NAVIGATION_FAB;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.ui.adapters.StagesAdapterRecyclerView;
import com.ralvirex.premiumapp3.ui.adapters.StagesItemTouchHelperCallback;
import com.ralvirex.premiumapp3.ui.interfaces.CallbackItemTouch;
import com.ralvirex.premiumapp3.ui.interfaces.OnStartDragListener;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class AddViaFragment extends BaseFragment implements CallbackItemTouch, OnStartDragListener {

    public static final String FRAGMENT_TAG = AddViaFragment.class.getSimpleName();
    private static final String PICKUP = "PICKUP";
    /**
     * Bundle keys: the first four hold the booking's addresses as they were when the screen
     * opened, and the last two save the edited list and via count across recreation.
     */
    private static final String VIA1 = "VIA1", VIA2 = "VIA2", DESTINATION = "DESTINATION", STAGES = "STAGES", VIA_COUNT = "VIA_COUNT";
    private AddViaScreenBinding binding;
    /**
     * Ordered stages with pickup at index 0 and destination at the last index; a null entry is a
     * slot the user has not filled yet.
     */
    private ArrayList<AppAddress> stages;
    private StagesAdapterRecyclerView adapterRecyclerView;
    private ItemTouchHelper touchHelper;
    /**
     * Number of via slots. It starts at 1, addVia and removeVia change it, and updateStages reads
     * it to decide whether to add empty via placeholders.
     */
    private int viaCount;

    /**
     * Create a new instance of the fragment and allow the caller easily to pass parameters and push to the Presentation Controller.
     */
    public static void show(PresentationController presentationController,
                            AppAddress pickup,
                            AppAddress via1,
                            AppAddress via2,
                            AppAddress destination) {

        // The original addresses travel as fragment arguments so onBackKeyPressed can undo any
        // edits made on this screen.
        Bundle parameters = new Bundle();
        parameters.putSerializable(PICKUP, pickup);
        parameters.putSerializable(VIA1, via1);
        parameters.putSerializable(VIA2, via2);
        parameters.putSerializable(DESTINATION, destination);

        // create a fragment instance
        AddViaFragment fragment = new AddViaFragment();
        presentationController.show(fragment, FRAGMENT_TAG, parameters);
    }

    /**
     * Setup animations
     */
    @Override
    public void setupAnimations() {

        //enter
        TransitionSet enter = new TransitionSet();

        //enter from left / top
        Slide slideTransition = new Slide(Gravity.TOP);
        slideTransition.addTarget(R.id.via_top_frame);
        // The enter slide waits one full animation length, which is the same as the exit slides'
        // duration, so it starts after the outgoing screen has left.
        slideTransition.setStartDelay(ANIMATION_DURATION_MS);
        slideTransition.setDuration(ANIMATION_DURATION_MS);
        slideTransition.setInterpolator(new DecelerateInterpolator());
        enter.addTransition(slideTransition);

        //enter from right / bottom
        Slide slideTransition2 = new Slide(Gravity.BOTTOM);
        slideTransition2.addTarget(R.id.via_bottom_frame);
        slideTransition2.setStartDelay(ANIMATION_DURATION_MS);
        slideTransition2.setDuration(ANIMATION_DURATION_MS);
        slideTransition2.setInterpolator(new DecelerateInterpolator());
        enter.addTransition(slideTransition2);

        //exit
        TransitionSet exit = new TransitionSet();

        //exit from left / top
        Slide slideTransition3 = new Slide(Gravity.TOP);
        slideTransition3.addTarget(R.id.via_top_frame);
        slideTransition3.setDuration(ANIMATION_DURATION_MS);
        slideTransition3.setInterpolator(new AccelerateInterpolator());
        exit.addTransition(slideTransition3);

        //exit from right / bottom
        Slide slideTransition4 = new Slide(Gravity.BOTTOM);
        slideTransition4.addTarget(R.id.via_bottom_frame);
        slideTransition4.setDuration(ANIMATION_DURATION_MS);
        slideTransition4.setInterpolator(new AccelerateInterpolator());
        exit.addTransition(slideTransition4);

        // set transitions
        setEnterTransition(enter);
        setReenterTransition(enter);
        setExitTransition(exit);
        setReturnTransition(exit);
    }

    /**
     * Handle back key press.
     */
    @Override
    public void onBackKeyPressed() {
        if (isVisible()) {

            //restore stages as before adding vias
            bookingController.setPickup((AppAddress) getParameters().getSerializable(PICKUP));
            bookingController.setVia1((AppAddress) getParameters().getSerializable(VIA1));
            bookingController.setVia2((AppAddress) getParameters().getSerializable(VIA2));
            bookingController.setDestination((AppAddress) getParameters().getSerializable(DESTINATION));

            presentationController.popBackStack();
        }
    }

    /**
     * Handle window insets.
     *
     * @param event the received event
     */
    @Subscribe
    public void handleEventInset(EVENT_INSETS event) {
        // The event argument is never read, so onViewCreated can call this with null to apply the
        // current top inset straight away.
        if (presentationController.getInsets() != null) {
            binding.bookingScreen.setPadding(0, presentationController.getInsets().getSystemWindowInsetTop(), 0, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.add_via_screen, container, false);
        // mRootView must be set before calling super, because BaseFragment.onCreateView returns it
        // as the fragment's view.
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because BaseFragment.onCreate reads this flag to decide
        // whether to register on the bus right away.
        setBusRegisterBackgroundEvents(true);
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // When recreated, the edited list is restored rather than rebuilt from the booking, so
            // unconfirmed changes survive.
            viaCount = savedInstanceState.getInt(VIA_COUNT, 1);
            stages = (ArrayList<AppAddress>) savedInstanceState.getSerializable(STAGES);
        } else {
            viaCount = 1;
            stages = new ArrayList<>();
            updateStages();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Passing null is fine because the handler ignores its argument.
        handleEventInset(null);

        binding.viaTopFrame.viaAddressCard.setClipToOutline(false);
        // Raises the top frame above the bottom frame so it draws in front where they overlap.
        ViewCompat.setTranslationZ(binding.viaTopFrame.getRoot(), 1);//brings the top frame to the front

        binding.viaTopFrame.stageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the same list instance, so changes made here only need a notify call to
        // show up.
        adapterRecyclerView = new StagesAdapterRecyclerView(presentationController, stages, this);
        binding.viaTopFrame.stageRecyclerView.setAdapter(adapterRecyclerView);

        touchHelper = new ItemTouchHelper(new StagesItemTouchHelperCallback(this));
        touchHelper.attachToRecyclerView(binding.viaTopFrame.stageRecyclerView);

        binding.viaTopFrame.confirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());
        binding.viaTopFrame.confirm.setSelected(true);
        binding.viaTopFrame.confirm.setOnClickListener(v -> {

            // Maps the list onto booking slots by size. A size of 2 means no vias and a size of 3
            // means one via. Any larger size reads index 3 as the destination. In that case a
            // single filled via moves into via1; for example, [P, null, V, D] gives via1 = V, via2
            // = null.
            bookingController.setPickup(stages.get(0));

            if (stages.size() == 2) {

                bookingController.setVia1(null);
                bookingController.setVia2(null);
                bookingController.setDestination(stages.get(1));

            } else if (stages.size() == 3) {

                bookingController.setVia1(stages.get(1));
                bookingController.setVia2(null);
                bookingController.setDestination(stages.get(2));

            } else {

                if (stages.get(1) != null && stages.get(2) != null) {//two vias

                    bookingController.setVia1(stages.get(1));
                    bookingController.setVia2(stages.get(2));

                } else if (stages.get(1) != null) {//via 1 only

                    bookingController.setVia1(stages.get(1));
                    bookingController.setVia2(null);

                } else if (stages.get(2) != null) {//via 2 only

                    bookingController.setVia1(stages.get(2));
                    bookingController.setVia2(null);

                } else {

                    bookingController.setVia1(null);
                    bookingController.setVia2(null);
                }

                bookingController.setDestination(stages.get(3));
            }

            //notify that the addresses were set, tagged with the visible fragment
            String fragmentTag = null;
            // Picks the tag of the first visible fragment, checking them in this fixed order. It
            // stays null if none of them is visible.
            if (presentationController.findFragmentByTag(AddAddressFragment.FRAGMENT_TAG) != null && presentationController.findFragmentByTag(AddAddressFragment.FRAGMENT_TAG).isVisible()) {
                fragmentTag = AddAddressFragment.FRAGMENT_TAG;
            } else if (presentationController.findFragmentByTag(FRAGMENT_TAG) != null && presentationController.findFragmentByTag(FRAGMENT_TAG).isVisible()) {
                fragmentTag = FRAGMENT_TAG;
            } else if (presentationController.findFragmentByTag(UpdateAddressFragment.FRAGMENT_TAG) != null && presentationController.findFragmentByTag(UpdateAddressFragment.FRAGMENT_TAG).isVisible()) {
                fragmentTag = UpdateAddressFragment.FRAGMENT_TAG;
            } else if (presentationController.findFragmentByTag(CurrentLocationFragment.FRAGMENT_TAG) != null && presentationController.findFragmentByTag(CurrentLocationFragment.FRAGMENT_TAG).isVisible()) {
                fragmentTag = CurrentLocationFragment.FRAGMENT_TAG;
            } else if (presentationController.findFragmentByTag(LocationPickerFragment.FRAGMENT_TAG) != null && presentationController.findFragmentByTag(LocationPickerFragment.FRAGMENT_TAG).isVisible()) {
                fragmentTag = LocationPickerFragment.FRAGMENT_TAG;
            }
            new EVENT_ADDRESS_SET(BookingContent.StageType.PICKUP, fragmentTag);

            //show booking screen
            presentationController.showBookingScreen();
        });
        // Sets the confirm button's state for the list as it was loaded before the user changes
        // anything.
        checkValid();

        new EVENT_MAP_CONFIG(MapViewFragment.STATE.SET_JOURNEY);
        new EVENT_SET_ACTION_BAR_TITLE(false);
        new EVENT_SHOW_MAP(false);
        new EVENT_SHOW_NAVIGATION_FAB(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(VIA_COUNT, viaCount);
        // The list, including its null placeholders, is saved whole so onCreate can restore its
        // exact shape.
        outState.putSerializable(STAGES, stages);
    }

    /**
     * Fills the stages list from the booking's current addresses
     */
    private void updateStages() {

        // Always adds pickup and destination entries, filled or null. A via entry is added when
        // the booking has that via, or as an empty placeholder when viaCount allows it. For
        // example, with viaCount 1 and a booking of pickup P, no via1, via2 V and destination D,
        // the list becomes [P, null, V, D].
        stages.clear();

        if (bookingController.hasPickup()) {
            stages.add(bookingController.getPickup());
        } else {
            stages.add(null);
        }

        if (bookingController.hasVia1()) {
            stages.add(bookingController.getVia1());
        } else if (viaCount >= 1) {
            stages.add(null);
        }

        if (bookingController.hasVia2()) {
            stages.add(bookingController.getVia2());
        } else if (viaCount >= 2) {
            stages.add(null);
        }

        if (bookingController.hasDestination()) {
            stages.add(bookingController.getDestination());
        } else {
            stages.add(null);
        }
    }

    /**
     * Checks if Stages are added and enables the confirm button if there are enough stages
     */
    private void checkValid() {
        boolean valid;
        // The destination index depends on the list size (1, 2, or 3 for anything larger). Vias
        // may stay empty: [P, null, D] is valid, while [P, V, null] is not.
        if (stages.size() == 2) {//pickup and destination only exist

            valid = stages.get(0) != null && stages.get(1) != null;//ensure pickup and destination are filled

        } else if (stages.size() == 3) {//pickup, via and destination exist

            valid = stages.get(0) != null && stages.get(2) != null;//ensure pickup and destination are filled

        } else {//two vias also exist

            valid = stages.get(0) != null && stages.get(3) != null;//ensure pickup and destination are filled
        }

        binding.viaTopFrame.confirm.setEnabled(valid);
    }


    /**
     * Received when an address is set.
     *
     * @param event the received event
     */
    @Subscribe
    public void handleAddressSet(EVENT_ADDRESS_SET event) {
        // The fixed indexes assume pickup is at 0 and via slots are at 1 and 2. Any other stage
        // type fills the last entry, which is always the destination.
        switch (event.getStageType()) {
            case PICKUP:
                stages.set(0, bookingController.getPickup());
                break;

            case VIA_1:
                stages.set(1, bookingController.getVia1());
                break;

            case VIA_2:
                stages.set(2, bookingController.getVia2());
                break;

            default:
                stages.set(stages.size() - 1, bookingController.getDestination());
                break;
        }

        // Rebinds every row and then updates the confirm button, since the filled slot may change
        // validity.
        adapterRecyclerView.notifyDataSetChanged();
        checkValid();
    }


    @Override
    public void onStartDrag(StagesAdapterRecyclerView.StageViewHolder viewHolder) {
        // Starts the ItemTouchHelper drag and then restyles the row as a lifted card: tilted 2
        // degrees, raised in Z and drawn on top, with its divider, unselected marker and dotted
        // line hidden.
        touchHelper.startDrag(viewHolder);
        viewHolder.binding.getRoot().bringToFront();
        viewHolder.binding.getRoot().setRotation(-2f);
        viewHolder.binding.moveDiv.setVisibility(View.VISIBLE);
        viewHolder.binding.card.setVisibility(View.VISIBLE);
        viewHolder.binding.card.setElevation(Utility.getDPToPixels(0));
        viewHolder.binding.container.setElevation(Utility.getDPToPixels(1));
        ViewCompat.setTranslationZ(viewHolder.binding.getRoot(), 15);
        viewHolder.binding.container.bringToFront();

        viewHolder.binding.div.setVisibility(View.GONE);
        viewHolder.binding.unselected.setVisibility(View.GONE);
        viewHolder.binding.dottedLine.setVisibility(View.GONE);
    }

    @Override
    public void onStopDrag(StagesAdapterRecyclerView.StageViewHolder viewHolder) {
        // Undoes the lifted styling. A full rebind follows because item moves may have changed
        // which row sits first or last, and validity is checked again because pickup or
        // destination may now be empty.
        viewHolder.binding.card.setVisibility(View.GONE);
        viewHolder.binding.moveDiv.setVisibility(View.INVISIBLE);
        viewHolder.binding.getRoot().setRotation(0f);
        viewHolder.binding.unselected.setVisibility(View.VISIBLE);
        viewHolder.binding.card.setElevation(Utility.getDPToPixels(0));
        viewHolder.binding.container.setElevation(Utility.getDPToPixels(0));
        adapterRecyclerView.notifyDataSetChanged();
        checkValid();
    }

    @Override
    public void itemTouchOnMove(int oldPosition, int newPosition) {
        // Removes the item and then inserts it at the target index. For example, moving 0 to 2 in
        // [P, V, D] gives [V, D] and then [V, D, P].
        stages.add(newPosition, stages.remove(oldPosition));
        adapterRecyclerView.notifyItemMoved(oldPosition, newPosition);
    }

    public void addVia() {
        // The new empty via goes just before the last entry, so the destination stays last.
        stages.add(stages.size() - 1, null);
        viaCount += 1;
        adapterRecyclerView.notifyDataSetChanged();
        checkValid();
    }

    public void removeVia(int position) {
        // Removes whatever is at the position, so the caller decides which entry is a removable
        // via.
        stages.remove(position);
        viaCount -= 1;
        adapterRecyclerView.notifyDataSetChanged();
        checkValid();
    }

}
