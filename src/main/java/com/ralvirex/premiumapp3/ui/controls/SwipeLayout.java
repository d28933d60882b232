/*
 * Lets one child card be dragged sideways with ViewDragHelper to uncover a background on either
 * side, then settle fully open or back to closed. Touches reach the helper through
 * onInterceptTouchEvent and onTouchEvent, and a gesture detector stops parents from intercepting
 * once scrolling starts. The helper callback clamps the card and picks which background is
 * visible. Crossing the 80dp mark scales the icons and vibrates, and on release it picks the
 * resting position. computeScroll drives each settling frame, and when movement ends updateState
 * records the open side and notifies the listener. onFinishInflate must run before any touch,
 * because it looks up the children and creates the helper.
 */
package com.ralvirex.premiumapp3.ui.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.Utility;

public class SwipeLayout extends FrameLayout {

    /**
     * Left offset of the card when it rests closed; it is also what the clamp returns while swipe
     * is disabled.
     */
    private static final int CLOSE_POSITION = 0;

    /**
     * Drag directions.
     */
    public static final int LEFT = 1 << 0;
    /**
     * Bit flags, so HORIZONTAL is LEFT | RIGHT, which is 3.
     */
    public static final int RIGHT = 1 << 1;
    public static final int HORIZONTAL = LEFT | RIGHT;

