/*
 * Builds one ViewPager card per vehicle specification, showing its image, passenger and luggage
 * counts, a quoted price and a destination ETA. Each page's binding is kept by position, so the
 * host can later push quotes, failures and ETAs into a card by index through the public setters.
 * Per-position flags record whether a quote or ETA has arrived, and the loading setters leave a
 * card alone once its flag is set. A recreated page replays the last values stored for it. Vehicle
 * images come from a bitmap cache or are loaded through Picasso, with retries on failure.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.CarTypePageBasicBinding;
import com.ralvirex.premiumapp3.services.SettingsController;
import com.ralvirex.premiumapp3.services.data.TranslatedSettings;
import com.ralvirex.premiumapp3.ui.controls.SkeletonLoadingView;
import com.ralvirex.premiumapp3.ui.fragments.VehicleDetailsFragment;
import com.ralvirex.premiumapp3.utils.RalvirexIcons;
import com.ralvirex.premiumapp3.utils.Utility;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarTypePageAdapter extends PagerAdapter {

    /**
     * Binding of each instantiated page, keyed by position; an entry is replaced when that
     * position is inflated again and is not removed in destroyItem.
     */
    private final Map<Integer, CarTypePageBasicBinding> bindingMap;
    private final Context context;
    private final SettingsController settingsController;
    private final ClickListener clickListener;
    /**
     * True once a quote has been shown for the position; a missing entry counts as not loaded.
     */
    private final Map<Integer, Boolean> quoteLoadedMap;
    /**
     * True once setDestinationEta has run for the position, even when it was given null text.
     */
    private final Map<Integer, Boolean> etaLoadedMap;

    /**
     * Keeps each pending Picasso target referenced until its callback runs, since Picasso holds
     * targets only weakly and an unreferenced one could be collected before the image arrives.
     */
    private final List<Target> targetList = new ArrayList<>();

    /** Last quote and ETA shown per position, so a recreated page can show them again. */
    private final Map<Integer, Runnable> quoteAmountMap = new HashMap<>();
    private final Map<Integer, String> etaTextMap = new HashMap<>();

    public CarTypePageAdapter(final Context context, final SettingsController settingsController, final ClickListener clickListener) {
        this.context = context;
        this.settingsController = settingsController;
        this.clickListener = clickListener;
        this.bindingMap = new HashMap<>();
        this.quoteLoadedMap = new HashMap<>();
        this.etaLoadedMap = new HashMap<>();
    }


    /**
     * Inflates the page directly into the container (attach flag true), so the root view returned
     * is both the page and the key object that isViewFromObject compares and destroyItem removes.
     */
    @Override
    public Object instantiateItem(final @NonNull ViewGroup container, final int position) {

        // Select our layout
        final CarTypePageBasicBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.car_type_page_basic, container, true);

        bindingMap.put(position, binding);

        // The tag carries the page index so the shared click lambda can report which card was
        // tapped.
        binding.cardSelector.setTag(position);
        if (clickListener != null) {
            binding.cardSelector.setOnClickListener(view -> clickListener.onClick(view, (Integer) view.getTag()));
        }

        // For inter-activity animation
        ViewCompat.setTransitionName(binding.carImage, "car_transition_" + position);

        // Position must be below getCount, as it indexes the specification list directly.
        final TranslatedSettings.VehicleSpecifications vehicleSpecifications = settingsController.getVehicleSpecifications().get(position);

        handleVehicleImage(binding.carImage, binding.carImageLoader, position);

        // Puts the new card into its loading state with the original-price row hidden. Pages
        // already marked loaded get their last quote and ETA shown again.
        setQuoteLoading(position, false);
        setDestinationLoading(position);
        // The replay runs only while the flag is set; after setQuoteFailed or clearLoaded the
        // stored call is kept but ignored, so the card stays in its loading state.
        if (getQuoteLoaded(position) && quoteAmountMap.get(position) != null) {
            quoteAmountMap.get(position).run();
        }
        if (getEtaLoaded(position)) {
            setDestinationEta(position, etaTextMap.get(position));
        }

        // Strikes through the original-price text, which setQuoteAmount fills with price plus the
        // extra amount.
        binding.originalQuoteText.setPaintFlags(binding.originalQuoteText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        binding.passengerIcon.setText(RalvirexIcons.Icon.aci_passengers.getFormattedName());
        binding.passengerText.setText(String.valueOf(vehicleSpecifications.getPassengerCount()));

        binding.luggageIcon.setText(RalvirexIcons.Icon.aci_luggage.getFormattedName());
        binding.luggageText.setText(String.valueOf(vehicleSpecifications.getLuggageCount()));

        return binding.getRoot();
    }


    /**
     * Shows the cached bitmap for the index at once if VehicleDetailsFragment holds one. Otherwise
     * it shows the skeleton loader and starts a Picasso load of the image at the same index in the
     * settings' image list; on success the bitmap fills the cache and replaces the loader.
     */
    private void handleVehicleImage(final ImageView carImage, final SkeletonLoadingView carImageLoader, final int index) {
        Bitmap bitmap = VehicleDetailsFragment.getBitmap(index);
        if (bitmap != null) {
            carImage.setImageBitmap(bitmap);
            carImage.setVisibility(View.VISIBLE);
            carImageLoader.setVisibility(View.INVISIBLE);
        }
        else {
            carImage.setVisibility(View.INVISIBLE);
            carImageLoader.setVisibility(View.VISIBLE);

            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Caches the bitmap so later instantiations of this index skip the load.
                    VehicleDetailsFragment.addBitmap(bitmap, index);

                    carImage.setImageBitmap(bitmap);
                    carImage.setVisibility(View.VISIBLE);
                    carImageLoader.setVisibility(View.INVISIBLE);
                    // Drops the reference now that the target has reported back.
                    targetList.remove(this);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    // Retries the whole load after 15 seconds, with no limit, for as long as
                    // loading keeps failing while the page's image view stays attached.
                    new Handler().postDelayed(() -> {
                        // The attach check stops retrying for a page that has been destroyed and
                        // removed from the pager.
                        if (ViewCompat.isAttachedToWindow(carImage)) {
                            handleVehicleImage(carImage, carImageLoader, index);
                        }
                    }, 15000L);
                    targetList.remove(this);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };

            // Added before the load starts so that a callback delivered during the load call still
            // finds and removes it.
            targetList.add(target);

            Utility.loadVehicleImageData(settingsController.getVehicleImages().get(index), target);
        }
    }

    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Page count follows the specification list, so the image list is expected to have at
        // least as many entries.
        return settingsController.getVehicleSpecifications().size();
    }

    @Override
    public boolean isViewFromObject(@NonNull final View view, @NonNull final Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        final TranslatedSettings.VehicleSpecifications vehicleSpecification = settingsController.getVehicleSpecifications().get(position);
        return vehicleSpecification.getName();
    }


    /**
     * Returns null for positions never instantiated; the setters below use the result without a
     * null check, so they need the page to exist.
     */
    public CarTypePageBasicBinding getItemData(final int index) {
        return bindingMap.get(index);
    }

    /**
     * Puts every instantiated card except excludedIndex back into quote and ETA loading; cards
     * already flagged loaded keep their values because the loading setters skip them. With
     * excludedIndex 2 and bindings for 0 to 3, cards 0, 1 and 3 are reset.
     */
    public void clearAllBut(final int excludedIndex, final boolean waitingForQuote) {
        for(final Map.Entry<Integer, CarTypePageBasicBinding> entry : bindingMap.entrySet()) {
            if((entry.getKey() != excludedIndex) && (entry.getValue() != null)) {
                setQuoteLoading(entry.getKey(), waitingForQuote);
                setDestinationLoading(entry.getKey());
            }
        }
    }

    /**
     * Acts only while no quote is loaded for the index. With waitingForQuote true the
     * original-price row keeps its space and shows a loader; with false the row collapses with
     * GONE. In both cases the quote shows its loader and any failure text is hidden.
     */
    public void setQuoteLoading(final int index, final boolean waitingForQuote) {
        final CarTypePageBasicBinding cardBinding = getItemData(index);

        if (!getQuoteLoaded(index)) {

            if (waitingForQuote) {
                cardBinding.originalQuoteText.setVisibility(View.INVISIBLE);
                cardBinding.originalQuoteTextLoader.setVisibility(View.VISIBLE);
            }
            else {
                cardBinding.originalQuoteText.setVisibility(View.GONE);
                cardBinding.originalQuoteTextLoader.setVisibility(View.GONE);
            }
            cardBinding.quoteFailedText.setVisibility(View.GONE);

            // Set the initial loading of the 'quoted' price
            cardBinding.quoteText.setVisibility(View.INVISIBLE);
            cardBinding.quoteTextLoader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores a runnable that replays this exact call so instantiateItem can restore the card, then
     * marks the quote loaded. A positive originalQuotePrice is added to price and shown as the
     * struck-through original: price 40 with originalQuotePrice 10 shows 50. Exact quotes are
     * formatted directly; otherwise getQuoteRange supplies a low and a high text.
     */
    public void setQuoteAmount(final int index, @Nullable String currency, final double price, final boolean exactQuote, final double originalQuotePrice) {
        quoteAmountMap.put(index, () -> setQuoteAmount(index, currency, price, exactQuote, originalQuotePrice));
        setQuoteLoaded(index, true);
        final CarTypePageBasicBinding cardBinding = getItemData(index);

        cardBinding.quoteTextLoader.setVisibility(View.INVISIBLE);
        cardBinding.quoteText.setVisibility(View.VISIBLE);
        cardBinding.quoteFailedText.setVisibility(View.GONE);

        // Zero or a negative extra amount hides the original-price row entirely.
        if (originalQuotePrice > 0) {
            double originalPrice = price + originalQuotePrice;
            if (exactQuote) {
                cardBinding.originalQuoteText.setText(Utility.getFormattedPrice(currency, originalPrice));
                cardBinding.originalQuoteText.setVisibility(View.VISIBLE);
                cardBinding.originalQuoteTextLoader.setVisibility(View.INVISIBLE);
            } else {
                final String[] quoteRange = settingsController.getQuoteRange(currency, (float) originalPrice);

                // Check that both ends of the quote range are present
                if (quoteRange[0] != null && quoteRange[1] != null) {
                    // An empty upper end shows only the lower text; otherwise both are joined as
                    // "low - high".
                    cardBinding.originalQuoteText.setText(quoteRange[1].isEmpty() ? quoteRange[0] : String.format("%s - %s", quoteRange[0], quoteRange[1]));
                    cardBinding.originalQuoteText.setVisibility(View.VISIBLE);
                    cardBinding.originalQuoteTextLoader.setVisibility(View.INVISIBLE);
                }
                else {
                    // When either end of the range is null the original-price row is cleared and
                    // collapsed.
                    cardBinding.originalQuoteText.setText("");
                    cardBinding.originalQuoteText.setVisibility(View.GONE);
                    cardBinding.originalQuoteTextLoader.setVisibility(View.GONE);
                }
            }
        }
        else {
            cardBinding.originalQuoteText.setText("");
            cardBinding.originalQuoteText.setVisibility(View.GONE);
            cardBinding.originalQuoteTextLoader.setVisibility(View.GONE);
        }

        // The main quote follows the same exact-or-range rule, but on a null range end it is only
        // emptied, not hidden.
        if (exactQuote) {
            cardBinding.quoteText.setText(Utility.getFormattedPrice(currency, price));
        } else {
            final String[] quoteRange = settingsController.getQuoteRange(currency, (float) price);

            // Check that both ends of the quote range are present
            if (quoteRange[0] != null && quoteRange[1] != null) {
                cardBinding.quoteText.setText(quoteRange[1].isEmpty() ? quoteRange[0] : String.format("%s - %s", quoteRange[0], quoteRange[1]));
            }
            else {
                cardBinding.quoteText.setText("");
            }
        }
    }

    private void setQuoteLoaded(final int index, final boolean loadedStatus) {
        quoteLoadedMap.put(index, loadedStatus);
    }

    private boolean getQuoteLoaded(final int index) {
        // Comparing with Boolean.TRUE works because autoboxed true is that same instance, and a
        // missing key gives null, which reads as not loaded.
        return quoteLoadedMap.get(index) == Boolean.TRUE;
    }


    private void setEtaLoaded(final int index) {
        etaLoadedMap.put(index, true);
    }

    private boolean getEtaLoaded(final int index) {
        return etaLoadedMap.get(index) == Boolean.TRUE;
    }

    public void setQuoteFailed(final int index, final String message) {
        setQuoteFailed(index, message, null);
    }

    /**
     * Shows message in place of the quote, and shows destination in the destination line when it
     * is given; otherwise that line is hidden. Resetting the loaded flag lets the next
     * setQuoteLoading put the card back into its loading state.
     */
    public void setQuoteFailed(final int index, final String message, final String destination) {
        final CarTypePageBasicBinding cardBinding = getItemData(index);

        // Reset our flag
        setQuoteLoaded(index, false);

        // Hide the original price loader
        cardBinding.originalQuoteTextLoader.setVisibility(View.GONE);

        // Hide the loader and show the failure text
        cardBinding.quoteTextLoader.setVisibility(View.INVISIBLE);
        cardBinding.quoteText.setVisibility(View.GONE);
        cardBinding.quoteFailedText.setVisibility(View.VISIBLE);
        cardBinding.quoteFailedText.setText(message);

        if(destination != null) {
            cardBinding.destinationText.setVisibility(View.VISIBLE);
            cardBinding.destinationText.setText(destination);
        }
        else {
            cardBinding.destinationText.setVisibility(View.INVISIBLE);
        }

        cardBinding.destinationTextLoader.setVisibility(View.INVISIBLE);
    }


    /**
     * Skipped once an ETA has been set for the index, so clearAllBut does not hide a known ETA.
     */
    public void setDestinationLoading(final int index) {
        if (!getEtaLoaded(index)) {
            final CarTypePageBasicBinding cardBinding = getItemData(index);
            cardBinding.destinationText.setVisibility(View.INVISIBLE);
            cardBinding.destinationTextLoader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Text and flag are stored before the view update so a recreated page replays them. Null text
     * still counts as loaded but keeps the loader visible.
     */
    public void setDestinationEta(final int index, final String destinationEtaText) {
        etaTextMap.put(index, destinationEtaText);
        setEtaLoaded(index);
        final CarTypePageBasicBinding card = getItemData(index);

        if (destinationEtaText != null) {
            card.destinationTextLoader.setVisibility(View.INVISIBLE);
            card.destinationText.setVisibility(View.VISIBLE);
            card.destinationText.setText(destinationEtaText);
        } else {
            card.destinationTextLoader.setVisibility(View.VISIBLE);
            card.destinationText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stored quotes and ETA texts are kept, but without the flags instantiateItem no longer
     * replays them and the loading setters act again on every card.
     */
    public void clearLoaded() {
        // This method will clear both the etas and quotes loaded maps of all their entries.
        etaLoadedMap.clear();
        quoteLoadedMap.clear();
    }

    /**
     * Fades pages as they move off centre: position 0 gives alpha 1, 0.5 gives 0.5, and any page
     * 0.8 or more from centre is held at MIN_ALPHA.
     */
    public static class AlphaTransformer implements ViewPager.PageTransformer {

        private static final float MIN_ALPHA = 0.2f;

        @Override
        public void transformPage(final View view, float position) {
            view.setAlpha(Math.max(1 - Math.abs(position), MIN_ALPHA));
        }

    }

    /**
     * Receives the tapped card view and the page index read from its tag.
     */
    public interface ClickListener {
        void onClick(final View view, final int pageIndex);
    }

}
