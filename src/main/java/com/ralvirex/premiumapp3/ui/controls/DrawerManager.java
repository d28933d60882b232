/*
 * Drives a DrawerLayout's start drawer by opening, closing and locking it. Its listener callbacks
 * track whether the drawer is open and fade a shadow view with the slide, which lets back presses
 * close an open drawer. setup must get a non-null layout before any other method is called, since
 * they dereference it.
 */
package com.ralvirex.premiumapp3.ui.controls;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralvirex.premiumapp3.R;

public class DrawerManager implements DrawerLayout.DrawerListener {

    public enum DrawerOpenedClosedState {
        OPEN,
        CLOSED
    }

    private DrawerLayout mDrawerLayout;
    private DrawerOpenedClosedState mDrawerOpenedClosedState;

    public DrawerManager() { }

    public void setup(DrawerLayout drawerLayout) {
        mDrawerLayout = drawerLayout;
        if(mDrawerLayout != null) {
            // Removing first keeps a repeated setup on the same layout from registering this
            // listener twice.
            mDrawerLayout.removeDrawerListener(this);
            mDrawerLayout.addDrawerListener(this);
        }
    }

    public void unlock() {
        this.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void lock() {
        this.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void lockDrawerDelayed(int delay) {
        // Runs on the layout's message queue after delay milliseconds, closing before locking so
        // the drawer ends shut.
        this.mDrawerLayout.postDelayed(() -> {
            closeDrawer();
            lock();
        }, delay);
    }

    public void openDrawer() {
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    public void closeDrawer() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    public boolean onBackPressed() {
        // The state stays null until the first opened or closed callback, so back is not consumed
        // before then. true tells the caller the press was used.
        if (mDrawerOpenedClosedState == DrawerOpenedClosedState.OPEN) {
            closeDrawer();
            return true;
        }
        return false;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        View dim = drawerView.findViewById(R.id.drawer_shadow);
        // slideOffset goes from 0 (closed) to 1 (fully open), so the shadow fades in step; the
        // drawer view must contain drawer_shadow.
        dim.setAlpha(slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        mDrawerOpenedClosedState = DrawerOpenedClosedState.OPEN;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        mDrawerOpenedClosedState = DrawerOpenedClosedState.CLOSED;
    }

    @Override
    public void onDrawerStateChanged(int newState) {}
}
