/*
 * Shows the side-menu rows, one per visible entry of a menu list built from the side_menu_items
 * string array. updateMenuItems rebuilds that list, hides or shows the onboarding entry from the
 * settings, and redraws every row. Binding picks each row's icon by its adapter position and may
 * swap the onboarding label for text supplied by the settings. A tap closes the drawer and then
 * opens the screen for the tapped item's id. The three constants serve at once as row positions
 * for icons, as menu item ids for navigation, and as the index passed to setItemVisibility.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.DrawerRowBinding;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.services.SettingsController;
import com.ralvirex.premiumapp3.ui.datatype.MenuItem;
import com.ralvirex.premiumapp3.ui.datatype.MenuItems;
import com.ralvirex.premiumapp3.utils.RalvirexIcons;

import java.util.Arrays;

public class DrawerRecyclerAdapter extends RecyclerView.Adapter<DrawerRecyclerAdapter.ViewHolder> {

    private static final int SIDE_MENU_BOOKING_LIST             = 0;
    private static final int SIDE_MENU_WALLET                   = 1;
    private static final int SIDE_MENU_ON_BOARDING              = 2;
    private PresentationController presentationController;
    private SettingsController settingsController;
    private final Context context;

    /**
     * Replaced on every updateMenuItems call; rows come from its visible subset only.
     */
    private MenuItems menuItems = new MenuItems();

    public DrawerRecyclerAdapter(Context context, SettingsController settingsController, PresentationController presentationController) {
        this.context = context;
        this.settingsController = settingsController;
        this.presentationController = presentationController;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        DrawerRowBinding drawerRowBinding = DataBindingUtil.inflate(inflater, R.layout.drawer_row, parent, false);
        return new ViewHolder(drawerRowBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position indexes the visible items, which matches getItemCount counting only non-hidden
        // entries.
        holder.bindViewHolder(menuItems.getVisibleMenuItems().getItem(position),  position);
    }

    @Override
    public int getItemCount() {
        return menuItems.sizeNonHidden();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private DrawerRowBinding binding;
        public ViewHolder(DrawerRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindViewHolder(MenuItem item, int position) {
            String itemText = item.getItemText();
            SpannableString spannableString = new SpannableString(itemText);

            // The onboarding row is recognised by its label text; its shown text is replaced only
            // when the system is ready and the settings return non-null onboarding text, otherwise
            // the array label stays.
            if (itemText.equals(context.getString(R.string.navigation_on_board)) && settingsController.isSystemReady() && settingsController.getDriverOnBoardingText() != null) {
                String driverOnBoardingText = settingsController.getDriverOnBoardingText();
                spannableString = new SpannableString(driverOnBoardingText);
            }

            // Positions other than 0, 1 and 2 set no icon, so a recycled holder bound there keeps
            // whatever icon text it last showed.
            switch (position) {
                case SIDE_MENU_WALLET:
                    binding.menuIcon.setText(RalvirexIcons.Icon.aci_wallet.getFormattedName());
                    break;
                case SIDE_MENU_ON_BOARDING:
                    binding.menuIcon.setText(RalvirexIcons.Icon.aci_steering_wheel.getFormattedName());
                    break;
                case SIDE_MENU_BOOKING_LIST:
                    binding.menuIcon.setText(RalvirexIcons.Icon.aci_your_rides.getFormattedName());
                    break;
            }

            binding.rowItem.setText(spannableString);
            // A new listener is set on every bind, so a recycled row always acts on its current
            // position.
            binding.drawerRow.setOnClickListener(view -> menuItemPressed());
        }

        void menuItemPressed() {
            // getAdapterPosition gives -1 while the holder has no current position, for example
            // during a data refresh; such clicks are ignored.
            int position = getAdapterPosition();
            if (position > -1) {
                presentationController.drawerClose();
                // The tapped item's menu id, not its row position, is passed on, so navigation
                // still matches when a hidden entry shifts the rows.
                showNavigationScreen(menuItems.getVisibleMenuItems().getItem(position).getMenuItemId());
            }
        }
    }

    /**
     * Onboarding opens at once; booking list and wallet open 400 ms later on a Handler bound to
     * the calling thread's looper.
     */
    private void showNavigationScreen(int position) {
        if (position == SIDE_MENU_ON_BOARDING){
           presentationController.showOnBoardingScreen();
        }else {
            // delay lets the drawer finish closing before the next screen opens
            new Handler().postDelayed(() -> {
                if (position == SIDE_MENU_BOOKING_LIST) {
                    presentationController.showBookingListScreen();
                } else if (position == SIDE_MENU_WALLET) {
                    presentationController.showSelectPaymentMethod(true, true, true);
                }
            }, 400L);
        }
    }

    public void updateMenuItems() {
        menuItems = new MenuItems(Arrays.asList(ApplicationInstance.getContext().getResources().getStringArray(R.array.side_menu_items)));
        // Visible only if the controller exists, the system is ready and driver onboarding is
        // enabled; any other case hides the entry.
        menuItems.setItemVisibility(SIDE_MENU_ON_BOARDING, (settingsController!= null && settingsController.isSystemReady() && settingsController.isDriverOnBoardingEnabled()) ? true : false);
        notifyDataSetChanged();
    }



}
