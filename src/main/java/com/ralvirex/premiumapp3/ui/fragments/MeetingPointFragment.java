/*
 * Lets the user pick a meeting point for the current pickup address and confirm it as the new
 * pickup. The pickup comes from the booking controller in onCreate. Its meeting points fill a
 * snapping list, padded with a blank row at each end, whose scroll listener highlights the middle
 * row, selects the matching meeting point, and passes it to the instructions text and the child
 * map fragment. Marker clicks from the map scroll the list. Map-move events drive the location
 * graphic's animation. Confirm wraps the selected point in a SelectedAddress, stores it as the
 * pickup and pops the back stack.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.TransitionSet;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.MeetingPointListItemBinding;
import com.ralvirex.premiumapp3.databinding.MeetingPointScreenBinding;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_SELECTED;
import com.ralvirex.premiumapp3.events.EVENT_MAP_MEETING_POINT_CLICKED;
import com.ralvirex.premiumapp3.events.EVENT_MEETING_POINT_MAP_MOVE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.events.EVENT_UI_UPDATE_MAP_PADDING;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.EnhancedAddress;
import com.ralvirex.premiumapp3.feeddata.EnhancedPopular;
import com.ralvirex.premiumapp3.feeddata.SelectedAddress;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.AnimatorListener;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Also acts as a global layout listener, so the pin's margins and the map padding follow the
 * bottom sheet's height whenever the screen lays out.
 */
