/*
 * Shows a card that drops in from one height above its resting Y, can be dragged or flung upward,
 * and dismisses on a timer, a button or a drag. show(event) fills the card and posts
 * handleAnimation, which builds the show and hide translations from the current height. When the
 * hide ends, the view is cleared and the next queued event is shown. isAnimPlaying blocks new
 * animations and drags while a translation runs. dragging and shouldDismiss let a dismiss
 * requested mid-drag wait until the drag, spring or fling settles.
 */
package com.ralvirex.premiumapp3.ui.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FlingAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.FallDownToastBinding;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_TOAST;
import com.ralvirex.premiumapp3.utils.AnimationListener;

import java.util.ArrayList;
import java.util.List;

public class FallDownToast extends FrameLayout implements View.OnTouchListener {
    private static final int SHOW_DURATION = 500;
    private static final int DISMISS_DURATION = 350;
    /**
     * In pixels per second, where negative means upward, so only an upward fling faster than 5000
     * px/s counts.
     */
    private static final int MIN_REQUIRED_VELOCITY = -5000;
    /**
     * Divides downward drag distance, so pulling down moves the card a tenth as far.
     */
    private static final int DAMPENING = 10;

    private FallDownToastBinding binding;

    private TranslateAnimation transitionShow;
    private TranslateAnimation transitionHide;
    private AnimationListener onShown;
    private AnimationListener onHidden;
    private Interpolator interpolationShow;
    private Interpolator interpolationHide;
    private GestureDetector gestureDetector;

    private boolean dragging;
    private boolean shouldDismiss;
    /**
     * Offset between the view's Y and the finger at touch down, added to later raw Y values so the
     * card keeps its grab point.
     */
    private float dY;

    private boolean isAnimPlaying;
    /**
     * Queue size when the show animation began, compared at its end.
     */
    private int queuedAtShow;