    /**
     * A scroll seen by the detector asks the parent to stop intercepting, so an enclosing scroller
     * cannot take over a horizontal drag; returning false leaves the event unconsumed.
     */
    private final GestureDetector.OnGestureListener gestureDetectorCallBack = new GestureDetector.SimpleOnGestureListener() {
        public boolean onScroll(MotionEvent moveEvent1, MotionEvent moveEvent2, float xVelocity, float yVelocity) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return false;
        }
    };

    /**
     * Set to HORIZONTAL in the constructor and only read by openLeft and openRight.
     */
    private final int currentDirection;
    private ViewDragHelper dragHelper;
    private GestureDetectorCompat gestureDetector;
    private View draggedView;
    private View leftView;
    private View rightView;
    private View leftIcon;
    private View rightIcon;

    /**
     * Previous helper state; onViewDragStateChanged compares against it to spot the end of a
     * movement.
     */
    private int currentDraggingState = ViewDragHelper.STATE_IDLE;
    /**
     * Last left reported by the helper; used to detect threshold crossings and, after settling, to
     * decide which side is open.
     */
    private int draggingViewLeft;
    /**
     * Reported as the drag range; zero until the first onSizeChanged.
     */
    private int horizontalWidth;
    private boolean isEnabledSwipe = true;
    private boolean disallowIntercept;
    private final ViewDragHelper.Callback dragHelperCallback = new ViewDragHelper.Callback() {
        @Override
        public void onViewDragStateChanged(int state) {
            // updateState must run before the new state is stored, because isIdleAfterMoving reads
            // the previous state.
            if (state == currentDraggingState) {
                return;
            }
            if (isIdleAfterMoving(state)) {
                updateState();
            }

            currentDraggingState = state;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Vibrates only when the previous left is on the other side of the threshold. Example
            // with a 200px threshold: moving from 190 to 210 scales the left icon to 1.5 and
            // vibrates, but a later move from 210 to 220 does not. A left exactly equal to the
            // threshold matches neither branch.
            float threshold = Utility.getDPToPixels(80);

            if (left > threshold && isLeftEnabled) {
                leftIcon.setScaleY(1.5f);
                leftIcon.setScaleX(1.5f);
                if (draggingViewLeft <= threshold) {
                    vibrate();
                }
            } else if (left < threshold && isLeftEnabled) {
                leftIcon.setScaleY(1.0f);
                leftIcon.setScaleX(1.0f);
                if (draggingViewLeft >= threshold) {
                    vibrate();
                }
            }

            // Same logic for the right side, mirrored around the negative threshold.
            if (left > -threshold && isRightEnabled) {
                rightIcon.setScaleY(1.0f);
                rightIcon.setScaleX(1.0f);
                if (draggingViewLeft <= -threshold) {
                    vibrate();
                }
            } else if (left < -threshold && isRightEnabled) {
                rightIcon.setScaleY(1.5f);
                rightIcon.setScaleX(1.5f);
                if (draggingViewLeft >= -threshold) {
                    vibrate();
                }
            }

            // Stored last so the comparisons above see the previous position.
            draggingViewLeft = left;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return horizontalWidth;
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only a child whose id equals the drag_card view's id can be captured.
            return child.getId() == draggedView.getId();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // With swipe disabled, every drag is pinned to the closed position.
            if (!isEnabledSwipe) {
                return CLOSE_POSITION;
            }

            return clampHorizontalViewPosition(left);
        }

        @Override
        public void onViewReleased(View releasedChild, float xVelocity, float yVelocity) {
            int left = CLOSE_POSITION;
            // The decision uses position, not velocity. If the card is past 80dp toward a side and
            // that side is enabled, it opens to the full swipe width on that side; otherwise it
            // returns to 0.
            if (releasedChild.getX() > Utility.getDPToPixels(80) && isLeftEnabled) { // leftCase
                left = getSwipeWidth();
            }else if (releasedChild.getX() < -Utility.getDPToPixels(80) && isRightEnabled) { // rightCase
                left = -getSwipeWidth();
            }
            // settleCapturedViewAt returns true while motion remains; the invalidate triggers
            // computeScroll, which continues the settle.
            if (dragHelper.settleCapturedViewAt(left, draggedView.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
        }
    };

    private boolean isLeftOpen = false;
    private boolean isRightOpen = false;

    private SwipeActionsListener actionsListener;

    private boolean isLeftEnabled = true;
    private boolean isRightEnabled = true;

    /**
     * Vibrates only during a finger drag, so settling animations that cross the threshold stay
     * silent; the SDK branches choose the vibration call each platform level supports.
     */
    private void vibrate() {
        if (currentDraggingState == ViewDragHelper.STATE_DRAGGING) {
            Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= 29) {
                v.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK));
            } else if (Build.VERSION.SDK_INT >= 26) {
                v.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(50);
            }
        }
    }

    public SwipeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.currentDirection = HORIZONTAL;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        horizontalWidth = width;
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {

        // If a descendant has asked not to be intercepted, the card's tree is searched for a
        // ViewGroup that would intercept this event itself. When the touch lies inside that view
        // on screen, the child keeps the event.
        if(disallowIntercept && isViewGroup(draggedView)) {
            ViewGroup viewGroupDraggedView = (ViewGroup)draggedView;
            View needableTouchView = getNeededTouchView(motionEvent, viewGroupDraggedView);
            Point touchPoint = new Point((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
            if(needableTouchView != null && isViewTouchTarget(needableTouchView, touchPoint)) {
                return false;
            }
        }

        // Otherwise the layout intercepts only touches inside the card's vertical band, and only
        // once the helper decides a drag has begun.
        return isSwipeViewTarget(motionEvent) && dragHelper.shouldInterceptTouchEvent(motionEvent);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        // Recorded after forwarding to super, which still passes the request up to parents.
        this.disallowIntercept = disallowIntercept;
    }

    @Override
    protected void onFinishInflate() {
        // Every touch method and helper callback dereferences these views and the helper, so they
        // must exist before the first event.
        draggedView = findViewById(R.id.drag_card);
        leftView = findViewById(R.id.default_background);
        rightView = findViewById(R.id.remove_background);
        leftIcon = findViewById(R.id.default_btn);
        rightIcon = findViewById(R.id.remove_btn);

        // A sensitivity of 1.0 keeps the helper's default touch slop.
        dragHelper = ViewDragHelper.create(this, 1.f, dragHelperCallback);
        gestureDetector = new GestureDetectorCompat(getContext(), gestureDetectorCallBack);

        super.onFinishInflate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events keep flowing while dragging or settling, even outside the card's band, so a drag
        // is not cut off midway; returning true consumes them.
        if (isSwipeViewTarget(event) || isMoving()) {
            gestureDetector.onTouchEvent(event);
            dragHelper.processTouchEvent(event);
            return true;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // Runs on each frame after postInvalidateOnAnimation and reschedules itself until the
        // helper stops settling.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public boolean isEnabledSwipe() {
        return isEnabledSwipe;
    }

    public void setEnabledSwipe(boolean isEnabled) {
        isEnabledSwipe = isEnabled;
        // Resets the stored left so isClosed reports true and later threshold checks start from 0;
        // the card itself is not moved.
        draggingViewLeft = CLOSE_POSITION;
    }

    public void setLeftEnabled(boolean isEnabled) {
        isLeftEnabled = isEnabled;
    }

    public void setRightEnabled(boolean isEnabled) {
        isRightEnabled = isEnabled;
    }

    /**
     * Starts only while the helper is idle and slides the card to the positive swipe width.
     */
    public void openLeft() {
        if (isDragIdle(currentDraggingState) && (currentDirection == RIGHT || currentDirection == HORIZONTAL)) {
            moveTo(getSwipeWidth());
        }
    }

    public void openRight() {
        if (isDragIdle(currentDraggingState) && (currentDirection == LEFT || currentDirection == HORIZONTAL)) {
            moveTo(-getSwipeWidth());
        }
    }

    /**
     * Has no idle check, so it can redirect a slide that is already running.
     */
    public void close() {
        moveTo(CLOSE_POSITION);
    }

    public boolean isMoving() {
        return currentDraggingState == ViewDragHelper.STATE_DRAGGING || currentDraggingState == ViewDragHelper.STATE_SETTLING;
    }

    /**
     * Based on the last position reported by the helper, not on the view's live position.
     */
    public boolean isClosed() {
        return draggingViewLeft == CLOSE_POSITION;
    }

    public boolean isRightOpen() {
        return isRightOpen;
    }

    public boolean isLeftOpen() {
        return isLeftOpen;
    }

    public void setOnActionsListener(SwipeActionsListener listener) {
        actionsListener = listener;
    }

    /**
     * Opening is detected by exact equality with plus or minus the swipe width; a card resting
     * anywhere else leaves the flags unchanged. The listener is told about openings only, never
     * about closing.
     */
    private void updateState() {
        if (isClosed()) {
            isLeftOpen = false;
            isRightOpen = false;
        }else if(isLeftViewOpen()) {
            isLeftOpen = true;
            isRightOpen = false;
            if (actionsListener != null) {
                actionsListener.onOpen(LEFT);
            }
        } else if (isRightViewOpen()) {
            isLeftOpen = false;
            isRightOpen = true;
            if (actionsListener != null) {
                actionsListener.onOpen(RIGHT);
            }
        }
    }

    /**
     * The sign of the proposed left chooses the background, and 0 counts as the right side.
     * Example with a swipe width of 385: a proposed 500 returns 385 with leftView shown, and -500
     * returns -385 with rightView shown.
     */
    private int clampHorizontalViewPosition(int left) {
        if (left > CLOSE_POSITION) {
            leftView.setVisibility(VISIBLE);
            rightView.setVisibility(GONE);
            return Math.min(left, getSwipeWidth());
        } else {
            leftView.setVisibility(GONE);
            rightView.setVisibility(VISIBLE);
            return Math.max(left, -getSwipeWidth());
        }
    }

    /**
     * Hit test in screen coordinates over the half-open rectangle of the view's bounds.
     */
    private boolean isViewTouchTarget(View view, Point touchPoint) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return touchPoint.y >= location[1] && touchPoint.y < location[1] + view.getHeight() && touchPoint.x >= location[0] && touchPoint.x < location[0] + view.getWidth();
    }

    /**
     * Depth-first search that calls onInterceptTouchEvent directly. It returns this group if the
     * group would intercept, else the first descendant ViewGroup that would; plain views are
     * skipped, and null means none.
     */
    private View getNeededTouchView(MotionEvent motionEvent, ViewGroup parentVG) {
        if(parentVG.onInterceptTouchEvent(motionEvent)) {
            return parentVG;
        } else {
            int childCount = parentVG.getChildCount();
            for(int i = 0; i < childCount; i++) {
                View childView = parentVG.getChildAt(i);
                if(isViewGroup(childView)) {
                    ViewGroup childVG = (ViewGroup) childView;
                    View neededTouchView = getNeededTouchView(motionEvent, childVG);
                    if (neededTouchView != null) {
                        return neededTouchView;
                    }
                }
            }
        }
        return null;

    }

    private boolean isViewGroup(View view) {
        return view instanceof ViewGroup;
    }

    /**
     * Only Y is tested: the raw touch Y must lie strictly between the card's top and its top plus
     * its measured height on screen; X is ignored.
     */
    private boolean isSwipeViewTarget(MotionEvent event) {
        int[] leftAndRight = new int[2];
        draggedView.getLocationOnScreen(leftAndRight);

        int rightBound = leftAndRight[1] + draggedView.getMeasuredHeight();
        int leftBound = leftAndRight[1];

        int eventY = (int) event.getRawY();
        return eventY > leftBound && eventY < rightBound;
    }

    /**
     * True only for a change from dragging or settling to idle.
     */
    private boolean isIdleAfterMoving(int state) {
        return (currentDraggingState == ViewDragHelper.STATE_DRAGGING || currentDraggingState == ViewDragHelper.STATE_SETTLING) && state == ViewDragHelper.STATE_IDLE;
    }

    private boolean isDragIdle(int dragState) {
        return dragState == ViewDragHelper.STATE_IDLE;
    }

    private boolean isRightViewOpen() {
        return draggingViewLeft == -getSwipeWidth();
    }

    private boolean isLeftViewOpen() {
        return draggingViewLeft == getSwipeWidth();
    }

    /**
     * Open offset for both sides, computed on each call from the view with id card. Example: a
     * 360px card at 3x density gives 360 - 45 = 315.
     */
    private int getSwipeWidth() {
        return (int) (findViewById(R.id.card).getWidth() - Utility.getDPToPixels(15));
    }

    /**
     * Keeps the current top so the slide is horizontal; the invalidate starts the computeScroll
     * loop.
     */
    private void moveTo(int xPosition) {
        dragHelper.smoothSlideViewTo(draggedView, xPosition, draggedView.getTop());
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * onOpen receives LEFT or RIGHT.
     */
    public interface SwipeActionsListener {
        void onOpen(int direction);
    }

    /**
     * Runs only when closed and chains four 200ms translations through end listeners: right by
     * 50dp and back with leftView shown, then left by 50dp and back with rightView shown.
     * TranslateAnimation moves only the drawing, so the helper and draggingViewLeft are untouched,
     * and rightView stays visible afterwards.
     */
    public void wobble() {
        if (isClosed()) {
            float distance = Utility.getDPToPixels(50);

            // Arguments are fromX, toX, fromY, toY, so only X moves.
            final TranslateAnimation transitionWobble1 = new TranslateAnimation( 0, (distance), 0, 0);
            final TranslateAnimation transitionWobble2 = new TranslateAnimation( distance, 0, 0, 0);

            final TranslateAnimation transitionWobble3 = new TranslateAnimation( 0, -(distance), 0, 0);
            final TranslateAnimation transitionWobble4 = new TranslateAnimation( -(distance), 0, 0, 0);

            leftView.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.GONE);

            transitionWobble1.setInterpolator(new AccelerateDecelerateInterpolator());
            transitionWobble1.setDuration(200);
            transitionWobble1.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    draggedView.startAnimation(transitionWobble2);
                }
            });

            transitionWobble2.setInterpolator(new AccelerateInterpolator());
            transitionWobble2.setDuration(200);
            transitionWobble2.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The background is swapped before the leftward half so the revealed side
                    // matches the direction of motion.
                    leftView.setVisibility(View.GONE);
                    rightView.setVisibility(View.VISIBLE);
                    draggedView.startAnimation(transitionWobble3);
                }
            });

            transitionWobble3.setInterpolator(new DecelerateInterpolator());
            transitionWobble3.setDuration(200);
            transitionWobble3.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    draggedView.startAnimation(transitionWobble4);
                }
            });

            transitionWobble4.setInterpolator(new AccelerateDecelerateInterpolator());
            transitionWobble4.setDuration(200);

            // Starts the chain; each later step begins from the previous step's end callback.
            draggedView.startAnimation(transitionWobble1);
        }
    }
}