public class MeetingPointFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final String FRAGMENT_TAG = MeetingPointFragment.class.getSimpleName();
    /**
     * Bundle key under which onViewCreated looks up the previously selected meeting point when a
     * saved state is present.
     */
    private static final String SELECTED_MEETING_POINT = "SELECTED_MEETING_POINT";
    /**
     * Last moving state seen by handleMapMoving, kept so it can react only when moving starts or
     * stops.
     */
    private boolean isMapMoving;
    /**
     * After the first full pass of frames 0 to 115, each repeat narrows the loop to frames 25 to
     * 115, so the opening frames play once per move.
     */
    private final AnimatorListener loopNarrowingListener = new AnimatorListener() {
        @Override
        public void onAnimationRepeat(Animator animation) {
            binding.currentLocationGraphic.setMinAndMaxFrame(25, 115);
        }
    };

    /**
     * Hands a new instance to the presentation controller under the class's simple name as its
     * tag.
     */
    public static void show(PresentationController presentationController) {
        presentationController.show(new MeetingPointFragment(), FRAGMENT_TAG);
    }

    MeetingPointScreenBinding binding;
    /**
     * Meeting point currently under the list's middle slot, or restored from saved state; confirm
     * stores this one.
     */
    EnhancedPopular.MeetingPoint selectedMeetingPoint;
    /**
     * Pickup read from the booking controller in onCreate; its enhanced address supplies the
     * meeting points and the name shown at the top.
     */
    AppAddress enhancePopular;
    private MeetingPointMapViewChildFragment mMeetingPointMapViewChildFragment;

    /**
     * Map and pin fade, and the footer slides from the bottom. On enter and reenter, both wait one
     * ANIMATION_DURATION_MS and then decelerate. On exit and return, they start at once and
     * accelerate over the same duration.
     */
    @Override
    public void setupAnimations() {
        TransitionSet enterTransitionSet = new TransitionSet();

        Fade enterFade = new Fade();
        enterFade.addTarget(R.id.location_map);
        enterFade.addTarget(R.id.pickup_location);
        enterFade.setStartDelay(ANIMATION_DURATION_MS);
        enterFade.setDuration(ANIMATION_DURATION_MS);
        enterFade.setInterpolator(new DecelerateInterpolator());
        enterTransitionSet.addTransition(enterFade);

        Slide enterSlide = new Slide(Gravity.BOTTOM);
        enterSlide.addTarget(R.id.meeting_footer);
        enterSlide.setStartDelay(ANIMATION_DURATION_MS);
        enterSlide.setDuration(ANIMATION_DURATION_MS);
        enterSlide.setInterpolator(new DecelerateInterpolator());
        enterTransitionSet.addTransition(enterSlide);

        setEnterTransition(enterTransitionSet);
        setReenterTransition(enterTransitionSet);

        TransitionSet exitTransitionSet = new TransitionSet();

        Fade exitFade = new Fade();
        exitFade.addTarget(R.id.location_map);
        exitFade.addTarget(R.id.pickup_location);
        exitFade.setDuration(ANIMATION_DURATION_MS);
        exitFade.setInterpolator(new AccelerateInterpolator());
        exitTransitionSet.addTransition(exitFade);

        Slide exitSlide = new Slide(Gravity.BOTTOM);
        exitSlide.addTarget(R.id.meeting_footer);
        exitSlide.setDuration(ANIMATION_DURATION_MS);
        exitSlide.setInterpolator(new AccelerateInterpolator());
        exitTransitionSet.addTransition(exitSlide);

        setExitTransition(exitTransitionSet);
        setReturnTransition(exitTransitionSet);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance; onViewCreated depends on this pickup having an enhanced
        // address with a popular entry.
        enhancePopular = bookingController.getPickup();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.meeting_point_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Registered here and removed in onDestroyView, so each view instance has exactly one
        // registration.
        binding.meetingPointScreen.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // The list must not be empty: with no saved state, the first entry is selected by index 0.
        List<EnhancedPopular.MeetingPoint> meetingPoints = enhancePopular.getEnhancedAddress().getEnhancedPopular().getMeetingPoints();

        if (savedInstanceState != null) {
            selectedMeetingPoint = (EnhancedPopular.MeetingPoint) savedInstanceState.getSerializable(SELECTED_MEETING_POINT);
        } else {
            selectedMeetingPoint = meetingPoints.get(0);
        }

        binding.txtPopularName.setText(enhancePopular.getAddressName());

        binding.confirm.setCardBackgroundColor(settingsController.getConfirmColourStateList());
        binding.confirm.setSelected(true);
        binding.confirm.setEnabled(true);
        // Fades the map out over 75 ms, and only at the end of that fade does it build and store
        // the new pickup and leave the screen.
        binding.confirm.setOnClickListener(v -> {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(75);
            alphaAnimation.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    binding.locationMap.setVisibility(View.GONE);
                    EnhancedAddress eA = enhancePopular.getEnhancedAddress();
                    // When the pickup already wraps an earlier selection, its inner enhanced
                    // address is taken, so the new SelectedAddress wraps the underlying address
                    // rather than the old selection.
                    if (enhancePopular.isSelectedAddress()) {
                        eA = ((SelectedAddress) enhancePopular.getEnhancedAddress()).getEnhancedAddress();
                    }
                    AppAddress appAddress = new AppAddress(new SelectedAddress(selectedMeetingPoint, eA));
                    bookingController.setPickup(appAddress);
                    new EVENT_ADDRESS_SELECTED();
                    presentationController.popBackStack();
                }
            });
            binding.locationMap.startAnimation(alphaAnimation);
        });

        // Smooth scrolls put the target row at the top of the list rather than just into view.
        LinearLayoutManager linearLayoutManager = new SnapTopLinearLayoutManager(getContext());
        // A row click reports its adapter position minus one. Snapping that row to the top leaves
        // the clicked row in the middle of three visible rows.
        MeetingPointAdapter meetingPointAdapter = new MeetingPointAdapter(
                meetingPoints,
                position -> binding.listMeetingPoints.smoothScrollToPosition(position)
        );
        binding.listMeetingPoints.setAdapter(meetingPointAdapter);
        binding.listMeetingPoints.setLayoutManager(linearLayoutManager);
        binding.listMeetingPoints.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
            private final int blue = ContextCompat.getColor(getContext(), R.color.pickup_instruction_colour);
            private final int grey = ContextCompat.getColor(getContext(), R.color.new_grey_text_color);
            // Adapter position of the row last chosen; it starts on the top blank row, so the
            // first row that passes the threshold always triggers an update.
            private int selectedPosition = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int verticalScrollAmount = recyclerView.computeVerticalScrollOffset();
                int height = recyclerView.getHeight();
                // Scroll offset in list heights, scaled by three so one row equals one
                // unit. This assumes three rows fill the height. The value is only compared with
                // the row positions computed below.
                float middle = (float) verticalScrollAmount / (float) height;
                middle = middle * 3;

                // The row below the first visible one is taken as the middle row of the three on
                // screen.
                int currentPosition = linearLayoutManager.findFirstVisibleItemPosition() + 1;
                int prevPosition = currentPosition - 1;
                int nextPosition = currentPosition + 1;

                // Each row gets a triangle weight: x = middle + 2 - position, mirrored to 2 - x
                // above 1, then floored at 0. It peaks at 1 when middle equals position - 1. At
                // offset 0, middle is 0: row 1 gets 1, row 0 gets 2, which mirrors to 0, and row 2
                // gets 0. At middle 0.5, rows 1 and 2 both get 0.5.
                float notSquareCurrentValue = (middle + 2 - currentPosition);
                notSquareCurrentValue = (notSquareCurrentValue > 1) ? (2 - notSquareCurrentValue) : notSquareCurrentValue;
                float currentValue = Math.max(0f, notSquareCurrentValue);

                float notSquarePrevValue = (middle + 2 - prevPosition);
                notSquarePrevValue = (notSquarePrevValue > 1) ? (2 - notSquarePrevValue) : notSquarePrevValue;
                float prevValue = Math.max(0f, notSquarePrevValue);

                float notSquareNextValue = (middle + 2 - nextPosition);
                notSquareNextValue = (notSquareNextValue > 1) ? (2 - notSquareNextValue) : notSquareNextValue;
                float nextValue = Math.max(0f, notSquareNextValue);

                // A row becomes selected only when its weight exceeds 0.75. Between thresholds,
                // for example both rows at 0.5 mid-scroll, the previous selection stays.
                if (currentValue > 0.75) {
                    if (selectedPosition != currentPosition) {
                        selectedPosition = currentPosition;
                        // Adapter rows are offset by the top blank row, so adapter position p
                        // holds list index p - 1. Here p is currentPosition, hence index
                        // prevPosition.
                        selectedMeetingPoint = meetingPoints.get(prevPosition);
                        binding.txtMeetingInstructions.setText(selectedMeetingPoint.getInstructions());
                        mMeetingPointMapViewChildFragment.setSelectedMeetingPoint(selectedMeetingPoint);
                    }
                } else if (prevValue > 0.75) {
                    if (selectedPosition != prevPosition) {
                        selectedPosition = prevPosition;
                        selectedMeetingPoint = meetingPoints.get(prevPosition - 1);
                        binding.txtMeetingInstructions.setText(selectedMeetingPoint.getInstructions());
                        mMeetingPointMapViewChildFragment.setSelectedMeetingPoint(selectedMeetingPoint);
                    }
                } else if (nextValue > 0.75) {
                    if (selectedPosition != nextPosition) {
                        selectedPosition = nextPosition;
                        selectedMeetingPoint = meetingPoints.get(nextPosition - 1);
                        binding.txtMeetingInstructions.setText(selectedMeetingPoint.getInstructions());
                        mMeetingPointMapViewChildFragment.setSelectedMeetingPoint(selectedMeetingPoint);
                    }
                }

                View currentPositionView = linearLayoutManager.findViewByPosition(currentPosition);
                TextView currentPositionText = currentPositionView.findViewById(R.id.txtText);
                // Weight 0 gives grey text at scale 1, and weight 1 gives blue text at scale 1.5.
                // The weight blends the colour linearly and sets the scale to 1 plus half the
                // weight.
                int col = (int) argbEvaluator.evaluate(currentValue, grey, blue);
                currentPositionText.setTextColor(col);
                currentPositionText.setScaleX((currentValue / 2.0f) + 1);
                currentPositionText.setScaleY((currentValue / 2.0f) + 1);

                View prevPositionView = linearLayoutManager.findViewByPosition(prevPosition);
                // The rows above and below may be off screen or absent, for example above the top
                // blank row, so each is styled only when its view exists.
                if (prevPositionView != null) {
                    col = (int) argbEvaluator.evaluate(prevValue, grey, blue);
                    TextView prevPositionText = prevPositionView.findViewById(R.id.txtText);
                    prevPositionText.setTextColor(col);
                    prevPositionText.setScaleX((prevValue / 2.0f) + 1);
                    prevPositionText.setScaleY((prevValue / 2.0f) + 1);
                }

                View nextPositionView = linearLayoutManager.findViewByPosition(nextPosition);
                if (nextPositionView != null) {
                    col = (int) argbEvaluator.evaluate(nextValue, grey, blue);
                    TextView nextPositionText = nextPositionView.findViewById(R.id.txtText);
                    nextPositionText.setTextColor(col);
                    nextPositionText.setScaleX((nextValue / 2.0f) + 1);
                    nextPositionText.setScaleY((nextValue / 2.0f) + 1);
                }
            }
        });
        // After a fling, a row's centre settles at the list's centre, which is the middle slot the
        // scroll listener reads.
        new LinearSnapHelper().attachToRecyclerView(binding.listMeetingPoints);

        // A child fragment already in the container, such as after recreation, is reused, so a
        // second map is not added on top.
        mMeetingPointMapViewChildFragment = (MeetingPointMapViewChildFragment) getChildFragmentManager().findFragmentById(R.id.location_map);
        if (mMeetingPointMapViewChildFragment == null) {
            mMeetingPointMapViewChildFragment = new MeetingPointMapViewChildFragment();
            mMeetingPointMapViewChildFragment.setArguments(getParameters());
            getChildFragmentManager().beginTransaction()
                    .add(R.id.location_map, mMeetingPointMapViewChildFragment)
                    .commitAllowingStateLoss();
        }

        new EVENT_SET_ACTION_BAR_TITLE(EVENT_SET_ACTION_BAR_TITLE.NavigationMode.BACK);
        new EVENT_SHOW_MAP(false);
    }

    @Override
    public void onDestroyView() {
        binding.meetingPointScreen.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDestroyView();
    }

    @Override
    public void onGlobalLayout() {
        // The listener can fire before the map child is set up or while the fragment is hidden;
        // layout is skipped then.
        if (binding != null && mMeetingPointMapViewChildFragment != null && isVisible()) {
            int dimensionInPixelSizeMapPadding = getResources().getDimensionPixelSize(R.dimen.tracking_screen_map_padding);
            int dimensionInPixelSizeCentreMarker = getResources().getDimensionPixelSize(R.dimen.tracking_screen_map_centre_marker_height);
            // 15 is magic number to overlap pin under the card.
            int bottomSheetContainerMargin = binding.bottomSheetBackground.getHeight() - (int) Utility.getDPToPixels(15);
            // Top margin clears the system window inset plus the centre marker's height.
            int topMargin = presentationController.getInsets().getSystemWindowInsetTop() + dimensionInPixelSizeCentreMarker;

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.pickupLocation.getLayoutParams();

            // setLayoutParams requests another layout, which fires this listener again. Writing
            // and posting only on a change stops an endless layout loop.
            if (layoutParams.bottomMargin != bottomSheetContainerMargin || layoutParams.topMargin != topMargin) {
                layoutParams.bottomMargin = bottomSheetContainerMargin;
                layoutParams.topMargin = topMargin;
                binding.pickupLocation.setLayoutParams(layoutParams);
                new EVENT_UI_UPDATE_MAP_PADDING(
                        dimensionInPixelSizeMapPadding,
                        topMargin,
                        dimensionInPixelSizeMapPadding,
                        bottomSheetContainerMargin
                );
            }
        }
    }

    @Subscribe
    public void handleMapMarkerClick(EVENT_MAP_MEETING_POINT_CLICKED meetingPointMapClicked) {
        // Scrolling to adapter row n snaps it to the top, so row n + 1, which holds list index n,
        // lands in the middle slot.
        binding.listMeetingPoints.smoothScrollToPosition(meetingPointMapClicked.getPosition());
    }

    @Subscribe
    public void handleMapMoving(EVENT_MEETING_POINT_MAP_MOVE meetingPointMapMove) {
        // Acts only on transitions: starting to move begins the loop, stopping plays the ending,
        // and repeated events with the same state do nothing.
        boolean wasMapMoving = this.isMapMoving;
        this.isMapMoving = meetingPointMapMove.isMoving();

        if (this.isMapMoving) {
            if (!wasMapMoving) {
                // Looping starts with frames 0 to 115; loopNarrowingListener then trims later
                // repeats to 25 to 115.
                this.binding.currentLocationGraphic.setRepeatCount(ValueAnimator.INFINITE);
                this.binding.currentLocationGraphic.setMinAndMaxFrame(0, 115);
                this.binding.currentLocationGraphic.playAnimation();
                // Removing before adding keeps a single registration of the listener however many
                // times the map starts moving.
                this.binding.currentLocationGraphic.removeAnimatorListener(loopNarrowingListener);
                this.binding.currentLocationGraphic.addAnimatorListener(loopNarrowingListener);
            }
        } else {
            if (wasMapMoving) {
                int currentFrame = this.binding.currentLocationGraphic.getFrame();
                // Progress through the looping section (frames 25 to 115), mirrored around frame 70
                float progress = currentFrame < 70 ? (currentFrame - 25) / 45.0f : 1 - (currentFrame - 70) / 45.0f;
                // Playback stops looping, and the range is widened to 132 so the ending frames
                // after 115 can play once.
                this.binding.currentLocationGraphic.setRepeatCount(0);
                this.binding.currentLocationGraphic.setMinAndMaxFrame(25, 132);
                // Progress is scaled to 14 frames past 115: 0.49 becomes frame 121, and 0.33
                // becomes frame 119.
                this.binding.currentLocationGraphic.setFrame((int) (progress * 14.0f) + 115);
            }
        }
    }

    /**
     * Wraps the meeting points with one blank row at the start and one at the end, so the first
     * and last points can reach the middle of the three visible rows.
     */
    private static class MeetingPointAdapter extends RecyclerView.Adapter<MeetingPointAdapter.ViewHolder> {
        private final List<EnhancedPopular.MeetingPoint> list;
        private final MeetingPointListener listener;

        MeetingPointAdapter(List<EnhancedPopular.MeetingPoint> list, MeetingPointListener listener) {
            this.list = list;
            this.listener = listener;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final MeetingPointListItemBinding binding;

            public ViewHolder(MeetingPointListItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            /**
             * Real rows show the point's name and scroll to themselves on click. A null point
             * marks a blank padding row.
             */
            public void bind(EnhancedPopular.MeetingPoint meetingPoint, int position) {
                if (meetingPoint != null) {
                    binding.txtText.setText(meetingPoint.getName());
                    // Position here is the adapter position; the listener is given the row above,
                    // which snap-to-top places first.
                    binding.txtText.setOnClickListener(v -> listener.scrollTo(position - 1));
                    binding.txtText.setClickable(true);
                } else {
                    // Recycled views may carry scale and a click handler from a highlighted row,
                    // so a blank row resets both.
                    binding.txtText.setText("");
                    binding.txtText.setScaleX(1.0f);
                    binding.txtText.setScaleY(1.0f);
                    binding.txtText.setOnClickListener(null);
                    binding.txtText.setClickable(false);
                }
            }
        }

        @NonNull
        @Override
        public MeetingPointAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            MeetingPointAdapter.ViewHolder viewHolder = new MeetingPointAdapter.ViewHolder(DataBindingUtil.inflate(layoutInflater, R.layout.meeting_point_list_item, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MeetingPointAdapter.ViewHolder holder, int position) {
            // Positions 1 to size map to list index position - 1; position 0 and size + 1 are the
            // blank rows.
            if (position > 0 && position <= list.size()) {
                holder.bind(list.get(position - 1), position);
            } else {
                holder.bind(null, position);
            }
        }

        @Override
        public int getItemCount() {
            // Two blank padding rows are added around the meeting points; an empty list still
            // yields two rows.
            return list.size() + 2;
        }
    }

    /**
     * Callback from a list row asking the screen to scroll to a given adapter position.
     */
    public interface MeetingPointListener {
        void scrollTo(int position);
    }

    /**
     * Aligns the target row's top edge with the list's top edge at the end of a smooth scroll.
     */
    public abstract static class SnapTopLinearSmoothScroller extends LinearSmoothScroller {

        public SnapTopLinearSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    public static class SnapTopLinearLayoutManager extends LinearLayoutManager {

        public SnapTopLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                           final int position) {
            // The scroller's direction to an off-screen target is delegated to this layout
            // manager.
            RecyclerView.SmoothScroller smoothScroller = new SnapTopLinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    return SnapTopLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }
            };

            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }
}