    private final FlingAnimation fling = new FlingAnimation(this, DynamicAnimation.Y);
    private final SpringAnimation spring = new SpringAnimation(this, DynamicAnimation.Y);
    private final SpringForce springForce = new SpringForce(0).setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY).setStiffness(SpringForce.STIFFNESS_VERY_LOW);
    /**
     * Events waiting while a toast is on screen; the head is shown after each hide and removed
     * from here as it is shown.
     */
    private final List<EVENT_UI_SHOW_TOAST> nextEvents = new ArrayList<>();
    private final Handler handler = new Handler();

    /**
     * Removed before each re-post, so only the newest event's timeout is pending.
     */
    private final Runnable dismissRunnable = () -> dismiss(true);

    public FallDownToast(Context context) {
        super(context);
        init(null);
    }

    public FallDownToast(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FallDownToast(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fall_down_toast, this, true);

        binding.dismissButton.setOnClickListener(v -> dismiss(true));

        fling.addUpdateListener((animation, value, velocity) -> {
            // Beyond minus the height, the card is fully out of view, so the fling stops and the
            // view resets.
            if(value < -FallDownToast.this.getHeight()) {
                fling.cancel();
                clear();
            }
        });

        fling.addEndListener((animation, canceled, value, velocity) -> {
            // A fling that stops with part of the card in view goes through dragEnded, which
            // springs back or dismisses.
            if(value > -FallDownToast.this.getHeight()) {
                dragEnded();
            }
            else {
                clear();
            }
        });

        // The spring settles at Y 0. A dismiss requested during the spring only sets
        // shouldDismiss, and is carried out once the spring ends without being canceled.
        spring.setSpring(springForce).addEndListener((animation, canceled, value, velocity) -> {
            if(!canceled) {
                dragging = false;
                if(shouldDismiss) {
                    shouldDismiss = false;
                    dismiss(true);
                }
            }
        });

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Returning true consumes the up event, so onTouch skips its default case and the
                // fling's end listener replaces dragEnded.
                if(velocityY < MIN_REQUIRED_VELOCITY) {
                    fling.setStartVelocity(velocityY);
                    fling.start();

                    return true;
                }

                return false;
            }

        });

        setOnTouchListener(this);

        if(attrs != null) {
            // Title and description come from styleable positions 4 and 2; absent attributes leave
            // the inflated text as is.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FallDownToast);

            //Fetch the parameters from the view
            String title = typedArray.getString(4);
            if(title != null) binding.title.setText(title);

            String description = typedArray.getString(2);
            if(description != null) binding.description.setText(description);

            typedArray.recycle();
        }

        interpolationShow = new OvershootInterpolator();
        interpolationHide = new AccelerateInterpolator();

        onShown = new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                super.onAnimationStart(animation);
                //Make the view visible as the show animation starts
                FallDownToast.this.setVisibility(View.VISIBLE);
                isAnimPlaying = true;
                queuedAtShow = FallDownToast.this.nextEvents.size();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                isAnimPlaying = false;
                // An event that came during the drop-in had its dismiss ignored, so it is done now.
                if(FallDownToast.this.nextEvents.size() > queuedAtShow) {
                    FallDownToast.this.dismiss(true);
                }
            }
        };
        onHidden = new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                super.onAnimationStart(animation);
                isAnimPlaying = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                //At the end of the hide animation, set the View as gone
                FallDownToast.this.clear();
                // After clear the view is GONE, so show(event) takes its else branch and removes
                // this head from the queue.
                if(!FallDownToast.this.nextEvents.isEmpty()) {
                    FallDownToast.this.show(FallDownToast.this.nextEvents.get(0));
                }
            }
        };

    }

    private void clear() {
        setVisibility(View.GONE);
        // Resets the Y left by a drag or fling so the next drop-in ends at the resting position.
        setY(0);
        dragging = false;
        shouldDismiss = false;
        isAnimPlaying = false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if(!gestureDetector.onTouchEvent(event)) {
            float newY = event.getRawY() + dY;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // No drag starts during a show or hide animation, so the moves that follow are
                    // ignored too.
                    if(isAnimPlaying) break;
                    dragging = true;
                    spring.cancel();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if(dragging) {
                        // Upward drags follow the finger exactly, while downward ones are damped:
                        // a newY of 50 places the card at 5.
                        if(newY <= 0) view.animate().y(newY).setDuration(0).start();
                        else view.animate().y(newY / DAMPENING).setDuration(0).start();
                    }
                    break;
                default:
                    // Any other action, such as up or cancel, ends the drag. Released above half
                    // the height it dismisses (height 200 needs newY below -100); otherwise the
                    // spring pulls it back.
                    if(dragging && newY < -(getHeight() * 0.5)) shouldDismiss = true;
                    dragEnded();
                    return false;

            }
        }
        return true;
    }

    private void dragEnded() {
        if(dragging) {
            if(shouldDismiss) {
                shouldDismiss = false;
                dragging = false;
                dismiss(true);
            }
            else {
                spring.start();
            }
        }
    }

    public void handleAnimation() {
        // The first child's height is 0 until it has been laid out, and then nothing is built or
        // shown; show(event) posts this call rather than making it directly.
        int contentHeight = getChildAt(0).getHeight();
        if(contentHeight > 0) {
            // Rebuilt on each call so both translations use the current height: show runs from
            // -height to 0 with overshoot, hide from 0 to -height with acceleration.
            transitionShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE, -FallDownToast.this.getHeight(), Animation.ABSOLUTE, 0f);
            transitionShow.setInterpolator(interpolationShow);
            transitionShow.setDuration(SHOW_DURATION);
            transitionShow.setAnimationListener(onShown);

            transitionHide = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, -FallDownToast.this.getHeight());
            transitionHide.setInterpolator(interpolationHide);
            transitionHide.setDuration(DISMISS_DURATION);
            transitionHide.setAnimationListener(onHidden);

            show();
        }
    }

    public void setTitle(String title) {
        binding.title.setText(title);
    }

    public void setTitle(int resId) {
        binding.title.setText(resId);
    }

    public void setDescription(String description) {
        binding.description.setText(description);
    }

    public void setDescription(int resId) {
        binding.description.setText(resId);
    }

    public void show() {
        // INVISIBLE, as left by dismiss(false), still counts as hidden here.
        if(isAnimPlaying) return;
        if(getVisibility() != View.VISIBLE) {
            startAnimation(transitionShow);
        }
    }

    public void show(EVENT_UI_SHOW_TOAST event) {
        // The event waits in the queue while the current toast hides. If a running animation
        // blocks that hide, the end of the show re-dismisses or the end of the hide shows the
        // head.
        if(getVisibility() == View.VISIBLE) {
            this.nextEvents.add(event);
            this.handler.removeCallbacks(this.dismissRunnable);
            this.dismiss(true);
        }
        else {
            // Drops only the first equal entry, if any; an event never queued leaves the list
            // unchanged.
            this.nextEvents.remove(event);
            binding.title.setText(event.getTitle());
            binding.description.setText(event.getMessage());
            binding.card.setCardBackgroundColor(event.getColor());
            this.handler.post(this::handleAnimation);
            this.handler.removeCallbacks(this.dismissRunnable);
            if(event.hasTimeout()) {
                // The timeout counts from the end of the drop-in, so a 3000 ms timeout dismisses
                // 3500 ms after this call.
                this.handler.postDelayed(this.dismissRunnable, SHOW_DURATION + event.getTimeout());
            }
            Vibrator vibrator = (Vibrator)getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if(vibrator != null) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // 225 ms at amplitude 200 on the 1 to 255 scale; older platforms take only a
                    // duration.
                    vibrator.vibrate(VibrationEffect.createOneShot(225, 200));
                }
                else {
                    //noinspection deprecation
                    vibrator.vibrate(225);
                }
            }
        }
    }

    public void dismiss(boolean hasAnimation) {
        // dragEnded or the spring's end listener acts on this flag later.
        if(dragging) {
            shouldDismiss = true;
        }
        else if(!hasAnimation){
            // Hides at once without cancelling the timer or touching the queue.
            setVisibility(View.INVISIBLE);
        }
        else if(!isAnimPlaying && getVisibility() == View.VISIBLE) {
            // Only a visible, idle toast starts the hide; onHidden then clears it and shows any
            // queued event.
            startAnimation(transitionHide);
        }
    }
}
