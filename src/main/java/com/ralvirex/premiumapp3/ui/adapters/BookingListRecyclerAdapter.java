/*
 * Shows a RecyclerView of bookings split into upcoming and completed lists, with one list visible
 * at a time as chosen by setDisplayCompleted. setBookingList sorts incoming bookings into the two
 * lists by isUpcoming, and every position, count and id lookup goes through getData, so all of
 * them follow the chosen list. A row shows a date header only when its pickup day differs from the
 * row above, and taps are reported to the BookingListListener.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.BookingListItemBinding;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.BookingStatus;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.ArrayList;
import java.util.Calendar;

public class BookingListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both lists are filled only by setBookingList, in the order the bookings arrive.
     */
    private final ArrayList<BookingContent> mCompletedBookings = new ArrayList<>();
    private final ArrayList<BookingContent> mUpcomingBookings = new ArrayList<>();
    private final Context mContext;
    private final BookingListListener mListener;

    private boolean isDisplayCompleted;

    public BookingListRecyclerAdapter(Context context, BookingListListener listener) {
        mContext = context;
        mListener = listener;
        // Row ids are booking ids, so the same booking keeps its row identity across refreshes.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new BookingListViewHolder(DataBindingUtil.inflate(inflater, R.layout.booking_list_item, parent, false));
    }

    /**
     * Also looks up the row above; at position 0 that is null, so the first row always shows its
     * date header.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookingContent current = getBookingForPosition(position);
        BookingContent previous = getBookingForPosition(position-1);

        ((BookingListViewHolder)holder).bind(current, !isSameDay(previous, current));
    }

    /**
     * Compares calendar year, month and day of month, so a 09:00 and a 22:30 pickup on the same
     * date share one header; with no previous booking it returns false.
     */
    private boolean isSameDay(BookingContent previous, BookingContent current) {
        if (previous == null)
            return false;

        Calendar previousPickupDate = previous.getPickupDate();
        Calendar currentPickupDate = current.getPickupDate();

        return previousPickupDate.get(Calendar.YEAR) == currentPickupDate.get(Calendar.YEAR) &&
                        previousPickupDate.get(Calendar.MONTH) == currentPickupDate.get(Calendar.MONTH) &&
                            previousPickupDate.get(Calendar.DAY_OF_MONTH) == currentPickupDate.get(Calendar.DAY_OF_MONTH);
    }

    public void setDisplayCompleted(boolean value) {
        isDisplayCompleted = value;
        notifyDataSetChanged();
    }

    public ArrayList<BookingContent> getData() {
        // Returns the live list for the current mode, not a copy.
        return !isDisplayCompleted ? mUpcomingBookings : mCompletedBookings;
    }

    /**
     * Returns null for an empty list or any out-of-range position, including -1 for the row above
     * the first and RecyclerView's no-position value.
     */
    private  BookingContent getBookingForPosition(final int position) {
        ArrayList<BookingContent> displayList = getData();
        if (displayList.isEmpty() || position < 0 || position > displayList.size() - 1)
            return null;

        return displayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Does no bounds check and relies on position being valid for the current list, as bounded
        // by getItemCount.
        return getData().get(position).getBookingId();
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    /**
     * Clears both lists before sorting, so each call fully replaces the data; an empty input
     * leaves both lists empty.
     */
    public void setBookingList(ArrayList<BookingContent> bookingList) {
        mUpcomingBookings.clear();
        mCompletedBookings.clear();

        for (BookingContent bookingContent : bookingList) {
            if (bookingContent.isUpcoming())
                mUpcomingBookings.add(bookingContent);
            else
                mCompletedBookings.add(bookingContent);
        }

        notifyDataSetChanged();
    }


    class BookingListViewHolder extends RecyclerView.ViewHolder {
        private final BookingListItemBinding binding;

        BookingListViewHolder(BookingListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Sets every view state in each branch so a recycled row keeps nothing from the booking it
         * showed before.
         */
        void bind(BookingContent bookingContent, boolean showDate) {
            if (showDate) {
                binding.pickupDate.setText(Utility.getFriendlyDate(bookingContent.getPickupDate()));
                binding.pickupDate.setVisibility(View.VISIBLE);
            } else binding.pickupDate.setVisibility(View.GONE);

            binding.pickupBox.title.setText(R.string.pickup_title);
            binding.pickupBox.address.setText(bookingContent.getFromAddress().getAddressLines());
            binding.pickupBox.address.setVisibility(View.VISIBLE);

            binding.pickupBox.dot.setVisibility(View.GONE);
            binding.pickupBox.dotHollow.setVisibility(View.VISIBLE);

            binding.destinationBox.title.setText(R.string.dropoff_title);
            // A booking without a destination shows the as-directed text in place of an address.
            binding.destinationBox.address.setText(bookingContent.hasDestination() ? bookingContent.getToAddress().getAddressLines() :
                    mContext.getString(R.string.booking_list_screen_as_directed));
            binding.destinationBox.address.setVisibility(View.VISIBLE);

            binding.destinationBox.dottedLine.setVisibility(View.GONE);
            binding.destinationBox.div.setVisibility(View.GONE);
            binding.destinationBox.dot.setVisibility(View.VISIBLE);
            binding.destinationBox.dotHollow.setVisibility(View.GONE);

            // Looks the booking up by the holder's position at tap time instead of capturing
            // bookingContent, so the tap reports whatever booking sits in that row now; a holder
            // with no position resolves to null and the tap is ignored.
            binding.bookingContentLayout.setOnClickListener(v -> {
                if (mListener != null) {
                    BookingContent booking = getBookingForPosition(getAdapterPosition());
                    if (booking != null)
                        mListener.bookingSelected(booking);
                }
            });

            // A current booking gets the active badge and active colours; otherwise a cancelled
            // booking gets the cancelled badge and any other status no badge, both with the
            // inactive colours.
            if (bookingContent.isCurrent()) {
                binding.activeBadge.setVisibility(View.VISIBLE);
                binding.cancelledBadge.setVisibility(View.GONE);

                binding.pickupBox.dotHollow.setBackgroundResource(R.drawable.job_unselected_active_hollow);
                binding.pickupBox.dottedLine.setColour(ContextCompat.getColor(mContext, R.color.dots_active));
                binding.destinationBox.dot.setBackgroundResource(R.drawable.job_unselected_active);
            } else {
                if (bookingContent.getBookingStatus() == BookingStatus.Cancelled) {
                    binding.cancelledBadge.setVisibility(View.VISIBLE);
                    binding.activeBadge.setVisibility(View.GONE);
                } else {
                    binding.activeBadge.setVisibility(View.GONE);
                    binding.cancelledBadge.setVisibility(View.GONE);
                }

                binding.pickupBox.dotHollow.setBackgroundResource(R.drawable.job_unselected_hollow);
                binding.pickupBox.dottedLine.setColour(ContextCompat.getColor(mContext, R.color.dots));
                binding.destinationBox.dot.setBackgroundResource(R.drawable.job_unselected);
            }
        }

    }

    public interface BookingListListener {
        void bookingSelected(BookingContent bookingContent);
    }
}
